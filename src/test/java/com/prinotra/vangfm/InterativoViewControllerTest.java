/*
 * Opens the interactive screen and selects the send action twice, once with the message field
 * empty and once with typed text. It checks the WhatsApp link each send starts and the log
 * requests the server received. In both sends the text parameter ends with SOURCE, so the empty
 * field sends only that suffix.
 */
package com.prinotra.vangfm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.view.menu.MenuBuilder;
import android.widget.EditText;
import android.widget.ListView;

import com.prinotra.vangfm.view_controllers.InterativoViewController;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class InterativoViewControllerTest extends StationTest {

    /**
     * Suffix that follows the typed message in the link's text parameter.
     */
    private static final String SOURCE = "\n\n Enviado pelo app Rádio Aurora";

    @Test
    public void sendOpensWhatsAppWithTheTypedMessage() {
        InterativoViewController screen = Robolectric.buildActivity(InterativoViewController.class)
                .setup().get();
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);

        screen.onOptionsItemSelected(menu.findItem(R.id.action_enviar));
        Intent empty = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, empty.getAction());
        assertEquals(SOURCE, empty.getData().getQueryParameter("text"));

        ListView list = screen.findViewById(android.R.id.list);
        // The message field sits in the list's second child, so the text is typed into that row's
        // view.
        EditText message = list.getChildAt(1).findViewById(R.id.text_message);
        // The spaces and the '&' check the text's encoding, since getQueryParameter decodes it
        // back to this same string.
        message.setText("ola radio, bom dia & boa musica");
        screen.onOptionsItemSelected(menu.findItem(R.id.action_enviar));
        Uri link = shadowOf(screen).getNextStartedActivity().getData();
        assertEquals("api.whatsapp.com", link.getHost());
        assertEquals("/send", link.getPath());
        assertEquals("5500900000000", link.getQueryParameter("phone"));
        assertEquals("ola radio, bom dia & boa musica" + SOURCE, link.getQueryParameter("text"));

        waitFor(() -> server.received("log").size() >= 3);
        List<String> types = new ArrayList<>();
        for (Map<String, String> log : server.received("log")) {
            types.add(log.get("type"));
        }
        // The three logs are checked by type, in the order the server received them.
        assertEquals(Arrays.asList("I", "I_wp", "I_wp"), types);
    }
}
