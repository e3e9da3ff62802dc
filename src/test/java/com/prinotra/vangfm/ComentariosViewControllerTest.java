/*
 * Loads comments into AppDelegate, opens the comments screen, and reads its rows back as joined
 * texts. These check the per-comment lines, the total row and the empty message. A further test
 * opens the comment form from the options menu. It then resumes the screen to check that one
 * confirmation alert is shown once for a sent comment.
 */
package com.prinotra.vangfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotra.vangfm.model.Comentario;
import com.prinotra.vangfm.view_controllers.ComentarViewController;
import com.prinotra.vangfm.view_controllers.ComentariosViewController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments screen lists the comments AppDelegate holds, opens the form from its menu, and
 * confirms a sent comment once when the user comes back.
 */
public class ComentariosViewControllerTest extends StationTest {

    /**
     * Each comment gets the same fixed address, since the rows never show it.
     */
    private static Comentario comentario(String data, String hora, String de, String texto) {
        Comentario c = new Comentario();
        c.setData(data);
        c.setHora(hora);
        c.setDe(de);
        c.setDescricao(texto);
        c.setIp("10.0.0.1android");
        return c;
    }

    /** The texts of every row of the screen's list, joined per row with " | ". */
    private ArrayList<String> rows(ComentariosViewController screen) {
        // The adapter is set once loading finishes, so rows must wait for it before reading.
        ListView list = screen.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            StringBuilder line = new StringBuilder();
            // A row may hold only some of these ids. A comment row gives date, author and text,
            // and the total row gives only text_total.
            for (int id : new int[]{R.id.text_data, R.id.text_de, R.id.text_comentario, R.id.text_total}) {
                TextView text = row.findViewById(id);
                if (text != null) {
                    line.append(line.length() == 0 ? "" : " | ").append(text.getText());
                }
            }
            // Rows with none of the four texts, such as spacers, are left out of the result.
            if (line.length() > 0) {
                rows.add(line.toString());
            }
        }
        return rows;
    }

    /**
     * The comments are stored in app before the activity starts, because the screen lists what app
     * holds.
     */
    private ComentariosViewController open(Comentario... comentarios) {
        ArrayList<Comentario> list = new ArrayList<>();
        for (Comentario c : comentarios) {
            list.add(c);
        }
        app.setArrayComentarios(list);
        return Robolectric.buildActivity(ComentariosViewController.class).setup().get();
    }

    @Test
    public void listsTheCommentsWithTheirTotal() {
        ComentariosViewController screen = open(
                comentario("12/06/2024", "14:30", "Ana", "Muito bom"),
                comentario("11/06/2024", "09:05", "Joao", "Parabens pela noticia"));
        // The time joins the date with " às ", and the author gets " escreveu:". The total row
        // comes last and uses the plural for two comments.
        assertEquals(List.of(
                "12/06/2024 às 14:30 | Ana escreveu: | Muito bom",
                "11/06/2024 às 09:05 | Joao escreveu: | Parabens pela noticia",
                "2 comentários listados"), rows(screen));
        // The "none" message stays hidden while comments exist.
        assertEquals(View.GONE, ((View) screen.findViewById(R.id.text_nenhum)).getVisibility());
    }

    @Test
    public void oneCommentIsSingularAndNoneSaysSo() {
        // With one comment the total row, at index 1, uses the singular wording.
        assertEquals("1 comentário listado",
                rows(open(comentario("12/06/2024", "14:30", "Ana", "Oi"))).get(1));

        ComentariosViewController empty = open();
        // With no comments the list yields no rows, not even a total.
        assertEquals(List.of(), rows(empty));
        TextView nenhum = empty.findViewById(R.id.text_nenhum);
        assertEquals(View.VISIBLE, nenhum.getVisibility());
        assertEquals("Nenhum comentário encontrado", nenhum.getText().toString());
    }

    @Test
    public void menuOpensTheFormAndASentCommentIsConfirmedOnce() {
        // The controller is kept so the test can pause and resume the same screen later.
        ActivityController<ComentariosViewController> controller =
                Robolectric.buildActivity(ComentariosViewController.class).setup();
        ComentariosViewController screen = controller.get();
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(R.id.action_comentar));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ComentarViewController.class.getName(), started.getComponent().getClassName());
        // Opening the form does not show the confirmation, because nothing has been sent yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Setting the flag stands in for a successful send from the form. The next resume must
        // show the confirmation.
        app.setComentarioEnviadoComSucesso(true);
        controller.pause().resume();
        assertEquals("Sua mensagem foi enviada para aprovação.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // After the reset, any dialog found can only come from the next resume.
        ShadowAlertDialog.reset();
        controller.pause().resume();
        // The second resume shows nothing, so the confirmation appears only once per sent comment.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
