package br.com.quaderen.developer.appmusic.utils.conections;

import android.app.Activity;

import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

/**
 * Requests made for a screen: blocking (callers run it on a worker or the IO dispatcher), and they
 * give null instead of throwing when the device is offline or the request fails.
 */
public class HttpAsync extends HttpConnections {
    private final Activity activity;

    public HttpAsync(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String execute(String url, String method) {
        // When offline, null comes back without any request being made.
        if (!Control.isOnline(activity)) {
            return null;
        }
        try {
            return super.execute(url, method);
        } catch (Exception e) {
            AlertUtil.log("HttpAsync", url + " " + e);
            return null;
        }
    }
}
