package com.prinotra.vangfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prinotra.vangfm.view_controllers.NoticiasViewController;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import station.StationServer;

/**
 * The news home: its list by date under the highlight pager, the connection errors, the radio
 * item, the push token and the usage log.
 */
public class NoticiasViewControllerTest extends StationTest {

    /**
     * Set by start() and read by destroy(). Every test here calls start(), either directly or
     * through radioOfLoadedHome, before destroy() reads it.
     */
    private ActivityController<NoticiasViewController> controller;

    private NoticiasViewController start() {
        // setup() takes the activity through create, start and resume, so the home begins loading
        // before this method returns.
        controller = Robolectric.buildActivity(NoticiasViewController.class).setup();
        return controller.get();
    }

    /** Ends the screen, and with it the pager's timer, which would go on turning its pages. */
    @After
    public void destroy() {
        // Skips a home the test has already destroyed itself, as
        // aNewHomeShowsOnlyItsOwnHighlightPages and
        // aStreamThatFailsToOpenShowsPlayAndTheNextTapTriesAgain do.
        if (!controller.get().isDestroyed()) {
            controller.destroy();
        }
    }

    /** The texts of each list row, joined with " | "; section rows start with "-- ". */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row for each index, so no
            // two rows share a view.
            View row = adapter.getView(i, null, list);
            TextView sub = row.findViewById(R.id.text2);
            String title = ((TextView) row.findViewById(R.id.text1)).getText().toString();
            // A row without text2 is a section header. For example, the header for today gives "--
            // Hoje", while a news row gives its title, source and time joined by " | ".
            rows.add(sub == null ? "-- " + title : title + " | " + sub.getText() + " | "
                    + ((TextView) row.findViewById(R.id.text3)).getText());
        }
        return rows;
    }

    /** The highlight row shown on pager page p, once the pager has shown that page. */
    private static View page(NoticiasViewController home, int p) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Selecting the page makes the pager create that page's fragment, which the lookup below
        // needs.
        pager.setCurrentItem(p);
        // Finds the page's fragment by a tag made of "android:switcher:", the pager's view id and
        // the position, which is the tag form FragmentPagerAdapter uses.
        Fragment fragment = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + p);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Each highlight page holds its own list, and row 0 of that list is the highlight.
        return list.getAdapter().getView(0, null, list);
    }

    private static String centerText(NoticiasViewController home) {
        TextView center = home.findViewById(R.id.center_text);
        // A hidden center text counts as empty, so waitFor(!centerText(...).isEmpty()) waits until
        // the message is actually shown.
        return center.getVisibility() == View.VISIBLE ? center.getText().toString() : "";
    }

    private static void assertConnectionErrorShown(NoticiasViewController home) {
        assertEquals("Erro de conexão", centerText(home));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Não foi possível conectar ao servidor. Por favor confira sua conexão com a"
                + " internet e tente novamente.", shadowOf(dialog).getMessage().toString());
        // Dismissing the dialog makes a later call of this helper prove that a new dialog
        // appeared: if none did, the latest dialog would be this dismissed one and isShowing()
        // would fail.
        dialog.dismiss();
    }

    @Test
    public void listsTheNewsByDateUnderFiveHighlightPages() {
        NoticiasViewController home = start();
        ListView list = home.findViewById(android.R.id.list);
        // The list only gets an adapter once the news has loaded, so a non-null adapter is the
        // sign that loading is done.
        waitFor(() -> list.getAdapter() != null);

        // The regex checks order, not just presence: getAtivo must come before
        // getNoticiasDestaque, and that before getNoticias3.
        assertTrue(String.join(" ", server.requests())
                .matches(".*getAtivo.*getNoticiasDestaque.*getNoticias3.*"));

        List<String> rows = rows(list);
        // The 18 rows count both the section headers and the news rows. Rows 0 and 3 are headers,
        // so "Hoje" holds two news items before "Ontem" starts. The server computes the dates from
        // days_ago, which keeps these labels relative to the day the test runs.
        assertEquals(18, rows.size());
        assertEquals("-- Hoje", rows.get(0));
        assertEquals("Festival de inverno começa neste sábado na praça central | Rádio Aurora | 10:30",
                rows.get(1));
        assertEquals("-- Ontem", rows.get(3));
        assertEquals("Prefeitura apresenta vídeo do novo projeto de mobilidade"
                + " | Prefeitura Municipal | 09:05", rows.get(5));
        assertEquals("Coral da cidade se apresenta na igreja matriz | Rádio Aurora | 18:30",
                rows.get(17));

        String[] titles = {"Festival de inverno começa neste sábado na praça central",
                "Time da cidade vence clássico regional e assume a liderança",
                "Campanha do agasalho arrecada mais de duas mil peças",
                "Safra de uva deve crescer quinze por cento neste ano",
                "Obras na rodovia liberam meia pista a partir de quinta-feira"};
        // The news ids behind pages 0 to 4, in page order, matching the titles above by index.
        int[] ids = {110, 108, 106, 105, 103};
        assertEquals(5, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
        for (int p = 0; p < 5; p++) {
            int page = p;
            // page(home, page) is called again on each poll, because the highlight image arrives
            // asynchronously after the page is shown.
            waitFor(() -> image(page(home, page)) != null);
            View row = page(home, p);
            assertEquals(titles[p], ((TextView) row.findViewById(R.id.titulo)).getText().toString());
            Bitmap image = image(row);
            // The server paints each image in one flat colour derived from its name, so a single
            // pixel identifies the file. The mask drops the alpha byte from getPixel's ARGB value.
            assertEquals(StationServer.colorOf("noticia_" + ids[p] + ".jpg"),
                    image.getPixel(0, 0) & 0xFFFFFF);
        }
    }

    private static Bitmap image(View row) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) row.findViewById(R.id.destaque_imagem))
                .getDrawable();
        // Gives null while the image is still loading, which is what the waitFor above polls on.
        return drawable == null ? null : drawable.getBitmap();
    }

    @Test
    public void offlineShowsTheConnectionError() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the home sees itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NoticiasViewController home = start();
        // A condition that is already true idles the main looper just once, letting the posted
        // work run.
        waitFor(() -> true);

        assertConnectionErrorShown(home);
        // Proves the offline home reported the error without calling the server at all.
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("getAtivo")));
    }

    @Test
    public void aFailedLoadShowsTheConnectionErrorAndRefreshReloads() {
        // Only the highlights call fails here, with status 500, so the error comes from the second
        // step of the load.
        server.override("/ws/getNoticiasDestaque.php", 500, "{}");
        NoticiasViewController home = start();
        MenuBuilder menu = new MenuBuilder(home);
        // Builds the options menu so the refresh item can be selected later.
        home.onCreateOptionsMenu(menu);
        waitFor(() -> !centerText(home).isEmpty());
        assertConnectionErrorShown(home);

        // A null body removes the highlights override, so on the next load the failure comes from
        // the news list instead.
        server.override("/ws/getNoticiasDestaque.php", 500, null);
        server.override("/ws/getNoticias3.php", 500, "{}");
        home.onOptionsItemSelected(menu.findItem(R.id.action_refresh));
        // Refresh hides the error message at once, before the new load finishes.
        assertEquals("", centerText(home));
        waitFor(() -> !centerText(home).isEmpty());
        assertConnectionErrorShown(home);

        server.clearOverrides();
        home.onOptionsItemSelected(menu.findItem(R.id.action_refresh));
        ListView list = home.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("", centerText(home));
        // With every override gone, the refresh loads the full 18 rows and shows no error.
        assertEquals(18, rows(list).size());
    }

    /** Starts the home with its menu, keeping each player it creates; its radio item. */
    private MenuItem radioOfLoadedHome(List<ShadowMediaPlayer> players) {
        // Records the shadow of each MediaPlayer created from now on, so the tests can count the
        // players and inspect them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        NoticiasViewController home = start();
        MenuBuilder menu = new MenuBuilder(home);
        home.onCreateOptionsMenu(menu);
        ListView list = home.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // The menu item the tests tap to play or stop the radio.
        return menu.findItem(R.id.action_search);
    }

    @Test
    public void theRadioItemPlaysTheStreamAndStopsIt() {
        // Registers media at the stream URL with a 60000 ms duration and no preparation delay, so
        // the shadow player can open it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.streamUrl()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        MenuItem radio = radioOfLoadedHome(players);
        NoticiasViewController home = controller.get();
        home.onOptionsItemSelected(radio);
        // The icon turns to pause as soon as the tap is handled, before the stream has opened.
        assertEquals(R.drawable.ic_action_pause, shadowOf(radio.getIcon()).getCreatedFromResId());
        // The "P" log is sent after the player started and its task posted its result.
        waitFor(() -> server.received("log").stream().anyMatch(l -> "P".equals(l.get("type"))));
        // One more looper pass, so the player's posted result has run before its state is checked.
        waitFor(() -> true);
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(server.streamUrl()), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // A second tap stops the radio: the icon goes back to play and the player ends.
        home.onOptionsItemSelected(radio);
        assertEquals(R.drawable.ic_action_play, shadowOf(radio.getIcon()).getCreatedFromResId());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void aStreamThatFailsToOpenShowsPlayAndTheNextTapTriesAgain() {
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        MenuItem radio = radioOfLoadedHome(players);
        NoticiasViewController home = controller.get();

        // No media is known at the stream's address yet, so the player cannot open it.
        home.onOptionsItemSelected(radio);
        // No media is registered yet, so the wait ends on the "P" log, not on a started player.
        waitFor(() -> server.received("log").stream().anyMatch(l -> "P".equals(l.get("type"))));
        waitFor(() -> true);
        assertEquals(R.drawable.ic_action_play, shadowOf(radio.getIcon()).getCreatedFromResId());
        // The failed player has ended, and the icon shows play again, so the next tap can retry.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.streamUrl()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The retry creates a second player rather than reusing the first one, which has already
        // ended.
        home.onOptionsItemSelected(radio);
        waitFor(() -> players.size() == 2
                && players.get(1).getState() == ShadowMediaPlayer.State.STARTED);

        // Closing the home lets the player go.
        controller.destroy();
        // Destroying the home ends the player that is still playing.
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    @Test
    public void aNewHomeShowsOnlyItsOwnHighlightPages() {
        start();
        // getAdaptersDestaque is static, so its contents could outlive the first home.
        waitFor(() -> NoticiasViewController.getAdaptersDestaque().size() == 5);
        controller.destroy();

        ListView list = start().findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // Still 5 and not 10: the second home's list does not keep the first home's highlight
        // adapters.
        assertEquals(5, NoticiasViewController.getAdaptersDestaque().size());
    }

    @Test
    public void startSendsThePushToken() {
        start();
        waitFor(() -> !server.received("token").isEmpty());
        // The token is read from the same FirebaseInstanceId instance the app uses, so the value
        // matches.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, server.received("token").get(0).get("token"));
        // The home both sends the token to addToken and stores it on AppDelegate.
        assertEquals(token, app.getDeviceToken());
    }

    @Test
    public void theNewsLoadIsLogged() {
        start();
        waitFor(() -> !server.received("log").isEmpty());
        Map<String, String> log = server.received("log").get(0);
        assertEquals("N", log.get("type"));
        // The first log entry records the news load with type "N" and id "0".
        assertEquals("0", log.get("id"));
        assertEquals(Build.DEVICE, log.get("device"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), log.get("os"));
    }
}
