/*
 * Tests the list version of the editions screen, whose adapter holds date rows and ListItemJM
 * cover rows. openWithCovers builds the screen and waits until the adapter exists and no
 * ListItemJM row lacks its bitmap. coverColor reads a cover's top-left pixel so it can be compared
 * with the color the server gives each file. The static instances of both edition screens are
 * cleared before each test, so each open starts from nothing.
 */
package com.prinotra.vangfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotra.vangfm.list_setup.ListItemJM;
import com.prinotra.vangfm.view_controllers.JMRecyclerViewController;
import com.prinotra.vangfm.view_controllers.JMViewController;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import station.StationServer;

/**
 * Runs as a Portuguese device, the station's audience: SimpleDateFormat names the months in the
 * default locale, which is en_US under Robolectric otherwise ("14 de June de 2024").
 */
@Config(qualifiers = "pt-rBR")
public class JMViewControllerTest extends StationTest {

    private JMViewController screen;
    private ListView list;

    @Before
    public void forgetEarlierScreens() {
        JMRecyclerViewController.setActivityInstance(null);
        JMViewController.setActivityInstance(null);
    }

    /** Opens the screen and waits until every cover row holds its bitmap. */
    private ListAdapter openWithCovers() {
        screen = Robolectric.buildActivity(JMViewController.class).setup().get();
        list = screen.findViewById(android.R.id.list);
        waitFor(() -> {
            ListAdapter adapter = list.getAdapter();
            // The adapter null check is part of the loop condition, so a missing adapter skips the
            // loop and the wait returns false.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                Object row = adapter.getItem(i);
                if (row instanceof ListItemJM && ((ListItemJM) row).getImg() == null) {
                    return false;
                }
            }
            return adapter != null;
        });
        return list.getAdapter();
    }

    private static int coverColor(ListAdapter adapter, int position) {
        // Masking with 0xFFFFFF drops the alpha byte and leaves only the RGB value for the
        // comparison.
        return ((ListItemJM) adapter.getItem(position)).getImg().getPixel(0, 0) & 0xFFFFFF;
    }

    @Test
    public void showsEachEditionUnderItsDateWithItsCover() {
        ListAdapter adapter = openWithCovers();
        // There are eight rows for four editions: the positions checked below put dates at even
        // positions and covers at odd ones.
        assertEquals(8, adapter.getCount());
        TextView date = adapter.getView(0, null, list).findViewById(R.id.titulo);
        assertEquals("14 de Junho de 2024", date.getText());
        date = adapter.getView(6, null, list).findViewById(R.id.titulo);
        assertEquals("8 de Março de 2024", date.getText());
        assertEquals(StationServer.colorOf("capa_34.jpg"), coverColor(adapter, 1));
        assertEquals(StationServer.colorOf("capa_31.jpg"), coverColor(adapter, 7));
        List<String> asked = new ArrayList<>();
        for (Map<String, String> image : server.received("imagem")) {
            asked.add(image.get("img"));
        }
        // One cover request per edition, made in list order.
        assertEquals(Arrays.asList("capa_34.jpg", "capa_33.jpg", "capa_32.jpg", "capa_31.jpg"),
                asked);
    }

    @Test
    public void aReopenedScreenShowsItsOwnCovers() {
        openWithCovers();
        server.override("/ws/getEdicoes.php", 200,
                "{\"Edicoes\":[{\"id\":31,\"data\":\"08/03/2024\",\"titulo\":\"Edição 31\","
                + "\"imagem\":\"capa_31.jpg\"}]}");
        // The second open must show the new response's cover at position 1, not capa_34 from the
        // earlier screen.
        ListAdapter adapter = openWithCovers();
        assertEquals(StationServer.colorOf("capa_31.jpg"), coverColor(adapter, 1));
    }

    @Test
    public void tappingACoverOpensThatEditionsPdf() {
        ListAdapter adapter = openWithCovers();
        list.performItemClick(adapter.getView(2, null, list), 2, list.getItemIdAtPosition(2));
        // Position 2 is a date row, and clicking it starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        list.performItemClick(adapter.getView(3, null, list), 3, list.getItemIdAtPosition(3));
        String link = shadowOf(screen).getNextStartedActivity().getDataString();
        // Position 3 is the cover of the 10/05/2024 edition.
        assertTrue(link, link.endsWith("/JM/10052024.pdf"));
        waitFor(() -> server.received("log").size() >= 2);
        assertEquals("J_d", server.received("log").get(1).get("type"));
    }
}
