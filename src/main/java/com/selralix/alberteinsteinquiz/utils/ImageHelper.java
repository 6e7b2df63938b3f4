/*
 * Decodes a bitmap from the given stream and returns null when decoding fails or throws. The
 * stream is not closed here, so the caller keeps ownership of it.
 */
package com.selralix.alberteinsteinquiz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ImageHelper {

	public static Bitmap getBitmapFromAsset(InputStream istr, Context context) {
		Bitmap resultBitMap = null;
		try {
			resultBitMap = BitmapFactory.decodeStream(istr);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return resultBitMap;
	}

}
