/*
 * Loads a URL into a shared WebView and sends the page's HTML to an ExtractorListener once loading
 * is far enough along. execute resets the state and starts the load. When the page finishes, or
 * progress passes 90 if useProgress is set, a JavaScript call runs in the page and sends the
 * markup back through the HTMLOUT bridge to LoadListener. LoadListener passes at most one HTML
 * string per execute to the listener, and only if it contains keySearch when that is set. For
 * main-frame load failures with one of the listed error codes, the listener gets the string "erro"
 * instead. setExtractorListener must be called before execute, because both the success path and
 * the error path call listener directly.
 */
package br.com.quaderen.developer.appmusic.utils.helper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.quaderen.developer.appmusic.interfaces.ExtractorListener;

public class WebViewExtractor {
    private boolean stop = false, loading =false;
    /**
     * Counts the HTML snapshots accepted by LoadListener.sendHtml since the last execute. Only the
     * snapshot seen while this is 0 reaches the listener.
     */
    public int stepRun = 0;
    public WebView mWebView = null;
    /**
     * When true, extraction is triggered from onProgressChanged instead of onPageFinished.
     */
    public boolean useProgress = false;
    public String mUrl;
    public ExtractorListener listener = null;
    /**
     * Optional text that a snapshot must contain before it counts. When null, every snapshot
     * counts.
     */
    private String keySearch =null;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebViewExtractor(Activity activity) {
        AlertUtil.log("urlWebview","vezes");
        // The WebView comes from the StaticValues singleton, so each new extractor re-registers
        // the bridge and replaces the WebView and Chrome clients on that same instance.
        mWebView = StaticValues.getInstance().getWebView();
        // The name "HTMLOUT" must match the window.HTMLOUT object used by the script in
        // sendHtml(WebView).
        mWebView.addJavascriptInterface(new LoadListener(), "HTMLOUT");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Images are not fetched automatically, because only the markup is read.
        mWebView.getSettings().setLoadsImagesAutomatically(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            private void handleError(WebView view, int errorCode,
                                     String description, Uri uri) {

                final String host = uri.getHost();
                final String scheme = uri.getScheme();
                // error codes that are reported to the listener
                int[] errors = new int[]{
                        WebViewClient.ERROR_HOST_LOOKUP,
                        WebViewClient.ERROR_TIMEOUT,
                        WebViewClient.ERROR_UNSUPPORTED_SCHEME,
                        WebViewClient.ERROR_FAILED_SSL_HANDSHAKE,
                        WebViewClient.ERROR_BAD_URL,
                        WebViewClient.ERROR_FILE,
                        WebViewClient.ERROR_FILE_NOT_FOUND,
                        WebViewClient.ERROR_TOO_MANY_REQUESTS,
                };
                // Only error codes in the list above are reported, and the loop stops at the first
                // match. For example, ERROR_TIMEOUT on a page with a non-null path sends "erro",
                // while a code not in the list is ignored.
                for (int i = 0; i < errors.length; i++) {
                    if (errorCode == errors[i]) {
                        if(uri.getPath()!=null&&!uri.getPath().equals("about:blank")) {
                            AlertUtil.log("letra erro", " " + errorCode + " " + description);
                            listener.ready("erro");
                        }
                        break;
                    }
                }
            }
            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request,
                                        WebResourceError error) {
                // Errors for subresources such as scripts or images are ignored, so only a failure
                // of the page itself sends "erro".
                if (!request.isForMainFrame()) return;
                final Uri uri = request.getUrl();
                handleError(view, error.getErrorCode(), error.getDescription().toString(), uri);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older overload only has the failing URL as a string, so it is parsed into a
                // Uri for the shared handler.
                final Uri uri = Uri.parse(failingUrl);
                handleError(view, errorCode, description, uri);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AlertUtil.log("urlWebviewFinished",
                        url+" "+view.getOriginalUrl());
                // The http prefix check means the about:blank load made by stopLoad never triggers
                // an extraction.
                if (url!=null&&url.startsWith("http") &&!useProgress) {
                    loading = false;
                    mUrl = null;
                    sendHtml(view);
                }
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                Log.i("urlWebviewProgress",i+" "+webView.getUrl()+" // "+webView.getOriginalUrl());
                Log.i("urlWebviewProgress", useProgress+" - "+i+" ");
                // Progress can pass 90 several times (for example 95, then 100), so the script may
                // be injected more than once. The stepRun check in LoadListener lets only the
                // first accepted snapshot through.
                if (useProgress && i > 90) {
                    sendHtml(webView);
                }
            }
        });
    }



    private void sendHtml(WebView webView) {
        // Runs script in the current page that wraps the html element's inner markup in html tags
        // and passes it to LoadListener.processHTML.
        webView.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
    }

    public void execute(String url) {
        // stepRun goes back to 0 so the next accepted snapshot of this load is delivered.
        stepRun = 0;
        loading = true;
        stop = false;
        Log.i("urlWebviewinit", ""+url);
        mWebView.loadUrl(url);
    }

    public boolean isLoading() {
        return loading;
    }

    public void scrollToBottom() {
        mWebView.scrollTo(0, mWebView.getContentHeight());
    }

    public void setExtractorListener(ExtractorListener extractorListener) {
        this.listener = extractorListener;
    }

    /**
     * Loading about:blank replaces the current page. No HTML is extracted for it, because its URL
     * does not start with http.
     */
    public void stopLoad() {
        stop = true;
        if (mWebView != null)
            mWebView.loadUrl("about:blank");
    }

    public void setKeySearch(String keySearch) {
        this.keySearch = keySearch;
    }

    /**
     * Called from JavaScript through the bridge, which WebView runs on its own background thread
     * rather than the UI thread, so listener.ready is also called there.
     */
    class LoadListener {
        @JavascriptInterface
        public void processHTML(String html) {
            // A snapshot without keySearch is dropped without touching stepRun, so a later
            // snapshot that does contain the key can still be delivered.
            if (keySearch!=null){
                boolean contemKey = html.contains(keySearch);
                AlertUtil.log("letra ContemKey", contemKey+"");
                if (contemKey) sendHtml(html);
            }else {
                sendHtml(html);
            }
        }
        public void sendHtml(String html){
            // For example, with progress events at 95 and 100, the first snapshot is delivered and
            // moves stepRun to 1, and the second only moves it to 2.
            if (stepRun == 0) {
                Log.e("resultHtml", stepRun + " " + html);
                listener.ready(html);
            }
            stepRun++;
        }
    }
}
