// Stands in for the rest of the vendored image loader; hands on to universal-image-loader 1.9.5.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public class e extends ImageSize {

	public e(int width, int height) {
		super(width, height);
	}

	public int a() {
		return getWidth();
	}

	public int b() {
		return getHeight();
	}
}
