package com.prinotra.vangfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.prinotra.vangfm.view_controllers.NoticiaViewController;
import com.prinotra.vangfm.view_controllers.NoticiasViewController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/**
 * A push about news 108 posts a notification, and opening it shows that news fetched by id.
 */
public class PushTest extends StationTest {

    private static final String MESSAGE = "Time da cidade assume a liderança";

    /** Hands the push to the app's listener service; the notification it posted. */
    private static Notification receivePush() {
        Bundle push = new Bundle();
        // "from" is read as the sender, and every other entry becomes the data payload ("message",
        // "type", "code").
        push.putString("from", "/topics/noticias");
        push.putString("message", MESSAGE);
        push.putString("type", "N");
        push.putString("code", "108");
        // Nothing delivers pushes here, so the service is created and called directly.
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the service to post its notification with id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        // The notification's channel must already be registered with the manager.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        return notification;
    }

    @Test
    public void aPushPostsANotificationThatOpensTheHomeWithItsCode() {
        Notification notification = receivePush();
        assertEquals("Rádio Aurora", notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals(MESSAGE, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The intent wrapped inside the notification's PendingIntent, which is what tapping the
        // notification would launch.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NoticiasViewController.class.getName(), open.getComponent().getClassName());
        assertEquals("N", open.getStringExtra("type"));
        assertEquals("108", open.getStringExtra("code"));
    }

    @Test
    public void openingTheNotificationShowsTheNewsFetchedById() {
        Intent open = shadowOf(receivePush().contentIntent).getSavedIntent();
        ActivityController<NoticiasViewController> homeController =
                Robolectric.buildActivity(NoticiasViewController.class, open).setup();
        NoticiasViewController home = homeController.get();
        // A home opened with type "N" and a code starts the news screen straight away, and that
        // screen's intent is captured here.
        Intent noticia = shadowOf(home).getNextStartedActivity();
        assertEquals(NoticiaViewController.class.getName(), noticia.getComponent().getClassName());

        NoticiaViewController screen = Robolectric.buildActivity(NoticiaViewController.class, noticia)
                .setup().get();
        TextView views = screen.findViewById(R.id.noticia_view_visualizacoes);
        // Waits for the view count text, which the screen fills in after its own request to the
        // server.
        waitFor(() -> views.getText().length() > 0);
        assertEquals("341 visualizações", views.getText().toString());
        assertEquals("Time da cidade vence clássico regional e assume a liderança",
                ((TextView) screen.findViewById(R.id.noticia_view_titulo)).getText().toString());
        assertEquals("João Pereira",
                ((TextView) screen.findViewById(R.id.noticia_view_autor)).getText().toString());
        // The news was fetched once, by its id, from getNoticia.
        assertEquals(1, server.requests().stream()
                .filter(r -> r.equals("/ws/getNoticia.php?noticia_id=108")).count());

        // Closes the home once loaded, which stops its highlight timer (it would run on in later
        // tests).
        waitFor(() -> ((ListView) home.findViewById(android.R.id.list)).getAdapter() != null);
        // Waits for the home's list to load before destroying it, so no work is left running from
        // it.
        homeController.destroy();
    }
}
