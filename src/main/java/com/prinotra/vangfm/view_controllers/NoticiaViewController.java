/*
 * Shows one news item in a portrait-only screen: its text, a view count and a horizontal pager of
 * photos, with a share action in the menu. The item comes from the launching intent or from the
 * shared AppDelegate. When opened from a notification, the item is fetched first. Once the content
 * is on screen, the view count is requested, and viewsLoaded then either requests the photo list
 * or uses the item's single image. The photo list, one adapter per photo and the downloaded
 * bitmaps share the same positions. A chain of AsyncTasks downloads the bitmaps one at a time in
 * that order and hands each to its adapter.
 */
package com.prinotra.vangfm.view_controllers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.fragments.NoticiaSectionsPagerAdapter;
import com.prinotra.vangfm.get.GetFotosNoticias;
import com.prinotra.vangfm.get.GetNoticia;
import com.prinotra.vangfm.get.GetVisualizacoes;
import com.prinotra.vangfm.list_setup.Item;
import com.prinotra.vangfm.list_setup.ListAdapterNoticiaFotos;
import com.prinotra.vangfm.list_setup.ListItemDestaque;
import com.prinotra.vangfm.model.FotoNoticia;
import com.prinotra.vangfm.model.Noticia;
import com.prinotra.vangfm.set.SetLog;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.ConnectionDetector;
import com.prinotra.vangfm.util.GetImage;
import com.prinotra.vangfm.view_setup.NoticiaViewSetup;

