/*
 * Callback that receives one string output through processFinish.
 */
package br.com.quaderen.developer.appmusic.interfaces;

public interface AsyncResponse {
        void processFinish(String output);
    }
