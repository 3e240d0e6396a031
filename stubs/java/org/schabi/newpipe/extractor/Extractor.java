// Stand-in for NewPipe Extractor's Extractor (not served here): fetchPage() reads the page of its url
// through the app's Downloader; the stand-in server answers it as JSON.
package org.schabi.newpipe.extractor;

import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;

import java.io.IOException;

public abstract class Extractor {
    private final String url;
    protected JSONObject page;

    protected Extractor(String url) {
        this.url = url;
    }

    /**
     * Refetches on each call; NewPipe's fetchPage does nothing once fetched.
     */
    public void fetchPage() throws IOException, ExtractionException {
        Response response = NewPipe.getDownloader().get(url);
        if (response == null || response.responseCode() != 200) {
            throw new ExtractionException("Could not fetch " + url + (response == null ? "" : ": HTTP " + response.responseCode()));
        }
        try {
            page = new JSONObject(response.responseBody());
        } catch (JSONException e) {
            throw new ExtractionException("Could not parse " + url + ": " + e.getMessage());
        }
    }
}
