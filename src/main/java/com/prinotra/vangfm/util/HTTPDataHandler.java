package com.prinotra.vangfm.util;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP calls for the get/ and set/ tasks. Each call answers the response body, or null when
 * the request fails or the server does not answer 200. It blocks, so it runs off the main thread.
 */
public class HTTPDataHandler {

    private static final String TAG = "HTTPDataHandler";

    public String GetHTTPData(String urlString) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) encoded(urlString).openConnection();
            try {
                return readBody(urlConnection);
            } finally {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            Log.e(TAG, "GET " + urlString + " failed: " + e);
            return null;
        }
    }

    /**
     * Sends json as the request body with the given verb, for example AppDelegate.getPostMethod().
     */
    public String PostHTTPData(String urlString, JSONObject json, String method) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) encoded(urlString).openConnection();
            try {
                urlConnection.setRequestMethod(method);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = urlConnection.getOutputStream();
                out.write(json.toString().getBytes("UTF-8"));
                out.close();
                return readBody(urlConnection);
            } finally {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            Log.e(TAG, method + " " + urlString + " failed: " + e);
            return null;
        }
    }

    /**
     * The URL as a device's HTTP client sends it: a character that may not stand raw in a URL,
     * such as "à", '"', an emoji or a '%' that starts no escape, goes out percent-encoded as UTF-8.
     */
    private static URL encoded(String urlString) throws Exception {
        StringBuilder url = new StringBuilder();
        for (int i = 0; i < urlString.length(); ) {
            String character = new String(Character.toChars(urlString.codePointAt(i)));
            char c = character.charAt(0);
            boolean allowed = c < 128 && (Character.isLetterOrDigit(c) || "-._~:/?#[]@!$&'()*+,;=".indexOf(c) >= 0);
            boolean escape = c == '%' && urlString.substring(i + 1).matches("(?s)[0-9A-Fa-f]{2}.*");
            if (allowed || escape) {
                url.append(c);
            } else {
                for (byte b : character.getBytes(StandardCharsets.UTF_8)) {
                    url.append(String.format("%%%02X", b & 0xff));
                }
            }
            i += character.length();
        }
        return new URL(url.toString());
    }

    private String readBody(HttpURLConnection urlConnection) throws Exception {
        if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return null;
        }
        InputStream in = urlConnection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            body.write(buffer, 0, read);
        }
        in.close();
        return body.toString("UTF-8");
    }
}
