package br.com.quaderen.developer.appmusic.utils.helper;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.RequestBody;

/**
 * The NewPipe Downloader the app gives to NewPipe.init: each request goes out through the shared
 * OkHttp client, with the cookies set here (the solved captcha's), tagged with the tag of the thread
 * that asked for it (see tag), so a caller can cancel it by that tag.
 */
public class DownloaderImpl extends Downloader {
    private static DownloaderImpl instance;
    public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; rv:91.0) Gecko/20100101 Firefox/91.0";
    /**
     * Each thread sets its own tag; a thread that never set one sends its requests with a null
     * tag.
     */
    public static final ThreadLocal<String> tag = new ThreadLocal<>();
    /**
     * A key set twice keeps only its last cookie. The map is concurrent because requests run on
     * many threads, and the values are joined with no defined order.
     */
    private final Map<String, String> cookies = new ConcurrentHashMap<>();

    private DownloaderImpl() {
    }

    public static synchronized DownloaderImpl getInstance() {
        if (instance == null) {
            instance = new DownloaderImpl();
        }
        return instance;
    }

    public void setCookie(String key, String cookie) {
        cookies.put(key, cookie);
    }

    @Override
    public Response execute(Request request) throws IOException, ReCaptchaException {
        // The body is sent with no media type; with no data, the method goes out without a body.
        byte[] dataToSend = request.dataToSend();
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder()
                .method(request.httpMethod(), dataToSend != null ? RequestBody.create(dataToSend, null) : null)
                .url(request.url())
                .tag(tag.get())
                .addHeader("User-Agent", USER_AGENT);
        if (!cookies.isEmpty()) {
            requestBuilder.addHeader("Cookie", String.join("; ", cookies.values()));
        }
        // The request's own headers replace any same-named header set above, including User-Agent
        // and Cookie.
        for (Map.Entry<String, List<String>> header : request.headers().entrySet()) {
            requestBuilder.removeHeader(header.getKey());
            for (String value : header.getValue()) {
                requestBuilder.addHeader(header.getKey(), value);
            }
        }

        // The response is closed when the block ends, so the body is read whole into a string
        // before that.
        try (okhttp3.Response rp = StaticValues.getInstance().getOkHttpClient().newCall(requestBuilder.build()).execute()) {
            // too many requests: the site wants a captcha
            if (rp.code() == 429) {
                // Thrown before the body is read; the response is still closed.
                throw new ReCaptchaException("reCaptcha Challenge requested", request.url());
            }
            return new Response(rp.code(), rp.message(), rp.headers().toMultimap(),
                    rp.body() != null ? rp.body().string() : null, rp.request().url().toString());
        }
    }
}
