/*
 * Shows one featured entry with a title, an image and menu actions that open its address in a maps
 * app, call its phone number or open its website. onCreate stores the instance in a static field
 * and, only when a connection is detected, starts GetDestaque, which leads to destaqueLoaded.
 * destaqueLoaded reads the entry from AppDelegate, sets the title and starts
 * PostTaskGetDestaqueImage. That task downloads the image on a worker thread, then hides the
 * progress bar and shows the picture. Menu actions other than home do nothing until the destaque
 * field is set.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.get.GetDestaque;
import com.prinotra.vangfm.model.Destaque;
import com.prinotra.vangfm.set.SetLog;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.ConnectionDetector;
import com.prinotra.vangfm.util.GetImage;

public class DestaqueViewController extends AppCompatActivity {
    Context mContext;
    /**
     * Stays null until destaqueLoaded runs; onOptionsItemSelected and the image task both read it.
     */
    Destaque destaque;
    Typeface tf;
    /**
     * Written by doInBackground on the worker thread and read by onPostExecute, which runs only
     * after that method has returned.
     */
    Bitmap bitmap = null;
    /**
     * Hidden only when the image task finishes.
     */
    ProgressBar act;
    /**
     * The most recently created screen, stored in onCreate, so GetDestaque can notify it.
     */
    private static DestaqueViewController destaqueViewController;
    ImageView image;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setTitle("Destaque");
        setContentView(R.layout.view_destaque);

        mContext = this;
        destaqueViewController = this;

        ActionBar actionBar = getSupportActionBar();

        // White status bar with dark icons
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
        actionBar.setDisplayHomeAsUpEnabled(true);

        image = findViewById(R.id.destaqueImg);
        act = findViewById(R.id.progressBar);

        // creating connection detector class instance
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

        // get Internet status
        Boolean isConnected = cd.isConnectingToInternet();

        // if Internet connection is present
        if (isConnected) {
            // destaqueLoaded sets the destaque field that the menu actions read. Without a
            // connection nothing loads and the progress bar stays visible.
            getDestaque();
        }
    }

    public static DestaqueViewController getDestaqueViewController() {
        return destaqueViewController;
    }

    public static void setDestaqueViewController(
            DestaqueViewController destaqueViewController) {
        DestaqueViewController.destaqueViewController = destaqueViewController;
    }

    public void onBackPressed() {
        finish();
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Results come back through destaqueLoaded rather than a return value.
     */
    public void getDestaque() {
        new GetDestaque().get(mContext);
    }

    /**
     * Dereferences destaque, so it is only valid after destaqueLoaded has assigned it.
     */
    public void setTitulo() {
        setTitle(destaque.getTitulo());
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_destaque, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        // Until the entry has loaded, the address, phone and website actions have nothing to open.
        if (destaque == null && item.getItemId() != android.R.id.home) {
            return ret;
        }
        switch (item.getItemId()) {
            case R.id.action_endereco:
                // Spaces become '+' in a geo query URI with 0,0 coordinates; for example, "Rua A
                // 10" becomes "geo:0,0?q=Rua+A+10". The maps app then searches for that text.
                String url = "geo:0,0?q=" + destaque.getEndereco().replace(" ", "+");
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                new SetLog().set(mContext, "D_w", 0);
                break;


            case R.id.action_telefone:
                // ACTION_CALL dials straight away and needs the CALL_PHONE permission.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                String telefone = destaque.getTelefone();
                Log.d("TELEFONE", telefone);
                // After the swaps, the dialed text is the piece between the first and second
                // hyphen, and any ')' inside it reaches the dialer as '-'. A number with no hyphen
                // has no arrTel[1], which throws ArrayIndexOutOfBoundsException.
                String[] arrTel = telefone.replace("(", "_").replace(")", "&").split("-");
                Log.d("TELEFONE", arrTel[1]);
                telefone = arrTel[1].replace("-", "");
                callIntent.setData(Uri.parse("tel:" + telefone.replace("&","-")));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
                new SetLog().set(mContext, "D_t", 0);
                break;
            case R.id.action_website:
                String urlL = destaque.getWebsite();
                Intent websiteIntent = new Intent(Intent.ACTION_VIEW);
                websiteIntent.setData(Uri.parse(urlL));
                startActivity(websiteIntent);
                new SetLog().set(mContext, "D_w", 0);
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
     * Takes the destaque GetDestaque stored in AppDelegate, sets the title, then downloads the
     * image off the UI thread.
     */
    public void destaqueLoaded() {
        // setTitle and AsyncTask.execute act on the UI, so this method is expected on the UI
        // thread.
        destaque = AppDelegate.getInstance().getDestaque();
        setTitulo();
        new PostTaskGetDestaqueImage().execute("");
    }

    private class PostTaskGetDestaqueImage extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The network download runs here so the main thread is not blocked.
            bitmap = GetImage.downloadImage(destaque.getImagem());
            return "downloading image";
        }

        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Hiding the progress bar here means it stays visible for the whole download, and
            // forever when there was no connection.
            act.setVisibility(View.INVISIBLE);
            image.setImageBitmap(bitmap);

        }
    }

}
