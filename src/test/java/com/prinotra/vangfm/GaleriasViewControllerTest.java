/*
 * Checks the galleries screen against the server: the rows and their images, the total row, the
 * empty-list message, and that an already open home list keeps its row count. loaded waits for the
 * list's adapter, and image and shown rebuild a row and test whether its ImageView holds a bitmap.
 * One test sends every AsyncTask runnable into a list through
 * ShadowPausedAsyncTask.overrideExecutor and releases them with runHeld. That lets it see the rows
 * before any image request reaches the server.
 */
package com.prinotra.vangfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotra.vangfm.view_controllers.GaleriasViewController;
import com.prinotra.vangfm.view_controllers.NoticiasViewController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The galleries screen lists what the server sends, and leaves the home's news list alone.
 */
public class GaleriasViewControllerTest extends StationTest {

    /**
     * Returns the list once the screen has set an adapter on android.R.id.list; it does not wait
     * for any image.
     */
    private static ListView loaded(android.app.Activity screen) {
        ListView list = screen.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void listsTheServersGalleriesWithTheirImages() {
        GaleriasViewController screen =
                Robolectric.buildActivity(GaleriasViewController.class).setup().get();
        ListView list = loaded(screen);
        ListAdapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        String total = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            int position = i;
            // Images arrive separately from the rows, so before reading row i the test waits until
            // a fresh view of it either has no image view or shows a bitmap.
            waitFor(() -> image(list, position) == null || shown(image(list, position)));
            View row = adapter.getView(i, null, list);
            TextView titulo = row.findViewById(R.id.titulo);
            // Only some rows carry a titulo or a text_total, so each is read only when present; a
            // row with neither adds nothing.
            if (titulo != null) {
                titles.add(titulo.getText().toString());
                ImageView imagem = row.findViewById(R.id.imagem);
                assertEquals(View.VISIBLE, imagem.getVisibility());
                assertTrue(shown(imagem));
            }
            TextView textTotal = row.findViewById(R.id.text_total);
            if (textTotal != null) {
                total = textTotal.getText().toString();
            }
        }
        assertEquals(List.of("Festival de Inverno", "Clássico Regional", "Safra da Uva"), titles);
        assertEquals("3 galerias listadas", total);
        // There is one image request per gallery, and the first one asks for galeria_23.jpg.
        assertEquals(3, server.received("imagem").size());
        assertEquals("galeria_23.jpg", server.received("imagem").get(0).get("img"));
    }

    /** The image view of the row at position, built anew; null on a row without one. */
    private static ImageView image(ListView list, int position) {
        return list.getAdapter().getView(position, null, list).findViewById(R.id.imagem);
    }

    private static boolean shown(ImageView imagem) {
        // Only a BitmapDrawable with a non-null bitmap counts as shown; a drawable of any other
        // type does not.
        return imagem.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) imagem.getDrawable()).getBitmap() != null;
    }

    @Test
    public void rowsAreBuiltWithoutWaitingForTheirImages() {
        List<Runnable> held = new CopyOnWriteArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        GaleriasViewController screen =
                Robolectric.buildActivity(GaleriasViewController.class).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        // While the executor is held, the list's loading task runs only when runHeld releases it,
        // so the loop keeps releasing work until the adapter appears.
        while (list.getAdapter() == null) {
            runHeld(held);
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ImageView imagem = image(list, i);
            // The rows exist at this point, yet no image has been shown or requested, so building
            // a row does not wait on its image.
            assertTrue(imagem == null || !shown(imagem));
        }
        assertTrue(server.received("imagem").isEmpty());

        // Releasing the held work lets the image downloads run.
        runHeld(held);
        assertEquals(3, server.received("imagem").size());
        assertTrue(shown(image(list, 0)));
    }

    @Test
    public void noGalleriesSaysSo() {
        // An empty Galeria array must make the screen show its empty message.
        server.override("/ws/getGaleria.php", 200, "{\"Galeria\":[]}");
        GaleriasViewController screen =
                Robolectric.buildActivity(GaleriasViewController.class).setup().get();
        loaded(screen);
        TextView nenhum = screen.findViewById(R.id.text_nenhum);
        assertEquals(View.VISIBLE, nenhum.getVisibility());
        assertEquals("Nenhuma galeria encontrada", nenhum.getText().toString());
    }

    @Test
    public void loadingTheGalleriesLeavesTheHomeListAsItWas() {
        NoticiasViewController home =
                Robolectric.buildActivity(NoticiasViewController.class).setup().get();
        ListView homeList = loaded(home);
        int rows = homeList.getAdapter().getCount();

        loaded(Robolectric.buildActivity(GaleriasViewController.class).setup().get());
        // The home adapter's count, taken before the galleries loaded, must be unchanged.
        assertEquals(rows, homeList.getAdapter().getCount());
    }
}
