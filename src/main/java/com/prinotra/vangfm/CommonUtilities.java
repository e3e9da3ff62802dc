/*
 * Groups static strings for a server address, a sender identifier, an intent extra key, a log tag
 * and a broadcast action, plus a static display method taking a context and a message.
 */
package com.prinotra.vangfm;

import android.content.Context;

public final class CommonUtilities {

    public static final String SERVER_URL = "http://push.example/notification/addToken.php";
    // Google project id
    public static final String SENDER_ID = "YOUR_SENDER_ID";
    static final String EXTRA_MESSAGE = "message";
    static final String TAG = "GCMDemo";
    public static final String DISPLAY_MESSAGE_ACTION =
            "com.google.android.gcm.demo.app.DISPLAY_MESSAGE";

    static void displayMessage(Context context, String message) {

    }
}
