/*
 * Downloads pages for the NewPipe extractor through one shared instance: execute passes each
 * request to switchUrl, which calls request, which sends it on a shared OkHttp client with a fixed
 * user agent and stored cookies and reads the body line by line into a single string. Reading can
 * stop early when cancelar is set, when a line matches an error marker, or, in noload mode, at the
 * first kept line. A 429 status or a captcha form in the body raises ReCaptchaException. Cookies
 * live in a map filled by setCookie and the restricted-mode methods, and getCookies turns them
 * into one header. getInstance must run first, because it creates that map and resets the
 * per-caller settings.
 */
package br.com.quaderen.developer.appmusic.utils.helper;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.utils.InfoCache;

import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.downloader.Response;

import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

import okhttp3.RequestBody;

public class DownloaderOld extends Downloader {

    /**
     * Created lazily by getInstance under a class lock with a second null check, so concurrent
     * first calls build only one instance.
     */
    private static DownloaderOld instance = null;
    /**
     * Number of matches of a "-..-" error marker allowed before reading stops. It defaults to 2
     * and is overwritten by every getInstance call.
     */
    private static int searchLimit = 2;
    public Context context;

    /**
     * Created only in getInstance, so every cookie method depends on getInstance having run.
     */
    private Map<String, String> mCookies;
    /**
     * When useCancel is true this holds the reader of the response being read; request closes it
     * and sets it back to null when it finishes.
     */
    public BufferedReader in = null;

    public boolean related = false;

    /**
     * Checked once per line read; cancelIfPermited sets it and each getInstance call clears it.
     */
    public boolean cancelar = false;
    public boolean useCancel = true;
    public boolean fullLoad = true ;

    private DownloaderOld() {
    }

    /**
     * Public alias for streamCookies.
     */
    public static Stream <String> splitCookies(final String cookies) {
        return streamCookies(cookies);
    }

    /**
     * Returns the single instance and applies the caller's settings to it; with several callers,
     * the most recent call decides them for everyone.
     */
    public static DownloaderOld getInstance(final boolean useCancel , int searchLimit , Context context) {

        if (instance == null) {
            synchronized (DownloaderOld.class) {
                if (instance == null) {
                    instance = new DownloaderOld();
                    instance.mCookies = new HashMap <>();
                }
            }
        }

        instance.useCancel = useCancel;
        DownloaderOld.searchLimit = searchLimit;
        instance.cancelar = false;
        instance.context = context;
        return instance;
    }


