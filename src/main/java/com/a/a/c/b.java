package com.a.a.c;

import android.util.Log;

import com.a.a.b.e;

/**
 * Provides writing logs.
 */
public final class b {

	/**
	 * @param message
	 *            Text of log message
	 * @param args
	 *            Arguments for log message formatting
	 */
	public static void a(String message, Object... args) {
		a(Log.DEBUG, null, message, args);
	}

	public static void b(String message, Object... args) {
		a(Log.INFO, null, message, args);
	}

	public static void c(String message, Object... args) {
		a(Log.WARN, null, message, args);
	}

	/**
	 * @param ex
	 *            Exception
	 */
	public static void a(final Throwable ex) {
		// This passes no format arguments, so the message is null and the exception's own message
		// comes before the stack trace.
		a(Log.ERROR, ex, null);
	}

	/**
	 * @param message
	 *            Text of log message
	 * @param args
	 *            Arguments for log message formatting
	 */
	public static void d(String message, Object... args) {
		a(Log.ERROR, null, message, args);
	}

	/**
	 * writes logs.
	 * <p>
	 * Exception's description and stack trace adds to the message.
	 * 
	 * @param ex
	 *            Exception
	 * @param message
	 *            Text of log message
	 * @param args
	 *            Arguments for log message formatting
	 */
	public static void a(Throwable ex, String message, Object... args) {
		a(Log.ERROR, ex, message, args);
	}

	/**
	 * Formatting happens only when arguments are given. A message containing "%" and logged
	 * without arguments is printed unchanged.
	 */
	private static void a(int priority, Throwable ex, String message, Object... args) {
		if (args.length > 0) {
			message = String.format(message, args);
		}

		String log = "";
		if (ex != null) {
			if (null == message) {
				log = ex.getMessage();
			} else {
				log = message;
			}
			// With an exception, the text is followed by a newline and then the full stack trace.
			log = String.format("%1$s\n%2$s", log, Log.getStackTraceString(ex));
		} else {
			log = message;
		}

		Log.println(priority, e.a, log);
	}
}
