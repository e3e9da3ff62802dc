/*
 * Shows one page of a highlighted-news pager. It inflates a layout that holds a list, a progress
 * bar and a center text. Once the page is visible and its views exist, it binds the list to the
 * adapter at position section number minus one in the shared adapter list from
 * NoticiasViewController. Binding is tried from two callbacks: setUserVisibleHint when the page
 * becomes visible after being resumed, and onActivityCreated when the page is already visible at
 * creation. When that adapter list is null, the progress bar is hidden and a failure message is
 * shown instead.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.view_controllers.NoticiasViewController;

public class DummySectionFragment extends Fragment {

    public static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Written with the current instance on every onCreateView, so it always points at the most
     * recently created page.
     */
    private static DummySectionFragment fragmentInstance = null;
    Context mContext;
    private View view;
    ProgressBar progressBar;
    TextView centerText;

    public DummySectionFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //BASE DO FRAGMENT
        view = inflater.inflate(R.layout.custom_list_item_noticia_destaque, container, false);

        // container is used without a null check, so this fragment must be inflated into a parent
        // view.
        mContext = container.getContext();

        fragmentInstance = this;

        //PROGRESS BAR
        progressBar = view.findViewById(R.id.progressBar);
        // The progress bar stays visible until one of the two binding paths below hides it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.bringToFront();

        //CENTER TEXT
        centerText = view.findViewById(R.id.center_text);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // isResumed keeps this from running before onCreateView, when view, progressBar and
        // centerText are still null; onActivityCreated covers the page that was visible that
        // early.
        if (isVisibleToUser && isResumed()) {

            ListView listview = view.findViewById(android.R.id.list);

            if(NoticiasViewController.getAdaptersDestaque() != null)
            {
                // Section numbers are 1-based, so section 1 takes adapter index 0; a missing
                // argument reads as 0 and gives index -1, which get rejects by throwing.
                int i = getArguments().getInt(ARG_SECTION_NUMBER);

                progressBar.setVisibility(View.GONE);
                centerText.setVisibility(View.GONE);

                listview.setAdapter(NoticiasViewController.getAdaptersDestaque().get(i - 1));
            }
            else
            {
                //NÃO FOI POSSÍVEL CARREGAR
                progressBar.setVisibility(View.GONE);
                centerText.setText("Não foi possível carregar");
                centerText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Handles a page that is visible when first created, whose setUserVisibleHint call came
        // before it was resumed and so did nothing.
        if (getUserVisibleHint()) {

            ListView listview = view.findViewById(android.R.id.list);

            if (NoticiasViewController.getAdaptersDestaque() != null) {
                int i = getArguments().getInt(ARG_SECTION_NUMBER);

                progressBar.setVisibility(View.GONE);
                centerText.setVisibility(View.GONE);

                listview.setAdapter(NoticiasViewController.getAdaptersDestaque().get(i - 1));
            }
            else
            {
                //NÃO FOI POSSÍVEL CARREGAR
                progressBar.setVisibility(View.GONE);
                centerText.setText("Não foi possível carregar");
                centerText.setVisibility(View.VISIBLE);
            }
        }
    }
}
