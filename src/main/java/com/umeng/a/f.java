package com.umeng.a;

import android.content.Context;

/**
 * Passes the stored context and tag to e.startSession on whichever thread runs it.
 */
class f implements Runnable {
    final e a;

    private final Context b;
    private final String c;

    f(e helper, Context context, String tag) {
        this.a = helper;
        this.b = context;
        this.c = tag;
    }

    @Override
    public void run() {
        e.startSession(a, b, c);
    }
}
