/*
 * Drives the featured screen against StationTest's server. One test waits for the progress bar to
 * go, checks the title and the loaded image, then selects each menu item and inspects the intent
 * it started. The other takes the network away first and checks that a menu item starts nothing.
 * Menu items come from inflating the screen's own menu into a MenuBuilder and passing them to
 * onOptionsItemSelected.
 */
package com.prinotra.vangfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.widget.ImageView;

import com.prinotra.vangfm.view_controllers.DestaqueViewController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The featured screen shows the destaque's title and image, and its menu opens the address, a
 * call and the website.
 */
public class DestaqueTest extends StationTest {

    @Test
    public void showsTheDestaqueAndItsMenuOpensAddressCallAndWebsite() {
        DestaqueViewController screen = Robolectric.buildActivity(DestaqueViewController.class)
                .setup().get();
        View progress = screen.findViewById(R.id.progressBar);
        // The assertions below run only once the progress bar is hidden, which the test takes as
        // the end of loading.
        waitFor(() -> progress.getVisibility() != View.VISIBLE);
        assertEquals("Móveis Serrana", screen.getTitle().toString());
        ImageView image = screen.findViewById(R.id.destaqueImg);
        assertEquals(720, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // Besides the decoded bitmap's width, the server must have been asked for this exact image
        // path.
        assertTrue(server.requests().contains("/destaque/42_480h.jpg"));

        // A MenuBuilder takes the action bar's place, so onCreateOptionsMenu fills it and findItem
        // returns the screen's real items by id.
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(R.id.action_endereco));
        // getNextStartedActivity removes the intent it returns, so each menu action below sees
        // only its own intent.
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:0,0?q=Rua+das+Flores,+120+-+Centro", map.getDataString());

        // The number dialled is what the code takes after the '-' of "(54) 3000-1234".
        screen.onOptionsItemSelected(menu.findItem(R.id.action_telefone));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1234", call.getDataString());

        screen.onOptionsItemSelected(menu.findItem(R.id.action_website));
        Intent site = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.moveisserrana.example", site.getDataString());
    }

    @Test
    public void offlineItsMenuOpensNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the ConnectivityManager report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DestaqueViewController screen = Robolectric.buildActivity(DestaqueViewController.class)
                .setup().get();
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(R.id.action_telefone));
        // Offline, the telephone action starts no activity at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
