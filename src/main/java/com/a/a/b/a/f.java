package com.a.a.b.a;

import java.util.Comparator;

/**
 * Utility class for cache keys creation
 */
public final class f {

	public static String a(String imageUri, e targetSize) {
		// The key is the URI, an underscore, then the two targetSize values joined by "x": "a.png"
		// with 100 and 80 gives "a.png_100x80".
		return String.format("%1$s_%2$dx%3$d", imageUri, targetSize.a(), targetSize.b());
	}

	public static Comparator<String> a() {
		return new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
                return compareKeys(o1, o2);
			}

            // Compares keys by the part before the last underscore, ignoring the size suffix
            public int compareKeys(String key1, String key2) {
                // Every key must contain an underscore. Otherwise lastIndexOf returns -1 and
                // substring throws.
                return key1.substring(0, key1.lastIndexOf("_")).compareTo(key2.substring(0, key2.lastIndexOf("_")));
            }
        };
	}
}
