package br.com.quaderen.developer.appmusic.utils.helper;

import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Splits a cookie header value into its "name=value" parts (DownloaderOld.getCookies).
 */
public final class CookieSplitFunction implements Function<String, Stream<String>> {

    @Override
    public Stream<String> apply(String cookies) {
        // Delegates to DownloaderOld.splitCookies; as a Function to a Stream, it can serve as a
        // flatMap step over cookie header values.
        return DownloaderOld.splitCookies(cookies);
    }
}
