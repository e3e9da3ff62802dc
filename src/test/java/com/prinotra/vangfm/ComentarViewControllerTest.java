/*
 * Opens the comment form for a chosen news item and drives its name and comment rows and its send
 * button through the list adapter. The alert message, or its absence, shows whether the form
 * refused the input. The test server's "comentario" records and AppDelegate's success flag show
 * what was sent. Other cases cover the sender address and a send made while the server is down.
 */
package com.prinotra.vangfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.prinotra.vangfm.model.Noticia;
import com.prinotra.vangfm.view_controllers.ComentarViewController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The comment form: name and comment rows, and the "Enviar" row that sends them for the selected
 * news item.
 */
public class ComentarViewControllerTest extends StationTest {

    private static final int NOME = 2;
    private static final int COMENTARIO = 5;
    private static final int ENVIAR = 7;

    /**
     * Sets the selected news item before the activity starts, because the form sends that item's
     * code with the comment.
     */
    private ComentarViewController open() {
        Noticia noticia = new Noticia();
        noticia.setCodigo(108);
        // The form reads this code from app when sending, and the server receives it as "108".
        app.setNoticiaSelecionada(noticia);
        return Robolectric.buildActivity(ComentarViewController.class).setup().get();
    }

    private static void type(ComentarViewController screen, int row, String text) {
        ListView list = screen.findViewById(android.R.id.list);
        ((EditText) list.getAdapter().getView(row, null, list).findViewById(R.id.editText)).setText(text);
    }

    /**
     * Answers null when no alert is shown after the press, which here means the send was accepted.
     */
    private static String send(ComentarViewController screen) {
        // Clears old dialogs so only one raised by this press is read.
        ShadowAlertDialog.reset();
        ListView list = screen.findViewById(android.R.id.list);
        list.getAdapter().getView(ENVIAR, null, list).findViewById(R.id.button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void emptyNameOrCommentIsRefused() {
        ComentarViewController screen = open();
        // A comment without a name is refused first, so the name check comes before the comment
        // check.
        type(screen, COMENTARIO, "Bela materia");
        assertEquals("Por favor, digite seu nome.", send(screen));
        type(screen, NOME, "Ana");
        // Clearing the comment makes the second check fail, even with a name present.
        type(screen, COMENTARIO, "");
        assertEquals("Por favor, digite seu comentário.", send(screen));
        // After two refusals nothing was posted and the form stays open.
        assertTrue(server.received("comentario").isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void filledFormReachesTheServerAndCloses() throws Exception {
        ComentarViewController screen = open();
        type(screen, NOME, "Zé Ninguém");
        type(screen, COMENTARIO, "Às vezes, 100% \"ótimo\" 😀");
        assertNull(send(screen));
        List<Map<String, String>> received = server.received("comentario");
        assertEquals(1, received.size());
        // Taken from the item set in open(), not typed by the user.
        assertEquals("108", received.get(0).get("noticia"));
        assertEquals("Zé Ninguém", received.get(0).get("de"));
        assertEquals("Às vezes, 100% \"ótimo\" 😀", received.get(0).get("descricao"));
        // The sender's address as the machine gives it (a space when it has none), then "android".
        List<String> addresses = new ArrayList<>();
        for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(nic.getInetAddresses())) {
                // Every non-loopback address is accepted because the test cannot know which one
                // the screen picks.
                if (!address.isLoopbackAddress()) {
                    addresses.add(address.getHostAddress() + "android");
                }
            }
        }
        // On a machine with no such address, the only accepted value is the space form.
        if (addresses.isEmpty()) {
            addresses.add(" android");
        }
        // The address must match one of the machine's own, with "android" appended.
        assertTrue(addresses.contains(received.get(0).get("ip")));
        assertTrue(app.isComentarioEnviadoComSucesso());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedSendWarnsAndStays() {
        ComentarViewController screen = open();
        type(screen, NOME, "Ana");
        type(screen, COMENTARIO, "Oi");
        // Stopping the server makes the send fail to connect, which gives the connection warning
        // below.
        server.stop();
        assertEquals("Não foi possível conectar ao servidor. Por favor confira sua conexão com a "
                + "internet e tente novamente.", send(screen));
        // A failed send leaves the success flag false and keeps the form open so the user can
        // retry.
        assertFalse(app.isComentarioEnviadoComSucesso());
        assertFalse(screen.isFinishing());
    }
}
