/*
 * Stands in for the rest of the vendored analytics SDK, whose server can't be had:
 * the listener that receives the online parameters.
 */
package com.umeng.a;

import org.json.JSONObject;

public interface c {
    void a(JSONObject config);
}
