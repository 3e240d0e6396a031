/*
 * Callback with a single finish method that takes no arguments.
 */
package br.com.quaderen.developer.appmusic.interfaces;

public interface OnCompleteListener {
    void finish();
}
