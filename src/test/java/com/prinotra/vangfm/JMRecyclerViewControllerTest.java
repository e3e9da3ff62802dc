/*
 * Tests the editions RecyclerView screen against the server. It covers dated rows with covers, a
 * tap that opens an edition's PDF and logs it, pull to refresh loading a new list, and the center
 * message for an empty or failed load. Before each test it clears the static instances of both
 * edition screens and the ImageRequester singleton. row forces a measure and layout at 1080 by
 * 8000 so the layout manager has views for the positions asked. pullToRefresh calls the
 * SwipeRefreshLayout's listener directly.
 */
package com.prinotra.vangfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.prinotra.vangfm.util.ImageRequester;
import com.prinotra.vangfm.view_controllers.JMRecyclerViewController;
import com.prinotra.vangfm.view_controllers.JMViewController;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import station.StationServer;

/**
 * Runs as a Portuguese device, the station's audience: SimpleDateFormat names the months in the
 * default locale, which is en_US under Robolectric otherwise ("14 de June de 2024").
 */
@Config(qualifiers = "pt-rBR")
public class JMRecyclerViewControllerTest extends StationTest {

    private JMRecyclerViewController screen;
    private RecyclerView recycler;

    /**
     * Also drops the app-wide ImageRequester: its Volley ImageLoader marks a batch of covers as
     * pending until a delayed main-looper task delivers them, and Robolectric clears that task at
     * the end of a test, which would leave every later cover undelivered.
     */
    @Before
    public void forgetEarlierScreens() throws Exception {
        JMRecyclerViewController.setActivityInstance(null);
        JMViewController.setActivityInstance(null);
        // instance is a private static field, so it is reached by reflection and set to null; the
        // next screen then builds a new requester.
        Field requester = ImageRequester.class.getDeclaredField("instance");
        requester.setAccessible(true);
        requester.set(null, null);
    }

    private void open() {
        screen = Robolectric.buildActivity(JMRecyclerViewController.class).setup().get();
        recycler = screen.findViewById(R.id.recycler_view);
    }

    private View row(int position) {
        // Without a measure and layout pass the recycler binds no rows, and findViewByPosition
        // returns null for any position.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 8000);
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    private CharSequence date(int position) {
        return ((TextView) row(position).findViewById(R.id.titulo)).getText();
    }

    private String centerText() {
        TextView center = screen.findViewById(R.id.center_text);
        // Null while the center text is hidden, so callers can wait for it to appear or to change.
        return center.getVisibility() == View.VISIBLE ? center.getText().toString() : null;
    }

    private void pullToRefresh() throws Exception {
        SwipeRefreshLayout swipe = screen.findViewById(R.id.simpleSwipeRefreshLayout);
        // mListener is SwipeRefreshLayout's private listener field, and calling its onRefresh does
        // what a swipe would, without any touch events.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void listsTheEditionsWithDatesAndCovers() {
        open();
        waitFor(() -> recycler.getAdapter() != null);
        // The server's default response holds four editions, and their dates are written out in
        // Portuguese.
        assertEquals(4, recycler.getAdapter().getItemCount());
        assertEquals("14 de Junho de 2024", date(0));
        assertEquals("8 de Março de 2024", date(3));

        NetworkImageView cover = row(0).findViewById(R.id.imagem);
        // Volley's ImageLoader hands out the covers it batched 100 ms later by the looper's clock.
        waitFor(() -> {
            // Advancing the main looper inside the condition gives each poll a chance to run the
            // delivery task.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return cover.getDrawable() instanceof BitmapDrawable;
        });
        Bitmap bitmap = ((BitmapDrawable) cover.getDrawable()).getBitmap();
        // getPixel returns ARGB, so the opaque alpha is ORed onto the RGB color the server gives
        // this file.
        assertEquals(0xFF000000 | StationServer.colorOf("capa_34.jpg"), bitmap.getPixel(0, 0));
        Map<String, String> asked = new HashMap<>();
        asked.put("img", "capa_34.jpg");
        asked.put("tn", "arquivos/img_capa/");
        asked.put("w", "1200");
        asked.put("h", "1800");
        // The cover request names the file, the folder in tn and a size of 1200 by 1800.
        assertTrue(server.received("imagem").contains(asked));
    }

    @Test
    public void tappingAnEditionOpensItsPdf() {
        open();
        waitFor(() -> recycler.getAdapter() != null);
        // Row 1 is the 10/05/2024 edition, whose PDF name is its date with the slashes removed.
        row(1).performClick();
        String link = shadowOf(screen).getNextStartedActivity().getDataString();
        assertTrue(link, link.endsWith("/JM/10052024.pdf"));
        waitFor(() -> server.received("log").size() >= 2);
        // The tap's log is the second one received, at index 1, with type J_d.
        assertEquals("J_d", server.received("log").get(1).get("type"));
    }

    @Test
    public void pullToRefreshLoadsTheEditionsAgain() throws Exception {
        open();
        waitFor(() -> recycler.getAdapter() != null);
        RecyclerView.Adapter<?> first = recycler.getAdapter();
        server.override("/ws/getEdicoes.php", 200,
                "{\"Edicoes\":[{\"id\":35,\"data\":\"05/07/2024\",\"titulo\":\"Edição 35\","
                + "\"imagem\":\"capa_31.jpg\"}]}");
        pullToRefresh();
        // The refresh installs a new adapter, so the wait compares it by identity with the first.
        waitFor(() -> recycler.getAdapter() != first);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("5 de Julho de 2024", date(0));
        SwipeRefreshLayout swipe = screen.findViewById(R.id.simpleSwipeRefreshLayout);
        // Once the new list has loaded, the refresh indicator must have stopped.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void noEditionsAndAServerDownShowTheirMessages() throws Exception {
        // Set before open, so the very first load already gets an empty Edicoes array.
        server.override("/ws/getEdicoes.php", 200, "{\"Edicoes\":[]}");
        open();
        waitFor(() -> centerText() != null);
        assertEquals("Nenhuma edição encontrada", centerText());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());

        server.override("/ws/getEdicoes.php", 500, "{}");
        pullToRefresh();
        // The 500 on refresh must replace the empty message with the failure message; waiting for
        // the text to change avoids reading the old one.
        waitFor(() -> !"Nenhuma edição encontrada".equals(centerText()));
        assertEquals("Não foi possível carregar as edições", centerText());
    }
}
