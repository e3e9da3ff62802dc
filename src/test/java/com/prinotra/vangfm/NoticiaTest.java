/*
 * Tests the news screen as reached from the home list. tapRow builds the home once per test, taps
 * a row and returns the intent it started. open builds the news screen from that intent and waits
 * until every photo adapter in NoticiaViewController's static list holds its image. The tests
 * cover the fields shown, the photo indicators, the video player, the view count wording, a home
 * highlight, a screen closed while its photos still download, and sharing and its log.
 */
package com.prinotra.vangfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.ShareActionProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotra.vangfm.list_setup.ListAdapterNoticiaFotos;
import com.prinotra.vangfm.model.Noticia;
import com.prinotra.vangfm.view_controllers.NoticiaViewController;
import com.prinotra.vangfm.view_controllers.NoticiasViewController;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opening a news item from the home list or a highlight, what its screen shows, and sharing it.
 */
public class NoticiaTest extends StationTest {

    /**
     * Kept so that closeHome can destroy the home; stays null until tapRow first runs.
     */
    private ActivityController<NoticiasViewController> homeController;
    private NoticiasViewController home;

    /** Closes the home, which stops its highlight timer (it would turn pages in later tests). */
    @After
    public void closeHome() {
        if (homeController != null) {
            homeController.destroy();
        }
    }

