// Stand-in for NewPipe Extractor's StreamingService (not served here): the YouTube service, whose
// search and stream pages are read as JSON through the app's Downloader (the stand-in server).
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.search.SearchExtractor;
import org.schabi.newpipe.extractor.stream.StreamExtractor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StreamingService {
    private final String name;

    StreamingService(String name) {
        this.name = name;
    }

    public SearchExtractor getSearchExtractor(String query) throws ExtractionException {
        try {
            return new SearchExtractor("https://www.youtube.com/results?search_query=" + URLEncoder.encode(query, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new ExtractionException(name + ": " + e.getMessage());
        }
    }

    public StreamExtractor getStreamExtractor(String url) throws ExtractionException {
        // Only watch?v= urls pass; the library also takes youtu.be links.
        if (!url.contains("youtube.com/watch?v=")) {
            throw new ExtractionException(name + ": not a stream url: " + url);
        }
        return new StreamExtractor(url);
    }
}
