/*
 * Opens the About screen under Robolectric and checks three things: the texts of its rows, what a
 * tap on each row starts, and which log events reach the test server. Rows are rebuilt through the
 * list adapter with a null convertView. Taps go through performItemClick, and the started intent
 * is read back from the activity's shadow. Each test ends by checking the full ordered list of
 * logged types, so an extra or missing event fails the test.
 */
package com.prinotra.vangfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotra.vangfm.view_controllers.AboutViewController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class AboutViewControllerTest extends StationTest {

    private AboutViewController about;
    private ListView list;

    /**
     * Runs the activity through setup() so its list and adapter exist before any row is read.
     */
    private void open() {
        about = Robolectric.buildActivity(AboutViewController.class).setup().get();
        list = about.findViewById(android.R.id.list);
    }

    /**
     * Builds a fresh row each time instead of reading a visible child, so positions beyond the
     * screen can be checked too.
     */
    private String text(int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Answers null when the tap starts nothing, as for a section header.
     */
    private Intent tap(int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getItemIdAtPosition(position));
        return shadowOf(about).getNextStartedActivity();
    }

    /**
     * Waits until at least count log calls have arrived. It then answers every received type in
     * arrival order, so later calls still include the earlier ones.
     */
    private List<String> logTypes(int count) {
        waitFor(() -> server.received("log").size() >= count);
        List<String> types = new ArrayList<>();
        for (Map<String, String> log : server.received("log")) {
            types.add(log.get("type"));
        }
        return types;
    }

    @Test
    public void showsTheStationRowsAndTheFooter() {
        open();
        // Positions follow the screen's item list: 1 is a title row, 3 the about row with its link
        // in text3, 5 the contact header, and 6 the phone row.
        assertEquals("A Rádio", text(1, R.id.text1));
        assertEquals("Marca mais lembrada", text(3, R.id.text1));
        assertEquals("radioaurora.example", text(3, R.id.text3));
        assertEquals("CONTATO", text(5, R.id.text));
        assertEquals("Telefone", text(6, R.id.text1));
        assertEquals("(54) 3000-0101", text(6, R.id.text2));
        assertEquals("devstudio.example", text(11, R.id.text2));
        // Position 12 is the footer, which uses its own label ids rather than text1/text2.
        View footer = list.getAdapter().getView(12, null, list);
        // The year is read from the clock at test time, so the expectation follows the current
        // year.
        assertEquals("© Rádio Aurora " + Calendar.getInstance().get(Calendar.YEAR),
                ((TextView) footer.findViewById(R.id.main_label)).getText().toString());
        assertEquals("v2.7.1", ((TextView) footer.findViewById(R.id.second_label)).getText());
        // Opening the screen alone logs exactly one "A".
        assertEquals(Arrays.asList("A"), logTypes(1));
    }

    @Test
    public void phoneRowAsksForThePermissionBeforeCalling() {
        open();
        // Without CALL_PHONE, Robolectric records the permission request as a started activity
        // with this action, and no call is placed.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, tap(6).getAction());
        // The permission request was the only activity started, so no call intent follows it.
        assertNull(shadowOf(about).getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadowOf(about).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE),
                Arrays.asList(request.requestedPermissions));

        // After the grant, a second tap on the same row goes straight to the call.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = tap(6);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The displayed number "(54) 3000-0101" loses its space in the tel: URI.
        assertEquals("tel:(54)3000-0101", call.getDataString());
        // Each phone tap logs "A_t" even when it only asks for permission, so two taps give two
        // entries after the opening "A".
        assertEquals(Arrays.asList("A", "A_t", "A_t"), logTypes(3));
    }

    @Test
    public void contactRowsAndTheSiteLinkOpenTheirAddresses() {
        open();
        // The chat link carries the number in phone and an empty text parameter.
        assertEquals("http://api.whatsapp.com/send?phone=5554990000202&text=",
                tap(7).getDataString());
        Intent mail = tap(8);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:jornalismo@radioaurora.example?subject=Contato - Aplicativo&body=",
                mail.getDataString());
        assertEquals("http://devstudio.example", tap(11).getDataString());
        // The header at position 5 starts nothing. It also logs nothing, as the five-entry list
        // below confirms.
        assertNull(tap(5));

        View aboutRow = list.getAdapter().getView(3, null, list);
        // The link text is clicked directly, not through the list, because its handler is openUrl
        // on the screen.
        aboutRow.findViewById(R.id.text3).performClick();
        assertEquals("http://radioaurora.example",
                shadowOf(about).getNextStartedActivity().getDataString());
        // One type per action in order: open, chat, mail, developer site, then the station site.
        assertEquals(Arrays.asList("A", "A_wp", "A_m", "A_aw", "A_w"), logTypes(5));
    }
}
