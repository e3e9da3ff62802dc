/*
 * Lists newspaper editions, one date header per edition, and opens an edition's PDF in an external
 * viewer when a row is tapped. onCreate checks connectivity and starts the load through
 * getEdicoes, while edicoesLoaded logs the visit and builds the list through setList. setList then
 * starts a chain of PostTaskGetImage tasks that download cover images one edition at a time, each
 * task starting the next from onPostExecute. The tasks share indiceImagem, imagensJM, itemsJm and
 * adapter with the activity.
 */
package com.prinotra.vangfm.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.get.GetEdicoes;
import com.prinotra.vangfm.list_setup.Item;
import com.prinotra.vangfm.list_setup.ListAdapterJM;
import com.prinotra.vangfm.list_setup.ListItemBlank;
import com.prinotra.vangfm.list_setup.ListItemJM;
import com.prinotra.vangfm.list_setup.SectionItemJM;
import com.prinotra.vangfm.model.Edicao;
import com.prinotra.vangfm.set.SetLog;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.ConnectionDetector;
import com.prinotra.vangfm.util.DateMethods;
import com.prinotra.vangfm.util.GetImage;
import com.prinotra.vangfm.util.ImageMethods;
import com.prinotra.vangfm.util.ShowMessage;

import java.util.ArrayList;
import java.util.Date;

public class JMViewController extends AppCompatActivity {
    /**
     * Set in onCreate, so it refers to the most recently created instance of this activity.
     */
    private static JMViewController activityInstance;
    /**
     * Covers in edition order: only one task runs at a time and each appends exactly one bitmap,
     * so index i here matches itemsJm index i.
     */
    ArrayList<Bitmap> imagensJM = new ArrayList<Bitmap>();
    AppDelegate appDelegate;
    DateMethods dateMethods = new DateMethods(this);
    Context mContext;
    ListAdapterJM adapter;
    ListView listView;
    /**
     * Index of the edition whose cover the running task fetches; reset to 0 in setList and
     * advanced only in onPostExecute.
     */
    int indiceImagem;
    ProgressBar progress;
    TextView textViewNenhum;
    Bitmap ImageBit;
    Typeface tf;
    /**
     * Replaced with a fresh task for every download, because an AsyncTask instance can be executed
     * only once.
     */
    PostTaskGetImage imageDownloader = new PostTaskGetImage();
    ImageMethods imageMethods = new ImageMethods();
    ArrayList<Bitmap> images = new ArrayList<Bitmap>();
    /**
     * Holds only the edition rows, so its index equals the edition index, unlike items, which
     * interleaves header rows.
     */
    ArrayList<ListItemJM> itemsJm = new ArrayList<>();
    ArrayList<Item> items = new ArrayList<>();
    Integer imageLoadCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Jornal de Marau");
        setContentView(R.layout.view_jm);
        activityInstance = this;

        mContext = this;

        appDelegate = AppDelegate.getInstance();

        ActionBar actionBar = getSupportActionBar();

        // The light status bar flag needs API 23; with the white bar it makes the status icons
        // dark so they stay visible.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }

        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
        actionBar.setDisplayHomeAsUpEnabled(true);

        progress = findViewById(R.id.progressBar);

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

        Boolean isConnected = cd.isConnectingToInternet();

        // When offline no load starts, so the list is never built and the progress bar stays
        // visible.
        if (isConnected) {

            getEdicoes();

        } else {

            ShowMessage message = new ShowMessage();

            ShowMessage.errorMessage(mContext, message.getConnectionError());
        }

        tf = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");

        textViewNenhum = findViewById(R.id.text_nenhum);

        textViewNenhum.setTypeface(tf);

