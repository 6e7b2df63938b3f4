/*
 * Opens the asset and closes the stream at once just to test for it; any IOException, a missing
 * path included, yields false.
 */
package com.selralix.alberteinsteinquiz.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * True when the asset can be opened.
	 */
	public static boolean assetExists(Context context, String path) {
		try {
			InputStream is = context.getAssets().open(path);
			is.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

}
