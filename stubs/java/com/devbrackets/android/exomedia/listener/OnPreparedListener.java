/*
 * Stand-in for ExoMedia 4.x's OnPreparedListener, which no registry here serves: the one member
 * this app implements.
 */
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
