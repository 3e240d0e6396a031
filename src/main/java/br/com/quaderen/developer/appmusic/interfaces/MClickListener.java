/*
 * Callback with a single click method that takes no arguments.
 */
package br.com.quaderen.developer.appmusic.interfaces;

public interface MClickListener {
    void click();
}
