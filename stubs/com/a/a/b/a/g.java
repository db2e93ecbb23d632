// Stands in for the rest of the vendored image loader; hands on to universal-image-loader 1.9.5.
package com.a.a.b.a;

public enum g {
	FIFO, LIFO
}
