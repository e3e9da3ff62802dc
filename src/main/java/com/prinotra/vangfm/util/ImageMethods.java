/*
 * Stores and looks up bitmaps by URL in AppDelegate's shared image map, keeping it at no more than
 * 50 entries.
 */
package com.prinotra.vangfm.util;

import android.graphics.Bitmap;

public class ImageMethods {

	AppDelegate appDelegate = AppDelegate.getInstance();

	
	public void cacheImage(Bitmap img, String url){
		
		// keep the cache at 50 entries by dropping the first key
		if (appDelegate.getImageCache().size() > 49) {

			// Which entry counts as first depends on the map's iteration order.
			appDelegate.getImageCache().remove(appDelegate.getImageCache().keySet().toArray()[0]);

		}
		
		appDelegate.getImageCache().put(url, img);
		
	}

	
	public Bitmap cachedImageForUrl(String url){

		return appDelegate.getImageCache().get(url);
	}

	
	
}
