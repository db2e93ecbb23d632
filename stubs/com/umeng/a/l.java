/*
 * Stands in for the rest of the vendored analytics SDK, whose server can't be had:
 * the time recorded for one tag.
 */
package com.umeng.a;

public class l {
    private final String a;
    private Long b;

    public l(String tag) {
        this.a = tag;
    }

    public void a(Long time) {
        this.b = time;
    }

    public Long a() {
        return b;
    }
}
