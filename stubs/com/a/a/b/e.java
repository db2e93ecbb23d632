// Stands in for the rest of the vendored image loader; hands on to universal-image-loader 1.9.5.
package com.a.a.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.a.a_2;
import com.a.a.b.a.c;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class e {

	public static final String a = ImageLoader.TAG;

	private static final e b = new e();

	public static e a() {
		return b;
	}

	public void a(f config) {
		ImageLoader.getInstance().init(config.b);
	}

	public void a(String uri, ImageView imageView, c_2 options) {
		ImageLoader.getInstance().displayImage(uri, imageView, options.b);
	}

	public void a(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}

	public void a(Context context, String uri, c_2 options, final c listener) {
		ImageLoader.getInstance().loadImage(uri, options.b, new ImageLoadingListener() {
			public void onLoadingStarted(String uri, View view) {
				listener.a();
			}

			public void onLoadingFailed(String uri, View view, FailReason reason) {
				listener.a(new a_2(reason));
			}

			public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
				listener.a(bitmap);
			}

			public void onLoadingCancelled(String uri, View view) {
				listener.b();
			}
		});
	}

	public void c() {
		ImageLoader.getInstance().stop();
	}
}
