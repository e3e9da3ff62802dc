/*
 * Keeps a single Volley queue and image loader that every caller reaches through getInstance().
 * Images load into NetworkImageView widgets through that loader. The loader consults an in-memory
 * cache of decoded bitmaps before it queues a download.
 */
package com.prinotra.vangfm.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.NoCache;

/**
 * One Volley queue and image loader for the whole app. Decoded images are kept in memory, so a
 * recycled row shows its cover again without a new download.
 */
public class ImageRequester {

    /**
     * Null until the first getInstance() call. After that every call answers this same object.
     */
    private static ImageRequester instance;

    private final ImageLoader imageLoader;

    private ImageRequester() {
        // NoCache keeps no HTTP response cache. The only reuse comes from the bitmap cache below.
        RequestQueue requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        // Without start() the queue would accept requests but never dispatch them, and no image
        // would load.
        requestQueue.start();

        // With the default sizeOf, each entry counts as 1, so at most 20 bitmaps are kept. For
        // example, loading a 21st distinct URL evicts the least recently used one.
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Creates the instance on the first call, so the queue starts only when the first image is
     * needed.
     */
    public static ImageRequester getInstance() {
        if (instance == null) {
            instance = new ImageRequester();
        }
        return instance;
    }

    /**
     * Setting a new URL on the same view replaces its request. A URL already in the cache is shown
     * without a download.
     */
    public void setImageFromUrl(NetworkImageView networkImageView, String url) {
        networkImageView.setImageUrl(url, imageLoader);
    }
}