    /** Starts the home, waits for its list and taps the row at position; the intent it started. */
    private Intent tapRow(int position) {
        // Built only on the first call, so later taps in the same test reuse this home and its
        // loaded list.
        if (home == null) {
            homeController = Robolectric.buildActivity(NoticiasViewController.class).setup();
            home = homeController.get();
        }
        ListView list = home.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(position, null, list);
        // performItemClick reaches the list's item click listener the same way a tap on that row
        // would.
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens the news screen with intent and waits until every photo of its pager has arrived. */
    private NoticiaViewController open(Intent intent) {
        NoticiaViewController screen = Robolectric.buildActivity(NoticiaViewController.class, intent)
                .setup().get();
        waitFor(() -> {
            List<ListAdapterNoticiaFotos> adapters = NoticiaViewController.getAdaptersDestaque();
            // getAdaptersDestaque is a shared static list, so the wait also needs it to be
            // non-empty: allMatch on an empty stream is true.
            return !adapters.isEmpty() && adapters.stream().allMatch(a -> a.getImg() != null);
        });
        return screen;
    }

    private static String text(NoticiaViewController screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void tappingARowOrAHighlightOpensThatNewsWithItsPhotos() {
        // Row 0 is today's date header, row 1 the newest news (110, category 7 with 3 photos).
        Intent intent = tapRow(1);
        assertEquals(NoticiaViewController.class.getName(), intent.getComponent().getClassName());
        Noticia noticia = (Noticia) intent.getSerializableExtra("noticiaClicada");
        assertEquals(110, noticia.getCodigo());

        NoticiaViewController screen = open(intent);
        assertEquals("Festival de inverno começa neste sábado na praça central",
                text(screen, R.id.noticia_view_titulo));
        assertTrue(text(screen, R.id.noticia_view_descricao).startsWith("A programação reúne"));
        assertEquals(noticia.getData() + " 10:30", text(screen, R.id.noticia_view_data_hora));
        assertEquals("Redação", text(screen, R.id.noticia_view_autor));
        assertEquals("153 visualizações", text(screen, R.id.noticia_view_visualizacoes));
        // News 110 has four photo adapters, its cover plus three category photos, and the same
        // four indicators are visible.
        assertEquals(4, NoticiaViewController.getAdaptersDestaque().size());
        LinearLayout indicators = screen.findViewById(R.id.scroll_indicators);
        int visible = 0;
        for (int i = 0; i < indicators.getChildCount(); i++) {
            visible += indicators.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(4, visible);
        assertEquals(View.GONE, screen.findViewById(R.id.webview).getVisibility());

        // The second highlight is news 108.
        waitFor(() -> NoticiasViewController.getAdaptersDestaque().size() == 5);
        // Building page 0 of the second highlight gives a view whose image click starts that news
        // from the home.
        View page = NoticiasViewController.getAdaptersDestaque().get(1).getView(0, null, null);
        page.findViewById(R.id.destaque_imagem).performClick();
        Intent highlight = shadowOf(home).getNextStartedActivity();
        assertEquals(108, ((Noticia) highlight.getSerializableExtra("noticiaClicada")).getCodigo());
    }

    @Test
    public void aVideoShowsItsPlayerAndNoCategoryShowsOnlyTheCover() {
        // Row 5 is news 107, the one with a video_url.
        NoticiaViewController video = open(tapRow(5));
        assertEquals(View.VISIBLE, video.findViewById(R.id.webview).getVisibility());

        // Row 2 is news 109, without a category; the server counts no view yet: singular.
        server.override("/ws/getNoticiasVisualizacoes.php", 200, "{\"Visualizacoes\":[{\"views\":0}]}");
        NoticiaViewController plain = open(tapRow(2));
        assertEquals("1 visualização", text(plain, R.id.noticia_view_visualizacoes));
        // Without a category, only the cover's adapter exists.
        assertEquals(1, NoticiaViewController.getAdaptersDestaque().size());
        assertEquals(View.GONE, plain.findViewById(R.id.webview).getVisibility());
    }

    @Test
    public void leavingWhileItsPhotosArriveLeavesTheNextNewsWhole() {
        Intent first = tapRow(1);
        List<Runnable> held = new CopyOnWriteArrayList<>();
        // From here on every AsyncTask runnable waits in held until runHeld runs it, so the test
        // decides when each photo arrives.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ActivityController<NoticiaViewController> leaving =
                Robolectric.buildActivity(NoticiaViewController.class, first).setup();
        // The cover is shown; the next photo's download is held.
        while (NoticiaViewController.getAdaptersDestaque().isEmpty()
                || NoticiaViewController.getAdaptersDestaque().get(0).getImg() == null) {
            runHeld(held);
        }
        leaving.get().onBackPressed();
        // The first screen closes while its remaining downloads are still held, so they stay
        // pending into the next screen's run.
        leaving.pause().stop().destroy();

        // News 108, category 12: its cover and 2 photos.
        Robolectric.buildActivity(NoticiaViewController.class, tapRow(4)).setup();
        // Twenty rounds run whatever is held, including the first screen's late work as well as
        // the new screen's.
        for (int i = 0; i < 20; i++) {
            runHeld(held);
        }
        List<ListAdapterNoticiaFotos> adapters = NoticiaViewController.getAdaptersDestaque();
        // The static list must hold exactly news 108's three adapters, each with its image, even
        // after the first screen's late downloads ran.
        assertEquals(3, adapters.size());
        assertTrue(adapters.stream().allMatch(a -> a.getImg() != null));
    }

    /** The intent the share provider holds, from its package-private ActivityChooserModel. */
    private static Intent shareIntent(Context context) throws Exception {
        Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
        Method get = model.getMethod("get", Context.class, String.class);
        Method getIntent = model.getMethod("getIntent");
        get.setAccessible(true);
        getIntent.setAccessible(true);
        // Asking with ShareActionProvider's default history file name returns the model that the
        // menu's provider filled.
        Object chooser = get.invoke(null, context, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        return (Intent) getIntent.invoke(chooser);
    }

    @Test
    public void sharingSendsTitleAndLinkAndLogsIt() throws Exception {
        NoticiaViewController screen = open(tapRow(4));
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        Intent share = shareIntent(screen);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the title, a dash, the news link with its id, then the sending
        // suffix.
        assertEquals("Time da cidade vence clássico regional e assume a liderança"
                        + " - http://www.radio.example/noticia_view.php?id=108"
                        + " Enviado pelo app Rádio Aurora",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Selecting the share item logs N_d_s with the news id, and the test waits to see that log
        // on the server.
        screen.onOptionsItemSelected(menu.findItem(R.id.menu_item_share));
        waitFor(() -> server.received("log").stream()
                .anyMatch(l -> "N_d_s".equals(l.get("type")) && "108".equals(l.get("id"))));
    }
}
