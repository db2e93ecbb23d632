// Stands in for the rest of the vendored image loader; hands on to universal-image-loader 1.9.5.
package com.a.a.b.c;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public class b extends a {

	@Override
	protected InputStream c(URI imageUri) throws IOException {
		return new BufferedInputStream(imageUri.toURL().openConnection().getInputStream(), 8 * 1024);
	}
}
