// Stands in for the rest of the vendored image loader; hands on to universal-image-loader 1.9.5.
package com.a.a.a.a.a;

import com.a.a.a.a.b.c;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;

import java.io.File;

public class b extends LimitedAgeDiskCache {

	public b(File cacheDir, c fileNameGenerator, long maxAgeSeconds) {
		super(cacheDir, null, fileNameGenerator, maxAgeSeconds);
	}
}
