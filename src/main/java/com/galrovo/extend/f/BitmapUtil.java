/*
 * Encodes a bitmap as PNG into a new in-memory byte array and returns that array, leaving the
 * bitmap itself unchanged.
 */
package com.galrovo.extend.f;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

	/**
	 * The bitmap as PNG bytes; PNG is lossless, so the quality is ignored.
	 */
	public static byte[] toBytes(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		return stream.toByteArray();
	}

}
