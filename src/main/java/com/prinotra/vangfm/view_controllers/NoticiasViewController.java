/*
 * Runs the Noticias screen: a list of Noticia items grouped under date headers, a five-page
 * highlight carousel that changes page every eight seconds and gets its images one at a time, and
 * a menu item that plays the radio stream. Loading is a chain of callbacks through the shared
 * AppDelegate: getAtivo leads to ativoLoaded, which requests the highlights;
 * noticiasDestaqueLoaded then requests the Noticia list; and noticiasLoaded builds the list, the
 * page adapters, the image chain and the timer. firstLoad is true while a load runs, and refresh
 * taps are ignored until a load ends or fails. The menu stays disabled during a load. Notification
 * extras, read at creation, on a new intent and on resume, open one Noticia, and the Firebase
 * token is stored and sent at creation.
 */
package com.prinotra.vangfm.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.prinotra.vangfm.R;
import com.prinotra.vangfm.fragments.SectionsPagerAdapter;
import com.prinotra.vangfm.get.GetAtivo;
import com.prinotra.vangfm.get.GetNoticias;
import com.prinotra.vangfm.get.GetNoticiasDestaque;
import com.prinotra.vangfm.list_setup.Item;
import com.prinotra.vangfm.list_setup.ListAdapterDestaque;
import com.prinotra.vangfm.list_setup.ListAdapterNoticias;
import com.prinotra.vangfm.list_setup.ListItemDestaque;
import com.prinotra.vangfm.list_setup.ListItemNoticia;
import com.prinotra.vangfm.list_setup.SectionItemNoticia;
import com.prinotra.vangfm.model.Ativo;
import com.prinotra.vangfm.model.Noticia;
import com.prinotra.vangfm.set.SetLog;
import com.prinotra.vangfm.set.SetToken;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.ConnectionDetector;
import com.prinotra.vangfm.util.GetImage;
import com.prinotra.vangfm.util.ShowMessage;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class NoticiasViewController extends AppCompatActivity {

    Context mContext;

    ProgressBar progress;

    ViewPager mViewPager;

    SectionsPagerAdapter mSectionsPagerAdapter;

    MediaPlayer player;

    /**
     * Rows in display order: a SectionItemNoticia header before each run of Noticia items sharing
     * a date, then ListItemNoticia rows that carry their index into the AppDelegate array. setList
     * only appends, so the list must be cleared before it is rebuilt.
     */
    ArrayList<Item> items = new ArrayList<>();
    ListAdapterNoticias adapter;
    ListView listView;
    /**
     * This static list is shared by every instance and outlives the activity. Each new instance
     * and refresh clear it before a load.
     */
    static ArrayList<ListAdapterDestaque> adaptersDestaque = new ArrayList<>();
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    ImageView img5;
    /**
     * Filled by PostTaskGetImage at indiceImagem. The chain fills it in order, starting from an
     * empty list, so each insert index equals the current size.
     */
    ArrayList<Bitmap> imagensDestaque = new ArrayList<>();

    LinearLayout.LayoutParams viewPagerParams;

    /**
     * configureView sets this to the instance being configured, so a newer instance replaces an
     * older one.
     */
    private static NoticiasViewController noticiasViewController;

    /**
     * firstLoad is true from the start of a load until noticiasLoaded or enableRefreshMenuButton
     * clears it. The refresh handler ignores taps while it is true.
     */
    boolean isRefreshing;
    boolean firstLoad;

    AppDelegate appDelegate;
    SetToken setToken = new SetToken();

    Ativo ativo;
    HorizontalScrollView scrollView;

    Timer timer;

    TextView centerText;

    Typeface tf;

    /**
     * isLoading is true from a play tap until PostTaskPlay finishes, and radio taps in between do
     * nothing. isPlaying becomes true only after the stream has started.
     */
    boolean isPlaying;
    boolean isLoading;

    /**
     * Highlight index, from 0 to 4, that the current image task fetches. The background thread
     * reads it, and it only advances in onPostExecute before the next task starts.
     */
    int indiceImagem;

    PostTaskGetImage imageDownloader = new PostTaskGetImage();

    Intent intentNoticias;

    AsyncTask<Void, Void, Void> mRegisterTask;

    /**
     * Stays null until onCreateOptionsMenu runs. The enable and disable helpers skip their work
     * while it is null, because a load may end before the menu exists.
     */
    Menu mainMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_noticias);

        configureView();

        setToken();
    }

    public void configureView(){
        // mContext and the static instance are set first because the loaders, error messages and
        // openNotification below use them.
        mContext = this;
        noticiasViewController = this;

        FirebaseApp.initializeApp(this);

        appDelegate = AppDelegate.getInstance();

        ActionBar actionBar = getSupportActionBar();

        // The light status bar flag needs API 23. On older versions only the action bar below
        // turns white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.getWindow().setStatusBarColor(ContextCompat.getColor(mContext,R.color.White));
        }

        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext,R.color.White)));

        intentNoticias = getIntent();

        String notificationType = intentNoticias.getStringExtra("type");


        // A notification is handled only when it has both a type and a code whose number is above
        // zero. Integer.parseInt throws NumberFormatException if the code is not a whole number.
        // onNewIntent repeats the same check.
        if(notificationType != null) {

            if(intentNoticias.getStringExtra("code") != null) {

                Integer code = Integer.parseInt(intentNoticias.getStringExtra("code"));

                if (code > 0) {

                    appDelegate.setFromNotification(true);

                    appDelegate.setTypeNotification(notificationType);
                    appDelegate.setNotificationId(code);
                    openNotification();
                }
            }

        }

        progress = findViewById(R.id.progressBar);

        centerText = findViewById(R.id.center_text);
        centerText.setVisibility(View.GONE);

        setTitle(mContext.getString(R.string.action_noticias));

        // These are the defaults: active, with no advertisement. ativoLoaded replaces them with the
        // Ativo that GetAtivo loaded.
        ativo = new Ativo();
        ativo.setAtivo(true);
        ativo.setPropaganda(false);

        // The load started here counts as a first load, so the propaganda check in noticiasLoaded
        // can open DestaqueViewController.
        firstLoad = true;

        // Drops the highlight pages an earlier instance left behind.
        adaptersDestaque.clear();

        // Cria um objeto ConnectionDetector
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

        Boolean isConnected = cd.isConnectingToInternet();

        // When offline, nothing is requested. enableRefreshMenuButton clears firstLoad so a retry
        // through refresh is accepted. onCreateOptionsMenu repeats the check in case the menu did
        // not exist yet.
        if(isConnected) {
            getAtivo();
        }else{
            progress.setVisibility(ProgressBar.INVISIBLE);

            ShowMessage message = new ShowMessage();
            ShowMessage.errorMessage(mContext, message.getConnectionError());

            enableRefreshMenuButton();

            centerText.setText("Erro de conexão");
            centerText.setVisibility(View.VISIBLE);

        }

        mViewPager = findViewById(R.id.viewpager);

        indiceImagem = 0;

        Intent intentService = new Intent(mContext, NoticiasViewController.class);
        ContextCompat.startForegroundService(mContext, intentService);

    }

    public static NoticiasViewController getNoticiasViewController() {
        return noticiasViewController;
    }

    public static void setNoticiasViewController(NoticiasViewController noticiasViewController) {
        NoticiasViewController.noticiasViewController = noticiasViewController;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_destaque, menu);


        setMenuItemColor(menu.findItem(R.id.action_refresh));
        setMenuItemColor(menu.findItem(R.id.action_search));

        mainMenu = menu;

        // Every item starts disabled and noticiasLoaded enables them. When offline, only the first
        // item is enabled again so the user can retry.
        disableMenuButtons();

        // Cria um objeto ConnectionDetector
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

        Boolean isConnected = cd.isConnectingToInternet();

        if(!isConnected) {
            enableRefreshMenuButton();
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Home refreshes the list, then falls through to the refresh handling.
            case android.R.id.home:
                firstLoad = true;
                refresh();

            case R.id.action_refresh:

                // Home has already set firstLoad to true, so a home tap falls through here without
                // refreshing twice. A plain refresh tap starts a load only when none is pending.
                if(!firstLoad) {
                    firstLoad = true;
                    refresh();
                }

                break;
            case R.id.action_sobre:

                Intent intentAbout = new Intent(mContext, AboutViewController.class);
                startActivity(intentAbout);

                return true;
            case R.id.action_interativo:

                Intent intentInterativo = new Intent(mContext, InterativoViewController.class);
                startActivity(intentInterativo);

                return true;
            case R.id.action_jm:

                Intent intentJm = new Intent(mContext, JMRecyclerViewController.class);
                startActivity(intentJm);

                return true;
            case R.id.action_search:

                // The item toggles the radio. While playing, a tap pauses. Otherwise the pause
                // icon shows at once and PostTaskPlay starts. Taps while isLoading do nothing, so
                // only one player is prepared at a time.
                if (isPlaying && !isLoading) {

                    item.setIcon(R.drawable.ic_action_play);
                    setMenuItemColor(item);

                    pauseRadio();


                }else if (!isLoading) {

                    item.setIcon(R.drawable.ic_action_pause);
                    setMenuItemColor(item);

                    isLoading = true;

                    playRadio();
                }

                return true;

            default:

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setMenuItemColor(MenuItem item) {
        //get the drawable
        Drawable drawable = item.getIcon();

        if(drawable != null) {
            //mutate so the tint does not affect other users of the drawable
            drawable.mutate();
            // SRC_ATOP paints the vangRed colour over the icon's opaque pixels and keeps its
            // shape.
            drawable.setColorFilter(getResources().getColor(R.color.vangRed), PorterDuff.Mode.SRC_ATOP);
        }

    }

    public void setList() {

        ArrayList<String> dates = new ArrayList<>();

        String anterior = "";

        for(int i = 0 ; i < appDelegate.getArrayNoticias().size() ; i++){

            Noticia n = appDelegate.getArrayNoticias().get(i);

            // A header is added whenever a date differs from the previous item's date, so grouping
            // depends on the array order. Dates A, A, B, A give three headers: A, B, A.
            if(!n.getData().equals(anterior)) {
                dates.add(n.getData());

                anterior = n.getData();

                items.add(new SectionItemNoticia(n.getData(), 0,0,i));
            }

            items.add(new ListItemNoticia(n.getTitulo(), n.getCodigo(), i, n.getFonte(), n.getHora()));
        }

        // An empty array still gets an empty adapter, and the message text takes its place.
        if(appDelegate.getArrayNoticias().size() == 0){

            centerText.setVisibility(View.VISIBLE);

            centerText.setText("Nenhuma notícia encontrada");
        }

        // A new adapter is built over the same items list on every call.
        adapter = new ListAdapterNoticias(this, items);
        listView = findViewById(android.R.id.list);
        listView.setScrollingCacheEnabled(false);

        listView.setAdapter(adapter);

        // Clique em uma notícia da lista.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View item, int position, long id) {

                // Header rows open nothing. The row id, not the position, is used to index the
                // Noticia array, because the position also counts header rows.
                if(!items.get(position).isSectionNoticias()) {

                    Intent intent = new Intent(mContext, NoticiaViewController.class);

                    // The selection is cleared and then set to the clicked Noticia, which is also
                    // passed as the noticiaClicada extra.
                    appDelegate.setNoticiaSelecionada(null);

                    Noticia noticiaClicada = appDelegate.getArrayNoticias().get((int) id);

                    appDelegate.setNoticiaSelecionada(noticiaClicada);

                    intent.putExtra("noticiaClicada", noticiaClicada);
                    startActivity(intent);
                }
            }
        });
    }

    public void noticiasLoaded(){

        progress.setVisibility(ProgressBar.INVISIBLE);

        enableMenuButtons();

        setList();

        // DestaqueViewController opens when the propaganda flag is on and firstLoad is still true.
        // That holds for the load started at creation and for every load started from home or
        // refresh.
        if(ativo.isPropaganda() && firstLoad) {

            firstLoad = false;

            Intent intentDestaque = new Intent(mContext, DestaqueViewController.class);
            startActivity(intentDestaque);
        }

        indiceImagem = 0;

        // Starts a new image chain from highlight 0. refresh cancels any task still running before
        // it clears the lists that task writes to.
        imageDownloader = null;

        imageDownloader = new PostTaskGetImage();

        imageDownloader.execute("");

        // Builds one single-row adapter per carousel page in page order, and PostTaskGetImage
        // indexes them by indiceImagem. get(i) up to 4 needs at least five highlights, or it
        // throws IndexOutOfBoundsException.
        for(int i = 0 ; i < 5 ; i++){
            ArrayList<Item> destaqueItems = new ArrayList<>();

            destaqueItems.add(new ListItemDestaque(i, appDelegate.getArrayNoticiasDestaque().get(i).getTitulo(), appDelegate.getArrayNoticiasDestaque().get(i).getCodigo()));

            ListAdapterDestaque adapterDestaque = new ListAdapterDestaque(mContext , destaqueItems);

            adapterDestaque.notifyDataSetChanged();

            adaptersDestaque.add(adapterDestaque);
        }

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), mContext);

        mViewPager.setVisibility(View.VISIBLE);

        // The height is half the screen width minus 20 dp. For example, 1080 px wide at density 3
        // gives 540 − 60 = 480 px. The cast needs the pager's parent to supply LinearLayout
        // params.
        float screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        float density = mContext.getResources().getDisplayMetrics().density;

        Integer width = (int) screenWidth;
        Integer height = (int) (((int) screenWidth / 2) - 20 * density);

        viewPagerParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        viewPagerParams.width = width;
        viewPagerParams.height = height;

        mViewPager.setLayoutParams(viewPagerParams);

        mViewPager.setAdapter(mSectionsPagerAdapter);

        // The load is complete here, so the refresh item accepts taps again.
        firstLoad = false;

        setUpTimer();

        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch restarts the timer, so automatic paging waits a full eight seconds after
                // the last touch. Returning false still lets the pager handle the swipe.
                timer.cancel();

                setUpTimer();

                return false;
            }
        });

        // Logs a view of type N through SetLog. Playback logs type P.
        setLog("N");

    }

    /**
     * Ends a failed Noticia load: all items are disabled, then only the first is enabled again,
     * which also clears firstLoad so refresh works.
     */
    public void noticiasLoadFailed(){

        progress.setVisibility(ProgressBar.GONE);

        centerText.setText("Erro de conexão");
        centerText.setVisibility(View.VISIBLE);

        disableMenuButtons();

        enableRefreshMenuButton();

        ShowMessage message = new ShowMessage();
        ShowMessage.errorMessage(mContext, message.getConnectionError());

    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread, so it no longer posts page changes to the pager of a destroyed
        // activity, the highlight image chain, which would reach the next instance's pages, and
        // the radio player.
        if(timer != null) timer.cancel();
        if(imageDownloader != null) imageDownloader.cancel(true);
        if(player != null) player.release();


        super.onDestroy();
    }

    public void noticiasDestaqueLoaded(){

        // Highlights come first because noticiasLoaded reads them for the carousel once the
        // Noticia list arrives.
        getNoticias();
    }

    public void noticiasDestaqueLoadFailed(){

        // Handled the same way as noticiasLoadFailed: the chain stops before the Noticia list is
        // requested.
        progress.setVisibility(ProgressBar.GONE);

        centerText.setText("Erro de conexão");
        centerText.setVisibility(View.VISIBLE);

        disableMenuButtons();

        enableRefreshMenuButton();

        ShowMessage message = new ShowMessage();
        ShowMessage.errorMessage(mContext, message.getConnectionError());

    }

    public void ativoLoaded(){

        // The Ativo in AppDelegate replaces the defaults set at creation. When it is inactive,
        // only an error is shown and neither highlights nor the Noticia list are requested.
        ativo = appDelegate.getAtivo();

        if(ativo.isAtivo()){

            getNoticiasDestaque();
        }else{

            ShowMessage message = new ShowMessage();
            ShowMessage.errorMessage(mContext, message.getInativoError());

        }

    }

    public void galeriasLoaded(){

        // Appends the current Noticia array to items and builds a new list adapter.
        setList();
    }

    public void refresh(){

        isRefreshing = true;

        centerText.setVisibility(View.GONE);

        progress.setVisibility(View.VISIBLE);

        // The running image task is cancelled before the lists it fills are cleared.
        if(imageDownloader != null)
            imageDownloader.cancel(true);

        indiceImagem = 0;

        // Cria um objeto ConnectionDetector
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

        Boolean isConnected = cd.isConnectingToInternet();

        if(isConnected) {
            centerText.setVisibility(View.GONE);

            progress.setVisibility(ProgressBar.VISIBLE);

            // The pager goes back to page 0 and is hidden until noticiasLoaded shows it again with
            // new adapters.
            mViewPager.setCurrentItem(0);
            mViewPager.setVisibility(View.GONE);

            if (adapter != null)
                adapter.clear();
            if (adaptersDestaque != null)
                adaptersDestaque.clear();
            if (imagensDestaque != null)
                imagensDestaque.clear();
            // items is cleared only once a timer exists, which means a load has already reached
            // setUpTimer.
            if(timer != null){
                items.clear();
                timer.cancel();
            }

            disableMenuButtons();

            // Restarts the same chain as creation, beginning with GetAtivo.
            getAtivo();

        }else{

            // When offline, firstLoad is cleared so the refresh item works again. The pager and
            // list keep what they were showing.
            firstLoad = false;

            progress.setVisibility(ProgressBar.INVISIBLE);

            centerText.setText("Erro de conexão");
            centerText.setVisibility(View.VISIBLE);

            ShowMessage message = new ShowMessage();
            ShowMessage.errorMessage(mContext, message.getConnectionError());

        }

    }

    /**
     * Opens a highlight the same way a list click opens a Noticia. indice must lie within the
     * highlight array.
     */
    public void abreNoticia(int indice){

        Intent intent = new Intent(mContext, NoticiaViewController.class);

        appDelegate.setNoticiaSelecionada(null);

        Noticia noticiaClicada = appDelegate.getArrayNoticiasDestaque().get(indice);

        appDelegate.setNoticiaSelecionada(noticiaClicada);

        intent.putExtra("noticiaClicada", noticiaClicada);
        startActivity(intent);
    }

    public void setUpTimer(){

        final Runnable Update = new Runnable() {
            public void run() {
                // Pages cycle 0 → 1 → 2 → 3 → 4 → 0, matching the five adapters built in
                // noticiasLoaded.
                if (mViewPager.getCurrentItem() == 4) {
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
            }
        };

        TimerTask swipeTimerTask = new TimerTask() {
            public void run() {

                // The TimerTask runs on the Timer's own thread, so the page change is posted to
                // the pager's UI thread.
                mViewPager.post(Update);
            }
        };

        timer = new Timer(); // This will create a new Thread
        // The first change comes after eight seconds, then one every eight seconds. Each call
        // creates a new Timer, so an earlier one has to be cancelled first or both keep advancing
        // the pager.
        timer.schedule(swipeTimerTask, 8000, 8000);
    }

    /**
     * Each task fetches one highlight image in the background. onPostExecute gives it to the page
     * adapter at the same index and starts a new task for the next index, so images arrive one
     * after another from 0 to 4.
     */
    private class PostTaskGetImage extends AsyncTask<String, Integer, String> {

        private boolean running = true;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            Bitmap bitmap = null;
            Noticia n = appDelegate.getArrayNoticiasDestaque().get(indiceImagem);


            // The URL joins the server image base, the highlight's image value and a fixed
            // parameter suffix.
            bitmap = GetImage.downloadImage(appDelegate.getServerUrlImage() + n.getImagem() + "&tn=arquivos/img_noticia_v2/&w=680&h=340");

            imagensDestaque.add(indiceImagem, bitmap);


            return indiceImagem + "";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {

            // onPostExecute checks this flag, so a cancelled task neither sets an image nor starts
            // the next task.
            running = false;

            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            if(running) {

                // For indices 0 to 3, the chain continues only when an image was received and the
                // adapters are still there. A null bitmap stops it and leaves the later pages
                // without images. Index 4 is the last one and starts no task.
                if (indiceImagem < 4) {

                    if (adaptersDestaque.size() > 0 && imagensDestaque.get(indiceImagem) != null) {
                        ListAdapterDestaque adapter = adaptersDestaque.get(indiceImagem);
                        adapter.setImg(imagensDestaque.get(indiceImagem));
                        adapter.notifyDataSetChanged();

                        indiceImagem++;

                        imageDownloader = new PostTaskGetImage();

                        imageDownloader.execute("");
                    }
                } else {
                    if (adaptersDestaque.size() > 0) {
                        ListAdapterDestaque adapter = adaptersDestaque.get(indiceImagem);
                        adapter.setImg(imagensDestaque.get(indiceImagem));
                        adapter.notifyDataSetChanged();

                    }
                }
            }
        }
    }

    /**
     * Playback runs in a background task because MediaPlayer.prepare blocks until the stream is
     * ready.
     */
    public void playRadio(){

        new PostTaskPlay().execute("");

    }


    /**
     * Stops without releasing, unlike pauseRadio.
     */
    public void pause(View v) {
        player.stop();
    }

    /**
     * Stops and releases the player. PostTaskPlay creates a new MediaPlayer for every play, so a
     * released player is never reused.
     */
    public void pauseRadio(){

        player.stop();
        player.release();

        isPlaying = false;

    }

    private class PostTaskPlay extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            setLog("P");

            // The stream URL is read from the Ativo currently held in AppDelegate, not from the
            // defaults set at creation.
            String url = appDelegate.getAtivo().getStream();

            Log.d("ATIVO URL", "URL LINK: " + url);

            player = new MediaPlayer();

            try {

                player.setDataSource(url);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.prepare();
                player.start();

            } catch (Exception e) {

                // Any failure while opening the stream releases the player and returns null.
                // onPostExecute reads null as not playing.
                isLoading = false;

                Log.i("Exception", "Exception in streaming mediaplayer e = " + e);

                player.release();

                return null;
            }

            return "playing";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            isLoading = false;

            // A stream that failed to open is not playing: the item shows play again, and the next
            // tap tries it again.
            isPlaying = result != null;

            if (!isPlaying && mainMenu != null) {
                MenuItem item = mainMenu.findItem(R.id.action_search);
                item.setIcon(R.drawable.ic_action_play);
                setMenuItemColor(item);
            }

        }
    }

    public void getNoticiasDestaque(){

        new GetNoticiasDestaque().get(mContext);
    }

    public void getNoticias() {

        new GetNoticias().get(mContext);

    }

    public void getAtivo() {

        new GetAtivo().get(mContext);

    }

    public void setToken(){

        FirebaseApp.initializeApp(mContext);

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // The token can be null before Firebase has produced one. In that case nothing is stored
        // or sent during this creation.
        if(refreshedToken != null) { // Pode vir nulo!

            // The token is saved in AppDelegate and then sent through SetToken.
            appDelegate.setDeviceToken(refreshedToken);

            setToken.set(mContext, appDelegate.getDeviceToken());

            new SetToken().set(mContext, appDelegate.getDeviceToken());
        }


    }

    // Throws a configuration error when the reference is null.
    private void checkNotNull(Object reference, String name) {
        if (reference == null) {
            throw new NullPointerException(getString(R.string.error_config, name));
        }
    }

    public void enableRefreshMenuButton()
    {
        // Also clears firstLoad so the refresh handler accepts the next tap, even before the menu
        // exists.
        firstLoad = false;
        if(mainMenu != null) {
            mainMenu.getItem(0).setEnabled(true);
        }
    }

    public void enableMenuButtons()
    {

        // Items 0 to 4 are addressed by position, so the inflated menu must hold at least five
        // items.
        if(mainMenu != null) {
            mainMenu.getItem(0).setEnabled(true);
            mainMenu.getItem(1).setEnabled(true);
            mainMenu.getItem(2).setEnabled(true);
            mainMenu.getItem(3).setEnabled(true);
            mainMenu.getItem(4).setEnabled(true);

        }
    }

    public void disableMenuButtons()
    {
        if(mainMenu != null) {
            mainMenu.getItem(0).setEnabled(false);
            mainMenu.getItem(1).setEnabled(false);
            mainMenu.getItem(2).setEnabled(false);
            mainMenu.getItem(3).setEnabled(false);
            mainMenu.getItem(4).setEnabled(false);
        }
    }

    public void setLog(String type){

        new SetLog().set(mContext, type, 0);

    }

    public void openNotification(){

        // Works only when a notification was recorded and no opening is already under way. The
        // opening flag is set before anything opens, so repeated calls from onResume or
        // onNewIntent do nothing.
        if(!appDelegate.isOpeningNotification()) {
            if (appDelegate.isFromNotification()) {

                appDelegate.setOpeningNotification(true);

                // Only type N is handled. A Noticia holding just the notification code becomes the
                // selection, and NoticiaViewController opens unless AppDelegate reports it is
                // already open.
                if (appDelegate.getTypeNotification().equals("N")) {

                    // ABRE NOTICIA

                    appDelegate.setNoticiaSelecionada(new Noticia());

                    appDelegate.getNoticiaSelecionada().setCodigo(appDelegate.getNotificationId());

                    if (!appDelegate.isViewNotificationIsOpen()) {

                        Intent noticia = new Intent(mContext, NoticiaViewController.class);
                        startActivity(noticia);
                    }

                }

            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes the new extras the ones getIntent returns in onResume.
        this.setIntent(intent);

        String notificationType = intent.getStringExtra("type");

        if(notificationType != null) {

            if(intent.getStringExtra("code") != null) {

                Integer code = Integer.parseInt(intent.getStringExtra("code"));

                if (code > 0) {

                    appDelegate.setFromNotification(true);

                    appDelegate.setTypeNotification(notificationType);
                    appDelegate.setNotificationId(code);
                    openNotification();
                }
            }

        }
    }

    @Override
    protected void onResume() {

        // Runs again when AppDelegate reports a clicked notification and the current intent
        // carries a code above zero. The opening flag checked in openNotification blocks repeats.
        if(appDelegate.isNotificationClicked() && getIntent().getStringExtra("code") != null) {

            Integer code = Integer.parseInt(getIntent().getStringExtra("code"));

            if (code > 0) {
                openNotification();
            }
        }
        super.onResume();
    }


    /**
     * Static access to the highlight adapters shared by all instances. The setter replaces that
     * list for every instance.
     */
    public static ArrayList<ListAdapterDestaque> getAdaptersDestaque() {
        return adaptersDestaque;
    }

    public static void setAdaptersDestaque(ArrayList<ListAdapterDestaque> adaptersDestaque) {
        NoticiasViewController.adaptersDestaque = adaptersDestaque;
    }
}
