/*
 * Registers a push token with the server: set stores the token and calls execute, and
 * doInBackground POSTs an empty JSON object to addToken.php with the token in the query string.
 */
package com.prinotra.vangfm.set;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.HTTPDataHandler;

import org.json.JSONObject;

public class SetToken extends AsyncTask<String, Void, String> {


    Context mContext;
    AppDelegate appDelegate = AppDelegate.getInstance();
    String token;

    public void set(Context context,String token){
        this.mContext = context;
        this.token = token;
        // As with any AsyncTask this runs once per object; a second set on the same instance
        // throws IllegalStateException.
        execute();
    }

    @Override
    protected String doInBackground(String... params) {

        String urlString = appDelegate.getDefautUrl2() + "/push/addToken.php?token=" + token;
        Log.d("TOKEN = ",token);
        Log.d("URL = ",urlString);
        HTTPDataHandler hh = new HTTPDataHandler();
        JSONObject jsonObject = new JSONObject();

        return hh.PostHTTPData(urlString, jsonObject, AppDelegate.getPostMethod());
    }

    }
