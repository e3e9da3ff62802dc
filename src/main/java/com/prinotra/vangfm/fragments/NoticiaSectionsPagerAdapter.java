/*
 * Builds the news page's photo pager. It makes one page for each entry of
 * NoticiaViewController.getAdaptersDestaque() and hands each page its 1-based section number as a
 * fragment argument.
 */
package com.prinotra.vangfm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prinotra.vangfm.view_controllers.NoticiaViewController;

/**
 * The photo pager of the news page: one page per adapter in
 * NoticiaViewController.getAdaptersDestaque(). Page p shows section p + 1.
 */
public class NoticiaSectionsPagerAdapter extends FragmentPagerAdapter {

    Context mContext;

    public NoticiaSectionsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment whose only state is its argument bundle. For example,
        // position 0 gets ARG_SECTION_NUMBER 1.
        Fragment fragment = new NoticiaDummySectionFragment();
        Bundle args = new Bundle();
        args.putInt(NoticiaDummySectionFragment.ARG_SECTION_NUMBER, position + 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // The count is read from the static list on every call. An empty list gives a pager with
        // no pages.
        return NoticiaViewController.getAdaptersDestaque().size();
    }
}
