/*
 * Reports whether the device has an active, connected network. Screens call it before starting a
 * load.
 */
package com.prinotra.vangfm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screens whether a network connection is up before they load anything.
 */
public class ConnectionDetector {

    private Context mContext;

    public ConnectionDetector(Context context) {
        this.mContext = context;
    }

    /**
     * Looks the connectivity service up on every call, so the answer reflects the network at that
     * moment.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // A missing active network counts as offline, the same as a network that exists but is not
        // connected.
        return info != null && info.isConnected();
    }
}
