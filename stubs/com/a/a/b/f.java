// Stands in for the rest of the vendored image loader; hands on to universal-image-loader 1.9.5.
package com.a.a.b;

import android.content.Context;

import com.a.a.b.a.g;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public final class f {

	final ImageLoaderConfiguration b;

	f(ImageLoaderConfiguration b) {
		this.b = b;
	}

	public static class a {

		private final ImageLoaderConfiguration.Builder a;
		private int b;
		private boolean c;

		public a(Context context) {
			a = new ImageLoaderConfiguration.Builder(context);
		}

		public a a(int threadPriority) {
			a.threadPriority(threadPriority);
			return this;
		}

		public a b(int memoryCacheSize) {
			b = memoryCacheSize;
			return this;
		}

		public a a(com.a.a.a.a.a.b discCache) {
			a.diskCache(discCache);
			return this;
		}

		// Keeps one size per image in memory.
		public a a() {
			c = true;
			return this;
		}

		public a a(final com.a.a.b.c.a downloader) {
			a.imageDownloader(new ImageDownloader() {
				public InputStream getStream(String imageUri, Object extra) throws IOException {
					return downloader.b(URI.create(imageUri));
				}
			});
			return this;
		}

		public a a(g order) {
			a.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
			return this;
		}

		public f b() {
			// In this stub, b() fails unless b(int) set a positive size first, since
			// LruMemoryCache throws IllegalArgumentException on a size of zero or less; the
			// library's builder instead picks a default memory cache size.
			MemoryCache cache = new LruMemoryCache(b);
			a.memoryCache(c ? new FuzzyKeyMemoryCache(cache, com.a.a.b.a.f.a()) : cache);
			return new f(a.build());
		}
	}
}
