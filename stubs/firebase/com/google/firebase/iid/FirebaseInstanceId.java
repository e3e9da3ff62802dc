/*
 * Stand-in for Firebase's FirebaseInstanceId. Without Google's push servers no real token can be
 * had, so this gives each install a random token, made on first use and kept in the app's
 * preferences, so it stays the same across starts.
 */
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFERENCES = "firebase_instance_id";
    private static final String TOKEN = "token";

    private static FirebaseInstanceId instance;

    public static FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        SharedPreferences preferences = FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences(PREFERENCES, 0);
        String token = preferences.getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(TOKEN, token).apply();
        }
        return token;
    }
}
