package com.prinotra.vangfm.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image. It blocks, so callers run it off the main thread.
 */
public class GetImage {

    /**
     * Answers the decoded image, or null when the download fails or the body is not an image.
     */
    public static Bitmap downloadImage(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                return bitmap;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e("GetImage", "download of " + url + " failed: " + e);
            return null;
        }
    }
}
