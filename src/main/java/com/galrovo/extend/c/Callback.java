/*
 * A single-method hook that AdManager.fetchConfig runs to signal that the config step is done.
 */
package com.galrovo.extend.c;

public interface Callback {

    public void onComplete();

}
