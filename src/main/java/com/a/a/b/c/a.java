package com.a.a.b.c;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

/**
 * Loads a stream from the network, the file system or a custom source,
 * depending on the URI scheme.
 */
public abstract class a {

	/**
	 * Retrieves {@link InputStream} of data source.
	 * 
	 * @param targetUri
	 *            Target URI from which data stream should be decoded
	 * @return Input stream of image data
	 * @throws IOException
	 *             In case of any I/O errors
	 */
	public InputStream b(URI targetUri) throws IOException {
		// The scheme alone picks the loader. A URI with no scheme has a null scheme, which matches
		// none of the checks below.
		String scheme = targetUri.getScheme();
		if ("http".equals(scheme) || "https".equals(scheme) || "ftp".equals(scheme)) {
			return c(targetUri);
		} else if ("file".equals(scheme)) {
			return d(targetUri);
		} else {
			// Any other scheme, or none at all, goes to a(). Subclasses override a() for their own
			// schemes.
			return a(targetUri);
		}
	}

	/**
	 * Retrieves {@link InputStream} of data source with unknown scheme (see
	 * {@link URI}). By default returns <b>null</b>. <i>Override to implement
	 * own behavior depend on scheme</i>
	 * 
	 * @param targetUri
	 *            Target URI from which data stream should be decoded
	 * @return Input stream of image data
	 * @throws IOException
	 *             In case of any I/O errors
	 */
	protected InputStream a(URI targetUri) throws IOException {
		// Callers must expect null for any scheme that no subclass handles.
		return null;
	}

	/**
	 * Retrieves {@link InputStream} of image by opening local file system
	 * stream.
	 * 
	 * @param imageUri
	 *            Target URI from which data stream should be decoded
	 * @return Input stream of image data
	 * @throws IOException
	 *             In case of any I/O errors
	 */
	protected InputStream d(URI imageUri) throws IOException {
		// Local files are read through an 8 KB (8192-byte) buffer.
		return new BufferedInputStream(imageUri.toURL().openStream(), 8 * 1024);
	}

	/**
	 * Retrieves {@link InputStream} of image by opening HTTP, HTTPS or FTP
	 * connection.
	 * 
	 * @param imageUri
	 *            Target URI from which data stream should be decoded
	 * @return Input stream of image data
	 * @throws IOException
	 *             In case of any I/O errors
	 */
	protected abstract InputStream c(URI imageUri) throws IOException;
}
