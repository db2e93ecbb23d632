package com.google.ads;

/**
 * Stand-in for the old AdMob banner view, which can't be had here: a() (destroy) does nothing.
 */
public class AdView {

	public void a() {
	}
}
