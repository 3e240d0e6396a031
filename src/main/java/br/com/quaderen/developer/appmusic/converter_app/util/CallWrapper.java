package br.com.quaderen.developer.appmusic.converter_app.util;

import okhttp3.e_2;

import handles.CallHandle;

/**
 * Wraps an OkHttp call so code depending on CallHandle does not need the OkHttp type.
 */
public final class CallWrapper implements CallHandle {
    public final e_2 call;

    public CallWrapper(e_2 call) {
        this.call = call;
    }

}
