/*
 * Sends one usage log entry off the main thread. set stores the type and code and then calls
 * execute, after which doInBackground builds a setLog.php query from the device name, SDK level,
 * type and code. It then POSTs an empty JSON object to that query through HTTPDataHandler.
 */
package com.prinotra.vangfm.set;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.HTTPDataHandler;

import org.json.JSONObject;

public class SetLog extends AsyncTask<String, Void, String> {

    Context mContext;
    AppDelegate appDelegate = AppDelegate.getInstance();
    int codigo;
    String type;

    public void set(Context context,String type, int codigo){
        this.mContext = context;
        this.codigo = codigo;
        this.type = type;
        // An AsyncTask runs only once, so each log entry needs a new SetLog; a second set on the
        // same object throws IllegalStateException.
        execute();

    }

    @Override
    protected String doInBackground(String... params) {

        String device = "" + Build.DEVICE;
        String osversion = "" + Build.VERSION.SDK;

        String urlString = appDelegate.getDefautUrl2() + "/api/setLog.php?device=" + device + "&os=" + osversion + "&type=" + type + "&id=" + codigo;
        Log.d("LOG URL = ",urlString);

        HTTPDataHandler hh = new HTTPDataHandler();
        JSONObject jsonObject = new JSONObject();

        // No onPostExecute is overridden, so the server's reply is returned and then dropped.
        return hh.PostHTTPData(urlString, jsonObject, AppDelegate.getPostMethod());
    }

}
