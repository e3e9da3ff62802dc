/*
 * Shows a portrait list of galleries that are loaded into the shared AppDelegate. onCreate checks
 * connectivity, starts a GetGalerias fetch and stores the activity in a static field that
 * getActivityInstance returns. galeriasLoaded hands off to PostTask, whose onPostExecute runs on
 * the main thread and builds the rows: one per gallery, then a blank row, a count row and another
 * blank row. When no gallery is found, a notice text is shown in place of the empty list.
 */
package com.prinotra.vangfm.view_controllers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.get.GetGalerias;
import com.prinotra.vangfm.list_setup.Item;
import com.prinotra.vangfm.list_setup.ListAdapterGalerias;
import com.prinotra.vangfm.list_setup.ListItemBlank;
import com.prinotra.vangfm.list_setup.ListItemGaleria;
import com.prinotra.vangfm.list_setup.ListItemTotal;
import com.prinotra.vangfm.model.Galeria;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.ConnectionDetector;
import com.prinotra.vangfm.util.ShowMessage;

import java.util.ArrayList;

public class GaleriasViewController extends AppCompatActivity {

    Context mContext;

    /**
     * Rows fed to ListAdapterGalerias. setList appends to this list and nothing here clears it, so
     * a second load adds its rows after the first set.
     */
    ArrayList<Item> items = new ArrayList<>();
    ListAdapterGalerias adapter;
    ListView listView;
    TextView textViewNenhum;
    Typeface tf;
    ProgressBar progress;

    AppDelegate appDelegate;

    /**
     * Set to the newest instance in each onCreate and returned by getActivityInstance. Nothing in
     * this class resets it when the activity finishes.
     */
    private static GaleriasViewController activityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Galerias");
        setContentView(R.layout.view_galerias);
        mContext=this;
        // Set before the fetch below starts, so code that reaches this activity through
        // getActivityInstance finds the current instance.
        activityInstance=this;
        appDelegate = AppDelegate.getInstance();

        ActionBar actionBar = getSupportActionBar();
        // Runs only from API level M, the first with dark status bar icons. The action bar below is
        // colored white on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext,R.color.White)));
        actionBar.setDisplayHomeAsUpEnabled(true);

        progress=findViewById(R.id.progressBar);

        //verifica conexão
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        Boolean isConnected = cd.isConnectingToInternet();
        // When offline no task starts, so the progress bar is never hidden and no adapter is set
        // on the list. Otherwise GetGalerias calls galeriasLoaded once the galleries arrive.
        if(isConnected) {
            new GetGalerias().get(mContext, 0);
        }else{
            ShowMessage message = new ShowMessage();
            message.errorMessage(mContext,message.getConnectionError());
        }
        // The font and the hidden notice are set up after the fetch starts. setList still finds
        // them because it runs from a posted onPostExecute, which the main thread cannot reach
        // until onCreate returns.
        tf = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
        textViewNenhum=findViewById(R.id.text_nenhum);
        textViewNenhum.setTypeface(tf);
        textViewNenhum.setVisibility(View.GONE);

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar offers only the up arrow
        // enabled in onCreate.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow only closes this activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    public static GaleriasViewController getActivityInstance() {
        return activityInstance;
    }

    /**
     * Takes no data argument because setList reads the galleries from AppDelegate when it runs.
     */
    public void galeriasLoaded() {
        new PostTask().execute("");
    }

    /**
     * Builds the list on the main thread in onPostExecute, from the galleries GetGalerias stored.
     */
    private class PostTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            return "finished";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            setList();
        }

        public void setList(){
            progress.setVisibility(View.INVISIBLE);
            for (int i = 0; i < appDelegate.getArrayGalerias().size(); i++) {
                Galeria n = appDelegate.getArrayGalerias().get(i);
                // The loop index becomes the row's position, so the first gallery gets 0 and the
                // third gets 2.
                items.add(new ListItemGaleria(i, n.getTitulo(),n.getCodigo(),n.getImagem()));
            }
            if(appDelegate.getArrayGalerias().size()==0){
                textViewNenhum.setVisibility(View.VISIBLE);
                textViewNenhum.setText("Nenhuma galeria encontrada");
            }

            // Count label: 0 galleries leaves it empty, 1 gives the singular text, and 3 gives "3
            // galerias listadas".
            String total="";

            if(appDelegate.getArrayGalerias().size()==1){
                total="1 galeria listada";
            }
            if(appDelegate.getArrayGalerias().size()>1){
                total=appDelegate.getArrayGalerias().size() +" galerias listadas";
            }

            // The count row is always added between two blank rows, even when its label is empty.
            items.add(new ListItemBlank());
            items.add(new ListItemTotal(total));
            items.add(new ListItemBlank());
            // A fresh adapter over the same items list replaces any earlier adapter on each call.
            adapter = new ListAdapterGalerias(GaleriasViewController.this, items);

            listView=findViewById(android.R.id.list);
            listView.setAdapter(adapter);
        }


    }


}
