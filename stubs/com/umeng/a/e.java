/*
 * Stands in for the rest of the vendored analytics SDK, whose server can't be had: the engine
 * behind com.umeng.a.a. Sessions and events are kept locally; the online parameters are read
 * from the URL in the system property umeng.online.config.
 */
package com.umeng.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.umeng.b.a_2;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class e {
    /**
     * The SDK's one worker thread.
     */
    private static final ExecutorService d = Executors.newSingleThreadExecutor();

    /**
     * Receives the online parameters.
     */
    c c;

    final g a = new g();

    /**
     * When the app was last paused (SystemClock.elapsedRealtime).
     */
    long b;

    /**
     * On resume: starts a session on the worker thread.
     */
    void b(Context context) {
        d.execute(new f(this, context, context.getClass().getName()));
    }

    /**
     * A new session id unless the app was paused under 30 seconds ago.
     */
    static void startSession(e engine, Context context, String tag) {
        SharedPreferences prefs = k.e(context);
        if (prefs.getString("session_id", null) == null
                || SystemClock.elapsedRealtime() - engine.b >= 30000L) {
            prefs.edit().putString("session_id", UUID.randomUUID().toString()).commit();
        }
    }

    /**
     * On pause: stamps the time and stores the pending events.
     */
    void a(Context context) {
        b = SystemClock.elapsedRealtime();
        h(context);
    }

    void a(Context context, String tag, String label, long du, int acc) {
        if (a.a(context, tag, label, du, acc)) {
            h(context);
        }
    }

    /**
     * Stores the pending events on the worker thread, after any session started before.
     */
    private void h(final Context context) {
        d.execute(new Runnable() {
            @Override
            public void run() {
                a.a(context);
            }
        });
    }

    /**
     * Reads one JSON object from the URL in umeng.online.config on the worker thread and hands it
     * (null when there is none) to the listener c on the main thread.
     */
    void c(Context context) {
        final Handler handler = new Handler(Looper.getMainLooper());
        d.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject config = null;
                try {
                    InputStream in = new URL(System.getProperty("umeng.online.config")).openStream();
                    try {
                        config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    } finally {
                        in.close();
                    }
                } catch (Exception ex) {
                    a_2.c("MobclickAgent", "online config: " + ex);
                }
                final JSONObject result = config;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (c != null) {
                            c.a(result);
                        }
                    }
                });
            }
        });
    }
}
