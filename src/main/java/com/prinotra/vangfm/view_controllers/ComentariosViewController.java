/*
 * Shows the comments already stored in AppDelegate.getArrayComentarios as list rows, followed by a
 * count line. onCreate styles the bars, then starts PostTask only when a connection is detected;
 * otherwise it shows a connection error, and the list is never built. PostTask does no background
 * work: its onPostExecute builds the rows on the UI thread from the stored array. The menu opens
 * ComentarViewController, and onResume shows a confirmation once when that screen reports a
 * successful send through AppDelegate.
 */
package com.prinotra.vangfm.view_controllers;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.list_setup.Item;
import com.prinotra.vangfm.list_setup.ListAdapterComentarios;
import com.prinotra.vangfm.list_setup.ListItemBlank;
import com.prinotra.vangfm.list_setup.ListItemComentario;
import com.prinotra.vangfm.list_setup.ListItemTotal;
import com.prinotra.vangfm.model.Comentario;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.ConnectionDetector;
import com.prinotra.vangfm.util.ShowMessage;

import java.util.ArrayList;

public class ComentariosViewController extends AppCompatActivity {
    Context mContext;

    Typeface tf;
    ListAdapterComentarios adapter;
    ListView listView;
    ProgressBar progress;
    ArrayList<Item> items = new ArrayList<Item>();
    AppDelegate appDelegate;
    TextView textViewNenhum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setTitle("Comentários");
        setContentView(R.layout.view_comentarios);

        mContext = this;

        appDelegate = AppDelegate.getInstance();
        ActionBar actionBar = getSupportActionBar();

        // White status bar with dark icons
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
        actionBar.setDisplayHomeAsUpEnabled(true);

        progress = findViewById(R.id.progressBar);

        // creating connection detector class instance
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

        // get Internet status
        Boolean isConnected = cd.isConnectingToInternet();

        // if Internet connection is present
        if (isConnected) {
            // execute only queues the task, and onPostExecute is posted to the main thread, so it
            // runs after onCreate returns, when textViewNenhum below has already been assigned.
            new PostTask().execute("");
        } else {
            // let the user know about the missing connection
            ShowMessage message = new ShowMessage();
            ShowMessage.errorMessage(mContext, message.getConnectionError());
        }

        // createFromAsset throws if the font file is missing from the app's assets.
        tf = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");

        textViewNenhum = findViewById(R.id.text_nenhum);
        textViewNenhum.setTypeface(tf);
        // Stays hidden unless setList finds no comments.
        textViewNenhum.setVisibility(View.GONE);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comentario, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.action_comentar:
                // After a send this screen comes back through onResume, which shows the
                // confirmation but does not rebuild the list.
                Intent intentComentar = new Intent(mContext, ComentarViewController.class);
                startActivity(intentComentar);
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * doInBackground only returns a constant string, so its only effect is to run setList in
     * onPostExecute, on the UI thread, from data AppDelegate already holds.
     */
    private class PostTask extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return "finished";
        }

        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            setList();
        }

        /**
         * Each comment adds a blank row and then its comment row, and the method ends with blank,
         * total and blank rows; two comments give seven rows, and the total reads "2 comentários
         * listados". The items list is not cleared before rows are added.
         */
        public void setList() {

            progress.setVisibility(View.INVISIBLE);

            for (int i = 0; i < appDelegate.getArrayComentarios().size(); i++) {
                items.add(new ListItemBlank());

                Comentario n = appDelegate.getArrayComentarios().get(i);
                // The first argument joins date and time with " às "; the time is also passed on
                // its own, and the author text gets " escreveu:" appended.
                items.add(new ListItemComentario(n.getData() + " às " + n.getHora(), n.getHora(), n.getDe() + " escreveu:", n.getDescricao(), n.getIp()));
            }



            // With no comments the "Nenhum comentário encontrado" notice appears, and the total
            // row below is still added with an empty string.
            if (appDelegate.getArrayComentarios().size() == 0) {
                textViewNenhum.setVisibility(View.VISIBLE);
                textViewNenhum.setText("Nenhum comentário encontrado");
            }

            items.add(new ListItemBlank());

            // The count text stays empty for zero comments, uses the singular for exactly one and
            // the plural with the number for more.
            String total = "";
            if (appDelegate.getArrayComentarios().size() == 1)  {
                total = "1 comentário listado";
            }
            if (appDelegate.getArrayComentarios().size() > 1) {
                total = appDelegate.getArrayComentarios().size() + " comentários listados";
            }
            items.add(new ListItemTotal(total));
            items.add(new ListItemBlank());

            adapter = new ListAdapterComentarios(mContext, items);
            listView = findViewById(android.R.id.list);
            listView.setAdapter(adapter);
            // Turns off the ListView scrolling cache while rows scroll.
            listView.setScrollingCacheEnabled(false);
        }

    }

    protected void onResume() {
        super.onResume();

        // The flag is cleared before the message is shown, so the confirmation appears only once
        // per successful send.
        if (appDelegate.isComentarioEnviadoComSucesso()) {
            appDelegate.setComentarioEnviadoComSucesso(false);
            ShowMessage message = new ShowMessage();
            ShowMessage.errorMessage(mContext, message.getComentarioEnviado());
        }
    }
}