        // Stays hidden unless setList finds no editions.
        textViewNenhum.setVisibility(View.GONE);

    }

    public static JMViewController getActivityInstance(){
        return activityInstance;
    }

    public static void setActivityInstance(JMViewController activityInstance) {
        JMViewController.activityInstance = activityInstance;
    }

    public void setList(){

        // Restarts the image chain from the first edition.
        indiceImagem = 0;

        imageDownloader = null;
        imageDownloader = new PostTaskGetImage();
        // doInBackground reads the edition at indiceImagem, so starting on an empty list would
        // throw an IndexOutOfBoundsException.
        if (appDelegate.getArrayEdicoes().size() > 0) {
            imageDownloader.execute("");
        }

        // Each edition adds two rows, a header and then the entry. For example, three editions
        // give six rows, with entries at positions 1, 3 and 5.
        for (int i = 0; i < appDelegate.getArrayEdicoes().size(); i++) {

            Edicao edicao = appDelegate.getArrayEdicoes().get(i);

            Date date = dateMethods.stringToDate(edicao.getData(), appDelegate.getDateFormat().toString());

            items.add(new SectionItemJM(dateMethods.formatNewScheduleDate(date), 0));

            // The edition index is passed in because the click handler reads the edition back from
            // the row id.
            ListItemJM listItemJM = new ListItemJM(i, i, edicao.getImagem());

            items.add(listItemJM);

            itemsJm.add(listItemJM);

        }

        progress.setVisibility(View.INVISIBLE);

        // With no editions, a message is shown and a single blank row is added, so the adapter
        // still has content.
        if (appDelegate.getArrayEdicoes().size() == 0) {

            textViewNenhum.setVisibility(View.VISIBLE);
            textViewNenhum.setText("Nenhuma edição encontrada");

            items.add(new ListItemBlank());
        }

        adapter = new ListAdapterJM(this, items);

        listView = findViewById(android.R.id.list);
        listView.setScrollingCacheEnabled(false);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, final View item, int position, long id) {

                // Taps on header rows are ignored.
                if (!items.get(position).isSectionJM()) {

                    appDelegate.setEdicaoSelecionada(null);

                    // The row id is used rather than the position, because positions count header
                    // rows too: position 3 is edition 1.
                    Edicao edicaoSelecionada = appDelegate.getArrayEdicoes().get((int) id);

                    appDelegate.setEdicaoSelecionada(edicaoSelecionada);

                    // The PDF name is derived from the edition date and placed into a viewer URL,
                    // which is opened with ACTION_VIEW.
                    String pdfLink = dateMethods.getPdfJornal(appDelegate.getEdicaoSelecionada().getData());

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://drive.google.com/viewerng/viewer?embedded=true&url=http://files.example/JM/" + pdfLink + ".pdf"));

                    mContext.startActivity(i);

                    setLog("J_d");
                }
            }
        });

    }

    public void getEdicoes() {

        new GetEdicoes().get(mContext);
    }

    public void edicoesLoaded() {

        setLog("J");

        setList();
    }

    public void setLog(String type) {

        new SetLog().set(mContext, type, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_jm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Going up clears the notification flag before the activity closes.
                appDelegate.setNotificationClicked(false);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class PostTaskGetImage extends AsyncTask<String, Integer, String> {
        private boolean running = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs off the main thread. indiceImagem cannot change meanwhile, since the next task
            // starts only from onPostExecute.
            Edicao edicao = appDelegate.getArrayEdicoes().get(indiceImagem);

            Bitmap bitmap = GetImage.downloadImage(appDelegate.getServerUrlImage() + edicao.getImagem() + "&tn=arquivos/img_capa/" + "&w=1200&h=1800");

            imagensJM.add(bitmap);

            // The index is returned as text so that onPostExecute knows which row the bitmap
            // belongs to.
            return "" + indiceImagem;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            running = false;
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Integer index = Integer.parseInt(result);

            // Guards against itemsJm being shorter than the edition list. The bitmap is taken from
            // imagensJM at the same index, which relies on both lists being in edition order.
            if (itemsJm.size() > index) {
                ListItemJM listItemJM = itemsJm.get(index);
                listItemJM.setImg(imagensJM.get(index));
            }

            indiceImagem = index + 1;

            // Chains the next download, and stops after the last edition.
            if (indiceImagem < appDelegate.getArrayEdicoes().size()) {
                imageDownloader = null;
                imageDownloader = new PostTaskGetImage();
                imageDownloader.execute("");
            }

            // Notify that the UI data has changed.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }
}
