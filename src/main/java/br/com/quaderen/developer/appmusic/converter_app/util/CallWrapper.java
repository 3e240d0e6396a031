/*
 * Holds an OkHttp Call so it can be passed wherever a CallHandle is expected.
 */
package br.com.quaderen.developer.appmusic.converter_app.util;

import okhttp3.Call;

import handles.CallHandle;

public final class CallWrapper implements CallHandle {
    public final Call call;

    public CallWrapper(Call call) {
        this.call = call;
    }

}
