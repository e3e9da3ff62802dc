/*
 * Shows one page of a news-photo pager by inflating a list layout and binding its list to the
 * adapter at position section number minus one in the shared adapter list from
 * NoticiaViewController. As in the highlighted pager, binding runs from setUserVisibleHint once
 * the page is visible and resumed, and from onActivityCreated for a page already visible at
 * creation. When the adapter list is null, the list is left without an adapter and no message is
 * shown.
 */
package com.prinotra.vangfm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.view_controllers.NoticiaViewController;

public class NoticiaDummySectionFragment extends Fragment {

    public static final String ARG_SECTION_NUMBER = "section_number";

    private static NoticiaDummySectionFragment fragmentInstance = null;
    Context mContext;
    private View view;

    public NoticiaDummySectionFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //BASE DO FRAGMENT
        view = inflater.inflate(R.layout.custom_list_item_noticia_fotos, container, false);

        mContext = container.getContext();

        fragmentInstance = this;

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // isResumed keeps this from running before onCreateView has set view, which would
        // otherwise be null here.
        if (isVisibleToUser && isResumed()) {

            ListView listview = view.findViewById(android.R.id.list);

            if(NoticiaViewController.getAdaptersDestaque() != null)
            {
                // The section number is 1-based, so section 3 reads adapter index 2.
                int i = getArguments().getInt(ARG_SECTION_NUMBER);

                listview.setAdapter(NoticiaViewController.getAdaptersDestaque().get(i - 1));
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getUserVisibleHint()) {

            ListView listview = view.findViewById(android.R.id.list);

            if(NoticiaViewController.getAdaptersDestaque() != null)
            {
                int i = getArguments().getInt(ARG_SECTION_NUMBER);

                listview.setAdapter(NoticiaViewController.getAdaptersDestaque().get(i - 1));
            }
        }
    }
}
