/*
 * Package-private interface with one method that takes a Context.
 */
package com.umeng.a;

import android.content.Context;

interface j {
    public void d(Context context);
}
