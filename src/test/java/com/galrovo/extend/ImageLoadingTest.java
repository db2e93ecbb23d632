package com.galrovo.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.a.a.b.a.a_2;
import com.a.a.b.c_2;
import com.a.a.b.e;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.quavirio.ifunapp9sexyball.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Index 0 is expected to be "started", and index 1 holds the outcome: a failure reason, a
	 * bitmap, or "cancelled".
	 */
	private final List<Object> events = new ArrayList<>();
	private final c_2 cached = new c_2.a().a().b().c();

	private final com.a.a.b.a.c listener = new com.a.a.b.a.c() {
		public void a() { events.add("started"); }
		public void a(a_2 reason) { events.add(reason); }
		public void a(Bitmap bitmap) { events.add(bitmap); }
		public void b() { events.add("cancelled"); }
	};

	private void load(String uri) throws InterruptedException {
		e.a().a(app, uri, cached, listener);
		// Polls up to 300 times at 10 ms, idling the main looper each time, until two events are
		// in.
		for (int i = 0; i < 300 && events.size() < 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("started", events.get(0));
	}

	@Test
	public void httpAndDrawableUrisLoadThroughTheAppsDownloaderWithStubImage() throws Exception {
		// The path is relative to the working directory, so the test must run from the module
		// folder.
		final byte[] png = Files.readAllBytes(new File("src/main/res/drawable/p1.png").toPath());
		// Port 0 lets the system pick a free port, which is read back below through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/p1.png", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				exchange.sendResponseHeaders(200, png.length);
				exchange.getResponseBody().write(png);
				exchange.close();
			}
		});
		server.start();
		ImageView view = new ImageView(app);
		e.a().a("http://127.0.0.1:" + server.getAddress().getPort() + "/p1.png", view,
				new c_2.a().a(R.drawable.common_more_default).a().b().c());
		Drawable stub = view.getDrawable();
		assertNotNull(stub);
		// The view first holds the stub drawable set in the options; this loop waits for it to be
		// replaced.
		for (int i = 0; i < 300 && view.getDrawable() == stub; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.stop(0);
		assertNotNull(((BitmapDrawable) view.getDrawable()).getBitmap());

		load("drawable://" + R.drawable.p1);
		assertTrue(events.get(1) instanceof Bitmap);
	}

	@Test
	public void missingFileReportsIoFailure() throws Exception {
		load("file://" + new File(app.getCacheDir(), "none.png").getAbsolutePath());
		assertEquals(FailReason.FailType.IO_ERROR, ((a_2) events.get(1)).getType());
	}
}
