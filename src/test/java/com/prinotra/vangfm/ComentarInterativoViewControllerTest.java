/*
 * Drives the message form under Robolectric through rows rebuilt from its list adapter. It types
 * into each field's EditText, taps an emoticon, and presses the send button. The alert message
 * tells which check refused the form, and the test server's "mensagem" records show what was sent.
 */
package com.prinotra.vangfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.prinotra.vangfm.view_controllers.ComentarInterativoViewController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

/**
 * The message form: sender, recipient, message, an emoticon choice and the "Enviar" row.
 */
public class ComentarInterativoViewControllerTest extends StationTest {

    /**
     * Row positions of the form's fields in the screen's list. They must change if the screen's
     * item order changes.
     */
    private static final int DE = 2;
    private static final int PARA = 5;
    private static final int MENSAGEM = 8;
    private static final int EMOTICONS = 10;
    private static final int ENVIAR = 12;

    private ComentarInterativoViewController screen;

    /**
     * Every call builds a new row view, so values typed into it must be held by the screen, not by
     * the view.
     */
    private View row(int position) {
        ListView list = screen.findViewById(android.R.id.list);
        return list.getAdapter().getView(position, null, list);
    }

    private void type(int position, String text) {
        ((EditText) row(position).findViewById(R.id.editText)).setText(text);
    }

    /**
     * Answers the alert's message, or null when no alert appeared, which here means the send was
     * accepted.
     */
    private String send() {
        // Clearing first stops a dialog from an earlier send being mistaken for this one.
        ShadowAlertDialog.reset();
        row(ENVIAR).findViewById(R.id.button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() {
        screen = Robolectric.buildActivity(ComentarInterativoViewController.class).setup().get();
        assertEquals("Por favor, digite seu nome.", send());
        type(DE, "Ana");
        assertEquals("Por favor, digite o destinatário.", send());
        type(PARA, "Joao");
        assertEquals("Por favor, digite sua mensagem.", send());
        // The message was never typed, so the third refusal holds and nothing is posted.
        assertTrue(server.received("mensagem").isEmpty());
    }

    @Test
    public void filledFormWithAChosenEmoticonReachesTheServer() {
        screen = Robolectric.buildActivity(ComentarInterativoViewController.class).setup().get();
        type(DE, "Ana Paula");
        // The recipient and message hold characters a URL may not carry raw: accents, <, |, {, ^,
        // `, backslash, quotes, a bare % and an emoji. The assertions below require them to arrive
        // unchanged.
        type(PARA, "João <Ó|{^`\\}>");
        type(MENSAGEM, "Às vezes, 100% \"ótimo\" 😀");
        // The fourth emoticon is chosen. The alpha checks show a chosen image drawn at 255 and an
        // unchosen one dimmed to 80.
        row(EMOTICONS).findViewById(R.id.imagem4).performClick();
        assertEquals(255, ((ImageView) row(EMOTICONS).findViewById(R.id.imagem4)).getImageAlpha());
        assertEquals(80, ((ImageView) row(EMOTICONS).findViewById(R.id.imagem1)).getImageAlpha());
        // A null result means no refusal alert, so the form passed all checks.
        assertNull(send());

        List<Map<String, String>> received = server.received("mensagem");
        assertEquals(1, received.size());
        assertEquals("Ana Paula", received.get(0).get("de"));
        assertEquals("João <Ó|{^`\\}>", received.get(0).get("para"));
        assertEquals("Às vezes, 100% \"ótimo\" 😀", received.get(0).get("descricao"));
        // Choosing imagem4 sends this file name as the emoticon.
        assertEquals("smile_sarro.jpg", received.get(0).get("emoticon"));
        // A successful send closes the form.
        assertTrue(screen.isFinishing());
    }
}
