// Stands in for the rest of the vendored image loader; hands on to universal-image-loader 1.9.5.
package com.a.a.b.a;

import android.graphics.Bitmap;

public interface c {

	void a();

	void a(a_2 failReason);

	void a(Bitmap loadedImage);

	void b();
}