    public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; rv:91.0) Gecko/20100101 Firefox/91.0";
    public static final String YOUTUBE_DOMAIN = "youtube.com";
    public static final String YOUTUBE_RESTRICTED_MODE_COOKIE_KEY = "youtube_restricted_mode_key";
    public static final String YOUTUBE_RESTRICTED_MODE_COOKIE = "PREF=f2=8000000";


    /**
     * The pattern is a semicolon followed by any number of spaces, so "a=1; b=2;c=3" yields "a=1",
     * "b=2" and "c=3".
     */
    private static Stream <String> streamCookies(final String cookies) {
        return Arrays.stream(cookies.split("; *"));
    }

    /**
     * Lines are kept only once a line contains a stopLoad entry (from the first line when stopLoad
     * is null), and reading ends on an error match. With noload the first kept line is returned on
     * its own. Returns null when noload ends without a kept line, or when a failure comes after
     * lines were read.
     */
    private Response request(Request request ,
                         List <String> stopLoad ,
                         List <String> error ,
                         boolean noload) throws IOException, ReCaptchaException {
        okhttp3.Response rp;

        String urlDw = "";

        String method = request.httpMethod();
        String url = request.url();
        Map <String, List <String>> headers = request.headers();
        final byte[] dataToSend = request.dataToSend();

        AlertUtil.log("urlDown",urlDw+ "" + request.url());

        // In noload mode no body is built, because only a single line is ever returned.
        StringBuilder responseBuilder = noload ? null : new StringBuilder();
        // Passing null as the media type means the body adds no Content-Type of its own.
        RequestBody requestBody = dataToSend != null ? RequestBody.create(null, dataToSend) : null;

        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder()
                .method(method, requestBody).url(url);

        requestBuilder.addHeader("User-Agent", USER_AGENT);

        String cookies = getCookies(url);

        AlertUtil.log("cookie",cookies+"  ");
        if (!cookies.isEmpty()) {
            requestBuilder.addHeader("Cookie", cookies);
        }

            // Request headers are applied after the defaults. A single value goes through
            // header(), which replaces an earlier User-Agent or Cookie. Several values are first
            // cleared with removeHeader and then added one by one, and an empty list is skipped.
            for (Map.Entry <String, List <String>> pair : headers.entrySet()) {
                final String headerName = pair.getKey();
                final List <String> headerValueList = pair.getValue();

                if (headerValueList.size() > 1) {
                    requestBuilder.removeHeader(headerName);
                    for (String headerValue : headerValueList) {
                        requestBuilder.addHeader(headerName, headerValue);
                    }
                } else if (headerValueList.size() == 1) {
                    requestBuilder.header(headerName, headerValueList.get(0));
                }
            }

        // Synchronous call, so the calling thread blocks until the response headers arrive.
        rp = StaticValues.getInstance().getOkHttpClient().newCall(requestBuilder.build()).execute();

        // The response is closed before throwing, so its connection is released.
        if (rp.code() == 429) {
            rp.close();
            throw new ReCaptchaException("reCaptcha Challenge requested", url);
        }

        BufferedReader reader = null;
        // only a failure before the first line has been read is passed on to the caller
        boolean beforeFirstLine = true;

        try {
            if (useCancel) {
                reader = in = new BufferedReader(new InputStreamReader(rp.body().byteStream()));
            } else
                reader = new BufferedReader(new InputStreamReader(rp.body().byteStream()));

            String line;
            // b says whether lines are kept. It starts true when stopLoad is null; otherwise it
            // turns true at the first line containing any stopLoad entry and stays true, and that
            // line is kept too.
            boolean b = stopLoad == null;
            // c is set by an error match and ends the loop before the matching line is appended.
            boolean c = false;

            int countContains = 0;
            while ((line = reader.readLine()) != null) {
                beforeFirstLine = false;
                // Cancellation is only noticed after a line has been read, so a stalled read is
                // not interrupted by it.
                if (cancelar) {
                    AlertUtil.log("cancel","cancelado");
                    break;
                }
                // The captcha check runs on every line, including lines before stopLoad has
                // matched.
                if (line.contains("action=\"/das_captcha\"")) {
                    AlertUtil.log("reCaptcha","found");
                    throw new ReCaptchaException("reCaptcha Challenge requested", url);
                }
                if (!b) {
                    for (int i = 0; i < stopLoad.size(); i++) {
                        String work = stopLoad.get(i);
                        if (line.contains(work))
                            b = true;
                    }
                }
                // Lines containing "<!--" are neither kept nor checked for error markers.
                if (b && !line.contains("<!--")) {
                    if (error != null) {
                        for (int i = 0; i < error.size(); i++) {
                            String errorMsg = error.get(i);
                            // entries with "-..-" stop loading only after more than searchLimit matches
                            if (errorMsg.contains("-..-")) {
                                AlertUtil.log("requestDown","AND_SPLIT");
                                // Only the text before the separator is searched for. With
                                // searchLimit 2, the third kept line containing that text makes
                                // countContains 3, which is greater than 2, so reading stops.
                                String[] sp = errorMsg.split("-..-");
                                if (line.contains(sp[0])
                                        ) {
                                    AlertUtil.log("cancelar","cancelar");
                                    countContains++;
                                    if (countContains > searchLimit)
                                        c = true;
                                }

                            } else {
                                AlertUtil.log("requestDown","normal");
                                // A marker without the separator stops reading at its first match.
                                if (line.contains(errorMsg)) {
                                    AlertUtil.log("cancelar","cancelar");
                                    c = true;
                                }
                            }
                        }
                    }
                    if (c) {
                        AlertUtil.log("cancelar","breakLoop");
                        break;
                    }
                    // This returns the first kept line that passed the error check, together with
                    // the response's final URL, which can differ from url after a redirect.
                    if (noload) {
                        reader.close();
                        // Clearing the local reader keeps the finally block from closing it again.
                        reader = null;
                        return new Response(
                                rp.code(),
                                rp.message(),

                                rp.headers().toMultimap(),
                                line,

                                rp.request().url().toString()
                        );
                    } else {
                        responseBuilder.append(line);
                    }
                }

                line = null;
            }
        } catch (java.lang.NullPointerException e) {
            e.printStackTrace();
            responseBuilder = null;
        } catch (ReCaptchaException ignored) {
            throw new ReCaptchaException("reCaptcha Challenge requested", url);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Downloader", "dl() ----- Exception thrown → " + e.getClass().getName());

            // A failure before any line was read becomes an IOException for the caller. A later
            // failure drops the partial body, and null is returned.
            if (beforeFirstLine) throw new IOException("erro", e);
            responseBuilder = null;
        } finally {
            // Closing and clearing in leaves no stale reader for the next request or for
            // cancellation.
            if (reader != null) reader.close();
            if (in != null) {
                in.close();
                in = null;
            }


            System.gc();
        }

        if (responseBuilder != null) {
            // Unlike the noload branch, this reports the requested url rather than the final URL.
            return new Response(
                    rp.code(),
                    rp.message(),

                    rp.headers().toMultimap(),
                    responseBuilder.toString(),

                    url
            );
        } else {

            return null;
        }


    }

    /**
     * Both branches ask for the whole body with no stop or error markers; fullLoad only decides
     * whether the body is logged.
     */
    private Response switchUrl(Request request) throws IOException, ReCaptchaException {

        List <String> stopLoad = new ArrayList <>();
        List <String> error = new ArrayList <>();

        String url = request.url();

        Response rp;
        if (fullLoad) {
            rp = request(request, null, null, false);
            if (rp != null)
                AlertUtil.log("requestDown","fullLoad" + rp.responseBody());
        } else {
            AlertUtil.log("requestDown","others");
            rp = request(request, null, null, false);
        }

        return rp;
    }


    /**
     * Adds the fixed filter parameter only to URLs containing "youtube.com/results". It starts the
     * parameter with "&", so the URL is expected to have a query already. Null and other URLs come
     * back unchanged.
     */
    public String addSearcheParametro(String url) {
        if (url != null) {
            if (url.contains("youtube.com/results")) {
                url += "&sp=EgIQAQ%253D%253D";
            }
        }


        return url;
    }


    /**
     * Only sets the flag when useCancel is true; a running request sees it when it reads its next
     * line.
     */
    public void cancelIfPermited() {

        AlertUtil.log("downloadLis", useCancel + " ");
        if (useCancel)
            cancelar = true;
    }

    /**
     * Called by the extractor for every download.
     */
    @Override
    public Response execute(Request request) throws IOException, ReCaptchaException {
        Response rp = switchUrl(request);
        // Throws IOException when request returned null after a mid-stream failure or a
        // stop by an error marker with no lines kept.
        if (rp == null) throw new IOException("erro");
        AlertUtil.log("Response: ", "" + rp.responseBody());
        return rp;
    }

    public String getCookie(String key) {
        return mCookies.get(key);
    }

    /**
     * The restricted-mode cookie is used only for URLs containing youtube.com. The entries are
     * deduplicated with distinct() and joined with "; ". The result is an empty string when no
     * cookie is set, and request then sends no Cookie header.
     */
    public String getCookies(String siteUrl) {
        return Stream.of(new String[]{
                        siteUrl.contains(YOUTUBE_DOMAIN) ? getCookie(YOUTUBE_RESTRICTED_MODE_COOKIE_KEY) : null,
                        getCookie("recaptcha_cookies")})
                .filter(new NonNullStringPredicate())
                .flatMap(new CookieSplitFunction())
                .distinct()
                .collect(Collectors.joining("; "));
    }

    public void removeCookie(String key) {
        mCookies.remove(key);
    }

    /**
     * Replaces any earlier value stored under the same key.
     */
    public void setCookie(String key, String cookie) {
        AlertUtil.log("cookie",cookie+"");
        mCookies.put(key, cookie);
    }

    public void setRelated(boolean related) {
        this.related = related;
    }

    /**
     * Reads the boolean preference, default false, whose key comes from the string resources.
     */
    public void updateYoutubeRestrictedModeCookies(Context context) {
        String restrictedModeKey = context.getString(R.string.youtube_restricted_mode_key);
        updateYoutubeRestrictedModeCookies(PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(restrictedModeKey, false));
    }

    public void updateYoutubeRestrictedModeCookies(boolean youtubeRestrictedModeEnabled){
        if(youtubeRestrictedModeEnabled){
            setCookie(YOUTUBE_RESTRICTED_MODE_COOKIE_KEY, YOUTUBE_RESTRICTED_MODE_COOKIE);
        } else {
            removeCookie(YOUTUBE_RESTRICTED_MODE_COOKIE_KEY);
        }

        // The info cache is cleared every time this runs, even when the setting has not changed.
        InfoCache.getInstance().clearCache();
    }
}
