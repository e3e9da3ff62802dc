/*
 * Receives Firebase push messages and turns each one into a single high-priority notification that
 * opens NoticiasViewController. onMessageReceived reads message, code and type from the data
 * payload and decides whether sound is wanted. sendNotification then records the notification's
 * type and id in the shared AppDelegate, builds the tap intent and notification, and posts it. On
 * Android O and later the channel is created just before posting.
 */
package com.prinotra.vangfm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.view_controllers.NoticiasViewController;

import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyFcmListenerService";
    private static final String CHANNEL_ID = "media_playback_channel_biotrigo";

    /**
     * Shared singleton state: sendNotification writes the notification details here so other
     * screens can read them once the user taps.
     */
    AppDelegate appDelegate = AppDelegate.getInstance();

    /**
     * Non-empty means "play the notification sound"; this class sets it but never clears it, so
     * once a six-entry payload arrives, later notifications from this instance also get sound.
     */
    String globalSound = "";

    /**
     * Recreating a channel with an existing id does not duplicate it, so calling this before every
     * notify is harmless.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

// The user-visible name of the channel.
        CharSequence name = "Media playback";
// The user-visible description of the channel.
        String description = "Media playback controls";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
// Configure the notification channel.
        mChannel.setDescription(description);
        mChannel.setShowBadge(false);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        mNotificationManager.createNotificationChannel(mChannel);
    }

    /**
     * Called when message is received.
     *
     * @param message The RemoteMessage object.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        // The payload must carry "message" and "type" entries; if either is absent, its toString
        // call throws a NullPointerException.
        Map data = message.getData();
        String msg = data.get("message").toString();
        // Defaults to "0" so the Integer.parseInt in sendNotification has a number when no code is
        // sent; a non-numeric code makes that parse throw.
        String code = "0";

        if (data.get("code") != null) {
            code = data.get("code").toString();
        }

        String type = data.get("type").toString();
        // A payload with six entries asks for the notification sound
        if (data.size() == 6) {
            globalSound = "true";
        }

        if (from.startsWith("/topics/")) {
            // message received from some topic.
        }

        sendNotification(msg, type, code);
    }

    private void sendNotification(String message, String type, String code) {
        appDelegate.setTypeNotification(type);
        appDelegate.setFromNotification(true);
        appDelegate.setNotificationClicked(true);
        appDelegate.setNotificationId(Integer.parseInt(code));

        Intent intent = new Intent(this, NoticiasViewController.class);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, replacing its extras
        // with the latest type and code.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // A null URI means the notification gets no sound from setSound.
        Uri defaultSoundUri = null;
        if (globalSound != null && !globalSound.equals("")) {
            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.ic_launcher_small)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setVibrate(new long[]{0L, 100L, 100L, 100L, 100L})
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(0)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setTicker(message)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        // A fixed id of 0 means each new notification replaces the one already shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }


}
