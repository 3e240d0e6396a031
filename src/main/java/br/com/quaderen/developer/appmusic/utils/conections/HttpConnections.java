package br.com.quaderen.developer.appmusic.utils.conections;

import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain blocking requests over the shared OkHttp client; call them off the main thread.
 */
public class HttpConnections {

    /**
     * Returns the body of a GET, whatever the status code; a failed connection throws.
     */
    public String getJson(String url) throws IOException {
        return execute(url, "GET");
    }

    /**
     * Sends a request without body with the given method ("get", "delete"...).
     */
    public String execute(String url, String method) throws IOException {
        // OkHttp expects upper-case method names. A null body is rejected for methods that need
        // one, so "post" or "put" throw here.
        Request request = new Request.Builder().url(url).method(method.toUpperCase(), null).build();
        // try-with-resources closes the response and frees its connection, even when reading the
        // body fails.
        try (Response response = StaticValues.getInstance().getOkHttpClient().newCall(request).execute()) {
            // A missing body gives an empty string, not null.
            return response.body() == null ? "" : response.body().string();
        }
    }
}
