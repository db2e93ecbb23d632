/*
 * Holds the drawable ids of the sixteen level pictures in order, with p1 at index 0; the array
 * stays null until init is called.
 */
package com.quavirio.kdsexyball.data;

import com.quavirio.ifunapp9sexyball.R;

/**
 * The level pictures; p0 is the cover and is not among them.
 */
public class Backgrounds {

  public static int[] backgrounds;

  public static void init() {
    backgrounds = new int[] { R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5,
        R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10, R.drawable.p11,
        R.drawable.p12, R.drawable.p13, R.drawable.p14, R.drawable.p15, R.drawable.p16 };
  }
}
