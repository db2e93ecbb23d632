// Stands in for the rest of the vendored image loader; hands on to universal-image-loader 1.9.5.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class c_2 {

	final DisplayImageOptions b;

	c_2(DisplayImageOptions b) {
		this.b = b;
	}

	public static class a {

		private final DisplayImageOptions.Builder a = new DisplayImageOptions.Builder();

		// The stub image shown while loading.
		public a a(int stubImageRes) {
			a.showImageOnLoading(stubImageRes);
			return this;
		}

		public a a() {
			a.cacheInMemory(true);
			return this;
		}

		public a b() {
			a.cacheOnDisk(true);
			return this;
		}

		public c_2 c() {
			return new c_2(a.build());
		}
	}
}
