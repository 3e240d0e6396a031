/*
 * Callback whose ready method receives a file name string.
 */
package br.com.quaderen.developer.appmusic.interfaces;

public interface ExtractorListener {
    void ready(String filename);
}
