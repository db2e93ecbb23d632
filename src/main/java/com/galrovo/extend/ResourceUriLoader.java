package com.galrovo.extend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.a.a.b.c.b;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public class ResourceUriLoader extends b {

	private Context context;

	public ResourceUriLoader(Context context) {

		this.context = context;
	}

	// Adds support for "assets://" and "drawable://" URIs
	@Override
	protected InputStream a(URI imageUri)
		throws IOException {

		String scheme = imageUri.getScheme();

		if ("assets".equals(scheme)) {
			return openAsset(imageUri);
		} else if ("drawable".equals(scheme)) {
			return openDrawable(imageUri);
		} else {
			return super.a(imageUri);
		}
	}

	private InputStream openAsset(URI imageUri)
		throws IOException {

		String filePath = imageUri.toString().substring("assets://".length());

		return context.getAssets().open(filePath);
	}

	private InputStream openDrawable(URI imageUri) {

		String drawableStr = imageUri.toString().substring(
			"drawable://".length());
		
		// The rest must be a decimal resource id, or NumberFormatException is thrown; the cast
		// below accepts only bitmap drawables.
		int id = Integer.parseInt(drawableStr);

		Bitmap bitmap = ((BitmapDrawable) context.getResources()
			.getDrawable(id)).getBitmap();

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 0 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);

		return new ByteArrayInputStream(stream.toByteArray());
	}
}
