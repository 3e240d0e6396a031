/*
 * Loads a page in the app-wide WebView and watches every resource URL the page requests, looking
 * for the first URL that contains searchInUrlTerm. On a match, that URL goes to listener.ready and
 * the page is replaced by about:blank. If the first page finishes with no match, a JavaScript
 * bridge call reports listener.ready(null) instead. Callers set the listener and searchInUrlTerm,
 * then call execute on the main thread. Stylesheets, icons, fonts, PNGs and some media hosts are
 * answered with an empty stylesheet to cut loading work.
 */
package br.com.quaderen.developer.appmusic.utils.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.interfaces.ExtractorListener;

public class WebAudioExtractor {
    /**
     * Set by stopLoad and cleared only by execute. While it is set, onProgressChanged returns
     * early.
     */
    private boolean stop = false;
    private boolean loading = false;
    public int stepRun = 0;
    public WebView mWebView = null;
    public CharSequence searchInUrlTerm;
    public String mUrl;
    public boolean useProgress = false;
    public ExtractorListener listener = null;
    private Activity activity;

    public WebAudioExtractor(Activity activity) {
        this.activity = activity;

        AlertUtil.log("urlWebview", "vezes");

        // The WebView comes from StaticValues, so StaticValues.activity must already be set. If
        // creation failed, the next line throws on null.
        mWebView = StaticValues.getInstance().getWebView();
        // The name HTMLOUT must match the window.HTMLOUT call that onPageFinished injects.
        mWebView.addJavascriptInterface(new LoadListener(), "HTMLOUT");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(false);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view1, String url1) {

                // Each navigation is loaded in this same WebView, so redirects stay inside the
                // watcher.
                view1.loadUrl(url1);
                AlertUtil.log("urlWebview", "shouldOverrideUrlLoading" + url1);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The WebResourceRequest variant above calls super, which delegates here, so every
                // resource URL passes through this check. It runs off the main thread, so
                // listener.ready is called from that background thread.
                encontrarTermoNaUrl(url);
                if (ignoreContentIfUrlContains(url)) {
                    // serve an empty stylesheet instead of the real resource
                    return new WebResourceResponse(
                            "text/css",
                            "UTF-8",
                            activity.getResources().openRawResource(R.raw.empty_css)
                    );
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                AlertUtil.log("urlWebview", "shouldOverrideUrlLoading");
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                AlertUtil.log("urlWebviewFinished", "" + url + " " + view.getOriginalUrl());
                // The http prefix check means the about:blank loaded by stopLoad does not trigger
                // the bridge call or touch the loading flag.
                if (url != null && url.startsWith("http")) {
                    // Passes "true" or "false", depending on whether an element with id player34
                    // exists, into processHTML, where it is only logged.
                    view.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementById('player34') != null);");
                    loading = false;
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, final String url, Bitmap favicon) {

            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                Log.i("urlWebviewProgress", "" + progress + " " + view.getUrl() + " // " + view.getOriginalUrl());

                if (stop) return;
                if (useProgress) {
                }
            }
        });


    }

    /**
     * A match with a null listener throws NullPointerException.
     */
    private void encontrarTermoNaUrl(String url) {
        // The caller sets searchInUrlTerm; a match with no listener set throws.
        if (url != null && searchInUrlTerm != null && url.contains(searchInUrlTerm)) {
            AlertUtil.log("achouUrl", "" + url);
            mUrl = url;
            listener.ready(url);
            stopLoad();
        }
    }

    private boolean ignoreContentIfUrlContains(String url) {

        // contains matches anywhere, query string included. endsWith misses a URL such as
        // "x.png?v=1", which then loads normally.
        return url.contains(".css")
                || url.contains(".ico")
                || url.contains("https://video")
                || url.contains("https://scontent")
                || url.endsWith(".png")
                || url.endsWith(".ttf");
    }


    class LoadListener {
        @JavascriptInterface
        public void processHTML(String html) {

            // Only the first page-finish after execute can report a null result. A URL match found
            // earlier has already set mUrl, so nothing is reported in that case.
            if (stepRun == 0) {
                Log.e("resultHtml", "" + stepRun + " " + html);
                if (mUrl == null) {
                    listener.ready(null);
                }
            }
            // This runs on the JavaScript bridge thread, not the main thread.
            stepRun++;
        }
    }

    /**
     * Resets per-run state before loading. It calls loadUrl directly, so it must run on the main
     * thread.
     */
    public void execute(String youtubeUrl) {
        stepRun = 0;
        mUrl = null;
        loading = true;
        stop = false;
        Log.i("urlWebviewinit", youtubeUrl);
        mWebView.loadUrl(youtubeUrl);
    }

    /**
     * True from execute until the first http page finishes. stopLoad does not clear it.
     */
    public boolean isLoading() {
        return loading;
    }

    public void runJavaScript(String js) {
        // Wrapping the script in a function keeps its variables out of the page's global scope.
        // Posting it through the main-thread handler keeps the WebView call on the UI thread.
        String javascriptFinal = "javascript:(function() { " + js + " })()";
        AlertUtil.log("runJavaScript", javascriptFinal);
        StaticValues.getInstance().getDurationHandler().post(() -> mWebView.loadUrl(javascriptFinal));

    }

    public void scrollToBottom() {
        mWebView.scrollTo(0, mWebView.getContentHeight());
    }

    public void setExtractorListener(ExtractorListener listener) {
        this.listener = listener;

    }

    /**
     * Posted to the main thread because it can be called from the resource-interception thread.
     * The stop flag is therefore set a little later, not on return.
     */
    public void stopLoad() {
        StaticValues.getInstance().getDurationHandler().post(() -> {
            stop = true;
            if (mWebView != null) {
                mWebView.loadUrl("about:blank");
            }
        });
    }

}
