/*
 * Stand-in for Firebase's FirebaseMessagingService. Here nothing delivers pushes from Google's
 * servers: the host (or a test) creates the service and hands it a RemoteMessage.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
