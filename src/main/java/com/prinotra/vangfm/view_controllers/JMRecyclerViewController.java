/*
 * Shows Edicao items in a vertical RecyclerView that can be refreshed by swiping. onCreate sets up
 * the views, stores the activity in a static field and starts a GetEdicoes fetch, and the swipe
 * gesture repeats that fetch. edicoesLoaded and edicoesLoadFailed handle the two outcomes: each
 * stops the refresh spinner and hides the progress bar, then either binds the editions stored in
 * AppDelegate or shows a notice in the center text. getActivityInstance and setActivityInstance
 * give other code access to the static reference.
 */
package com.prinotra.vangfm.view_controllers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.adapters.JMViewAdapter;
import com.prinotra.vangfm.get.GetEdicoes;
import com.prinotra.vangfm.model.Edicao;
import com.prinotra.vangfm.set.SetLog;
import com.prinotra.vangfm.util.AppDelegate;

import java.util.List;

public class JMRecyclerViewController extends AppCompatActivity {

    Context mContext;
    RecyclerView edicoesRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView centerText;
    ProgressBar progressBar;
    private View view;


    AppDelegate appDelegate = AppDelegate.getInstance();

    /**
     * Set in each onCreate. setActivityInstance lets outside code replace or clear it.
     */
    private static JMRecyclerViewController activityInstance;

    /**
     * Copied from the adapter after each non-empty load.
     */
    private List<Edicao> edicaoList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_jm_recycler_view);

        mContext = this;
        activityInstance = this;
        appDelegate = AppDelegate.getInstance();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Jornal de Marau");

        ActionBar actionBar = getSupportActionBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
        actionBar.setDisplayHomeAsUpEnabled(true);


        swipeRefreshLayout = findViewById(R.id.simpleSwipeRefreshLayout);

        // implement setOnRefreshListener event on SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts a new fetch. The spinner keeps turning until edicoesLoaded or
                // edicoesLoadFailed turns it off.
                getEdicoes();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Stays visible until the first load result arrives. An empty or failed result also hides
        // it.
        progressBar.setVisibility(View.VISIBLE);
        centerText = findViewById(R.id.center_text);

        edicoesRecyclerView = findViewById(R.id.recycler_view);
        // Fixed size lets the list skip relayouts when item content changes, and up to 20 rows
        // that leave the screen are kept bound for reuse.
        edicoesRecyclerView.setHasFixedSize(true);
        edicoesRecyclerView.setItemViewCacheSize(20);
        edicoesRecyclerView.setDrawingCacheEnabled(true);
        edicoesRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager edicoesLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        edicoesRecyclerView.setLayoutManager(edicoesLayoutManager);
        // With nested scrolling off, the RecyclerView does not pass its scroll events to a
        // scrolling parent.
        edicoesRecyclerView.setNestedScrollingEnabled(false);


        // The first fetch starts only after every view used by the result callbacks has been
        // found.
        getEdicoes();

    }


    public void getEdicoes(){
        new GetEdicoes().get(mContext);
    }


    public void edicoesLoaded(){

        // Logs "J" on every successful load, including each swipe refresh.
        setLog("J");//---------------------------------set log

        swipeRefreshLayout.setRefreshing(false);

        // A size of 0 shows the empty notice, and any positive size binds the list.
        if (appDelegate.getArrayEdicoes().size() == 0) {//no editions

            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            centerText.setText("Nenhuma edição encontrada");
            centerText.setVisibility(View.VISIBLE);

        } else if (appDelegate.getArrayEdicoes().size() > 0) {

            // A new adapter is created on each load, so a refresh replaces the whole list rather
            // than updating single rows.
            JMViewAdapter adapter = new JMViewAdapter(JMRecyclerViewController.this, appDelegate.getArrayEdicoes());
            edicoesRecyclerView.setAdapter(adapter);
            edicaoList=adapter.getEdicaoList();
            progressBar.setVisibility(View.GONE);
            centerText.setVisibility(View.GONE);


        }

    }



    /**
     * Any adapter from an earlier load stays bound. Only the spinner, the bar and the center text
     * change.
     */
    public void edicoesLoadFailed() {
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        centerText.setText("Não foi possível carregar as edições");
        centerText.setVisibility(View.VISIBLE);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_jm. Only the up arrow is handled below, and other items go to the
        // superclass.
        getMenuInflater().inflate(R.menu.menu_jm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Clears the shared notification-clicked flag before closing.
                appDelegate.setNotificationClicked(false);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    /**
     * Sends the type code to SetLog with 0 as its last argument. This class only ever passes "J".
     */
    public void setLog(String type){
        new SetLog().set(mContext, type, 0);
    }



    public static JMRecyclerViewController getActivityInstance() {
        return activityInstance;
    }

    public static void setActivityInstance(JMRecyclerViewController activityInstance) {
        JMRecyclerViewController.activityInstance = activityInstance;
    }



}
