/*
 * Finds a local network address by walking every interface and each of its addresses, then returns
 * and logs the text of the first address that is not loopback.
 */
package com.prinotra.vangfm.util;

import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class GetIpAddress {


    public String getLocalIpAddress() {

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();


                    // The first non-loopback address wins whether it is IPv4 or IPv6, so the
                    // result follows the system's enumeration order.
                    if (!inetAddress.isLoopbackAddress()) {

                        String ip = inetAddress.getHostAddress();

                        Log.i("IP Address", "***** IP="+ ip);

                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("ERROR getting IP", ex.toString());
        }

        // A single space, not null or an empty string, means no address was found or the
        // interfaces could not be read.
        return " ";
    }


}