import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class NoticiaViewController extends AppCompatActivity {

    private static final String TAG = "NoticiaViewController";

    /**
     * Points to the most recently created instance; onCreate sets it, and the static getter
     * exposes it to code that holds no reference to the activity.
     */
    private static NoticiaViewController noticiaViewController;

    private NoticiaViewSetup noticiaSetup;

    AppDelegate appDelegate;

    /**
     * Static, so it outlives the activity; position i holds the adapter for photo i of
     * fotosNoticia.
     */
    static ArrayList<ListAdapterNoticiaFotos> adaptersDestaque = new ArrayList<>();

    static ArrayList<FotoNoticia> fotosNoticia = new ArrayList<>();

    /**
     * Bitmaps in photo order; doInBackground inserts at indiceImagem, so downloads must finish in
     * sequence for positions to line up.
     */
    ArrayList<Bitmap> imagensDestaque = new ArrayList<>();

    Bitmap firstImage;

    /**
     * Position of the photo currently being downloaded; starts at 0 for each new instance and only
     * increases.
     */
    int indiceImagem;

    /**
     * An AsyncTask runs only once, so each step of the download chain replaces this with a fresh
     * task; it is kept so home and onDestroy can cancel the current one.
     */
    PostTaskGetImage imageDownloader = new PostTaskGetImage();

    Context mContext;

    NoticiaSectionsPagerAdapter mSectionsPagerAdapter;

    ViewPager mViewPager;

    LinearLayout scrollIndicators;

    LinearLayout.LayoutParams viewPagerParams;

    /**
     * Last selected pager page, used to choose which scroll indicator is highlighted.
     */
    int pageSelected = 0;

    ProgressBar pg;

    Noticia noticiaClicada;

    TextView editVisualizacao;

    int views;

    Typeface tf;

    private ShareActionProvider mShareActionProvider;

    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // forçando a orientação para sempre ser PORTRAIT.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_noticia);

        mContext = this;
        noticiaViewController = this;

        // setando o nome da Action Bar e mudando a cor para branco
        ActionBar actionBar = getSupportActionBar();
        // From API 23 (M), the first to have the light status bar flag.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status bar icons, so they stay visible on the white bar set below.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(mContext.getResources().getString(R.string.noticia));

        appDelegate = AppDelegate.getInstance();

        mViewPager = findViewById(R.id.viewpager);
        scrollIndicators = findViewById(R.id.scroll_indicators);
        scrollIndicators.setVisibility(View.GONE);

        float screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        final float density = mContext.getResources().getDisplayMetrics().density;
        mViewPager.removeAllViews();
        mViewPager.removeAllViewsInLayout();

        Integer width = (int) screenWidth;
        // Pager height is half the screen width minus 20 dp, e.g. 1080 px wide at density 3 gives
        // 540 - 60 = 480 px.
        Integer height = (int) ((int) screenWidth / 2 - 20 * density);

        // setando viewpager params fixos para todos os telefones
        viewPagerParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        viewPagerParams.width = width;
        viewPagerParams.height = height;
        mViewPager.setLayoutParams(viewPagerParams);
        mViewPager.setVisibility(View.VISIBLE);
        pg = findViewById(R.id.progressBar);

        // From a notification the item must be fetched first, so content is filled in later
        // through noticiaLoaded; otherwise it is already known and shown now.
        if (appDelegate.isFromNotification()) {
            appDelegate.setOpeningNotification(false);
            getNoticia();
            pg.setVisibility(View.VISIBLE);
        } else {
            pg.setVisibility(View.GONE);
            setConteudo();
        }

        editVisualizacao = findViewById(R.id.noticia_view_visualizacoes);

        // The adapter and photo lists are static and outlive the activity, so entries from a
        // previously opened news item are cleared here.
        adaptersDestaque.removeAll(adaptersDestaque);
        imagensDestaque.removeAll(imagensDestaque);
        fotosNoticia.removeAll(fotosNoticia);

        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from taking over the gesture so horizontal swipes reach the
                // pager; returning false leaves the event to the pager's own handling.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mViewPager.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the indicator at the new position and resets every other one,
                // covering one indicator per entry in fotosNoticia.
                pageSelected = position;
                for (int i = 0 ; i < fotosNoticia.size(); i++) {
                    LinearLayout l = (LinearLayout)scrollIndicators.getChildAt(i);
                    ImageView img = (ImageView) l.getChildAt(0);
                    if (i == position) {
                        img.setBackgroundResource(R.drawable.scroll_indicator2);
                    } else{
                        img.setBackgroundResource(R.drawable.scroll_indicator);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setConteudo() {
        Intent intent = getIntent();

        // Picks the item in order: AppDelegate when the notification flag is set (clearing that
        // flag), else the "noticiaClicada" intent extra, else AppDelegate as a fallback.
        if (appDelegate.isFromNotification()) {
            pg.setVisibility(View.GONE);
            appDelegate.setFromNotification(false);
            noticiaClicada = appDelegate.getNoticiaSelecionada();
        } else {
            Noticia noticia = (Noticia) intent.getSerializableExtra("noticiaClicada");
            if (noticia != null) {
                pg.setVisibility(View.GONE);
                noticiaClicada = noticia;
            } else {
                pg.setVisibility(View.GONE);
                noticiaClicada = appDelegate.getNoticiaSelecionada();
            }
        }

        noticiaSetup = new NoticiaViewSetup(mContext, this);
        noticiaSetup.colocaNoticiaNaTela(noticiaClicada);

        // The pager is hidden when the AppDelegate item is missing or has a null or empty image
        // path; these checks read AppDelegate, not noticiaClicada.
        if (appDelegate.getNoticiaSelecionada() == null) {
            mViewPager.setVisibility(View.GONE);
        } else if (appDelegate.getNoticiaSelecionada().getImagem() == null) {
            mViewPager.setVisibility(View.GONE);
        } else if (appDelegate.getNoticiaSelecionada().getImagem().length() <= 0) {
            mViewPager.setVisibility(View.GONE);
        }

        // The view count is only requested with a connection; without it viewsLoaded never runs,
        // so no photos are requested either.
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        Boolean isConnected = cd.isConnectingToInternet();
        if (isConnected) {
            getVisualizacoes();
        }

        setLog("N_d");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu resource file.
        getMenuInflater().inflate(R.menu.menu_noticia_detalhe, menu);

        // Locate MenuItem with ShareActionProvider
        MenuItem item = menu.findItem(R.id.menu_item_share);

        // Fetch and store ShareActionProvider
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);

        // configurando o share intent
        Intent mShareIntent = new Intent(Intent.ACTION_SEND);
        mShareIntent.setType("text/plain");
        mShareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.Share_Noticia));
        // Builds the shared text from the selected item's title, a link carrying its code and a
        // source string, so AppDelegate must already hold a selected item when the menu is
        // created.
        mShareIntent.putExtra(Intent.EXTRA_TEXT, appDelegate.getNoticiaSelecionada().getTitulo() +
                " - http://www.radio.example/noticia_view.php?id="+appDelegate.getNoticiaSelecionada().getCodigo()+
                " " + getResources().getString(R.string.Share_Source));

        // Return true to display menu
        if (mShareActionProvider != null) {
            mShareActionProvider.setShareIntent(mShareIntent);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Up cancels a running download before clearing the notification flags and closing. Share
        // only logs "N_d_s" and returns true, since the ShareActionProvider launches the share
        // itself.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (imageDownloader.getStatus() == AsyncTask.Status.RUNNING) {
                    imageDownloader.cancel(true);
                }
                appDelegate.setViewNotificationIsOpen(false);
                appDelegate.setFromNotification(false);
                appDelegate.setNotificationId(null);
                finish();
                break;
            case R.id.menu_item_share:
                setLog("N_d_s");
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void getVisualizacoes() {
        new GetVisualizacoes().get(mContext, appDelegate.getNoticiaSelecionada().getCodigo());
    }

    public void getFotosNoticias() {
        // The category string is parsed as an int, so a non-numeric value throws
        // NumberFormatException here.
        new GetFotosNoticias().get(mContext, Integer.parseInt(appDelegate.getNoticiaSelecionada().getCategoria()));
    }

    public void getNoticia() {
        new GetNoticia().get(mContext, appDelegate.getNoticiaSelecionada().getCodigo());
    }

    public static NoticiaViewController getNoticiaViewController() {
        return noticiaViewController;
    }

    public static void setNoticiaViewController(NoticiaViewController noticiaViewController) {
        NoticiaViewController.noticiaViewController = noticiaViewController;
    }

    /**
     * Re-runs setConteudo; if the notification flag is still set, setConteudo takes the item from
     * AppDelegate and hides the progress bar.
     */
    public void noticiaLoaded() {
        setConteudo();
    }

    public void fotosNoticiasLoaded(ArrayList<FotoNoticia> array) {
        // Replaces the static list with the received one, so the clearing done in onCreate applied
        // only to the previous list object.
        fotosNoticia = array;
        scrollIndicators.setVisibility(View.VISIBLE);

        // Hides the first 50 indicator slots, so the layout must hold at least 50 children or
        // getChildAt returns null.
        for (int i = 0; i < 50; i++) {
            LinearLayout l = (LinearLayout) scrollIndicators.getChildAt(i);
            l.setVisibility(View.GONE);
        }

        // Runs size + 1 times because the main image is prepended below; e.g. 2 fetched photos
        // show indicators 0 to 2, matching the 3 pages that follow.
        for (int i = 0; i < fotosNoticia.size() + 1; i++) {
            LinearLayout l = (LinearLayout) scrollIndicators.getChildAt(i);
            l.setVisibility(View.VISIBLE);
            ImageView img = (ImageView) l.getChildAt(0);
            if (i == pageSelected) {
                img.setBackgroundResource(R.drawable.scroll_indicator2);
            } else {
                img.setBackgroundResource(R.drawable.scroll_indicator);
            }
        }

        FotoNoticia f = new FotoNoticia();
        f.setCaminho(noticiaClicada.getImagem());
        // The item's own image goes first, so position 0 is always the main picture and fetched
        // photos follow from 1.
        fotosNoticia.add(0, f);

        // One adapter per photo, each with a single item whose index is the photo's position,
        // appended to the static list in that order.
        for (int i = 0; i < fotosNoticia.size(); i++) {
            ArrayList<Item> destaqueItems = new ArrayList<>();
            destaqueItems.add(new ListItemDestaque(i, "", 0));

            ListAdapterNoticiaFotos adapterDestaque = new ListAdapterNoticiaFotos(mContext, destaqueItems);
            adapterDestaque.notifyDataSetChanged();
            adaptersDestaque.add(adapterDestaque);
        }

        mSectionsPagerAdapter = new NoticiaSectionsPagerAdapter(getSupportFragmentManager(), mContext);
        mViewPager.setVisibility(View.VISIBLE);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Starts the download chain; each finished task starts the next until the last photo is
        // reached.
        imageDownloader = new PostTaskGetImage();
        imageDownloader.execute("");
    }

    public void viewsLoaded() {
        // The stored count is raised by one to include this visit, e.g. a stored 0 shows as "1"
        // with the singular string, and 4 shows as "5" with the plural.
        views = appDelegate.getViews();
        views++;

        if (views == 1) {
            editVisualizacao.setText(views + " " + mContext.getResources().getString(R.string.visualizacao));
        } else {
            editVisualizacao.setText(views + " " + mContext.getResources().getString(R.string.visualizacoes));
        }

        // With a category, photos are requested and handled later by fotosNoticiasLoaded;
        // otherwise an image path alone gives a one-photo pager built here, with the same adapter
        // setup and download chain.
        if (noticiaClicada.getCategoria().length() > 0) {
            new GetFotosNoticias().get(mContext, Integer.parseInt(appDelegate.getNoticiaSelecionada().getCategoria()));
        } else if (noticiaClicada.getImagem().length() > 0) {
            FotoNoticia f = new FotoNoticia();
            f.setCaminho(noticiaClicada.getImagem());
            fotosNoticia.add(f);

            for (int i = 0; i < fotosNoticia.size(); i++) {
                ArrayList<Item> destaqueItems = new ArrayList<>();
                destaqueItems.add(new ListItemDestaque(i, "", 0));

                ListAdapterNoticiaFotos adapterDestaque = new ListAdapterNoticiaFotos(mContext, destaqueItems);
                adapterDestaque.notifyDataSetChanged();
                adaptersDestaque.add(adapterDestaque);
            }

            mSectionsPagerAdapter = new NoticiaSectionsPagerAdapter(getSupportFragmentManager(), mContext);
            mViewPager.setVisibility(View.VISIBLE);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            imageDownloader = new PostTaskGetImage();
            imageDownloader.execute("");
        }

        // Runs on every path, so the pager always gets a fresh adapter, even while photos are
        // still being requested.
        mSectionsPagerAdapter = new NoticiaSectionsPagerAdapter(getSupportFragmentManager(), mContext);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        Log.d(TAG, "adapterDestaque size: " + adaptersDestaque.size());
    }

    public void setLog(String type) {
        new SetLog().set(mContext, type, appDelegate.getNoticiaSelecionada().getCodigo());
    }

    private class PostTaskGetImage extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            Bitmap image;
            // Position 0 downloads the AppDelegate item's main image; later positions use the path
            // stored in fotosNoticia, all with the same fixed 680x340 size request.
            if (indiceImagem == 0) {
                image = GetImage.downloadImage(appDelegate.getServerUrlImage() + appDelegate.getNoticiaSelecionada().getImagem() + "&tn=arquivos/img_noticia_v2/&w=680&h=340");
            } else {
                image = GetImage.downloadImage(appDelegate.getServerUrlImage() + fotosNoticia.get(indiceImagem).getCaminho() + "&tn=arquivos/img_noticia_v2/&w=680&h=340");
            }
            // Runs on the background thread and appends at indiceImagem, which is valid only
            // because each task starts after the previous one finished.
            imagensDestaque.add(indiceImagem, image);

            return "downloading image";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.d("INDICE IMAGEM = ", "" + indiceImagem);
            // Every position but the last hands its bitmap to its adapter and starts the next
            // task. E.g. with 3 photos, indices 0 and 1 continue the chain and index 2 ends it.
            if (indiceImagem < fotosNoticia.size() - 1) {
                ListAdapterNoticiaFotos adapter = adaptersDestaque.get(indiceImagem);
                adapter.notifyDataSetChanged();
                adapter.setImg(imagensDestaque.get(indiceImagem));
                indiceImagem++;
                imageDownloader = new PostTaskGetImage();
                imageDownloader.execute("");
            } else {
                if (adaptersDestaque != null) {
                    // The last bitmap is set only if an adapter exists for that position, since
                    // photo and adapter counts can differ.
                    if (indiceImagem < adaptersDestaque.size()) {
                        ListAdapterNoticiaFotos adapter = adaptersDestaque.get(indiceImagem);
                        adapter.notifyDataSetChanged();
                        adapter.setImg(imagensDestaque.get(indiceImagem));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the photo chain, so it does not go on into the next news item's static lists.
        imageDownloader.cancel(true);
        appDelegate.setFromNotification(false);
        appDelegate.setViewNotificationIsOpen(false);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and onDestroy later clears the same flags again.
        super.onBackPressed();
        appDelegate.setFromNotification(false);
        appDelegate.setViewNotificationIsOpen(false);
    }

    /**
     * Static accessors give code outside the activity the adapter and photo lists; setting them
     * replaces the shared lists for every instance.
     */
    public static ArrayList<ListAdapterNoticiaFotos> getAdaptersDestaque() {
        return adaptersDestaque;
    }

    public static void setAdaptersDestaque(ArrayList<ListAdapterNoticiaFotos> adaptersDestaque) {
        NoticiaViewController.adaptersDestaque = adaptersDestaque;
    }

    public static ArrayList<FotoNoticia> getFotosNoticia() {
        return fotosNoticia;
    }

    public static void setFotosNoticia(ArrayList<FotoNoticia> fotosNoticia) {
        NoticiaViewController.fotosNoticia = fotosNoticia;
    }
}
