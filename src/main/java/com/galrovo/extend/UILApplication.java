/*
 * Configures the image loader once at app start, after starting AdSdk. The config uses a disk
 * cache b in the directory c.a returns for this package, ResourceUriLoader as the stream source
 * and g.LIFO ordering, and is then passed to e.a().
 */
package com.galrovo.extend;

import android.app.Application;

import com.a.a.a.a.a.b;
import com.a.a.b.a.g;
import com.a.a.b.e;
import com.a.a.b.f;
import com.a.a.c.c;
import com.iinmobi.adsdk.AdSdk;

import java.io.File;

public class UILApplication extends Application {

	@Override
	public void onCreate() {
		AdSdk.getInstance().start(this);
		super.onCreate();

		String pkg = this.getApplicationContext().getPackageName();
		File cacheDir = c.a(this.getApplicationContext(), pkg);
		f config = new f.a(
			this.getApplicationContext())
				.a(Thread.NORM_PRIORITY - 2)
				.b(2 * 1024 * 1024)
				.a(
					new b(cacheDir,
						new com.a.a.a.a.b.c(), 12 * 3600L))
				.a()
				.a(
					new ResourceUriLoader(
						this.getApplicationContext()))
				.a(g.LIFO)
				.b();

		// Initialize the image loader with the configuration.
		e.a().a(
			config);
	}
}
