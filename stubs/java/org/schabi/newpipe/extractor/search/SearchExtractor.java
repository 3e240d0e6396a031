// Stand-in for NewPipe Extractor's SearchExtractor (not served here): YouTube search results, read
// from the JSON the stand-in server answers for results?search_query=Q:
// {"items":[{"videoId","title","author","thumbnail":{"thumbnails":[{"url"}]}}]}.
package org.schabi.newpipe.extractor.search;

import org.json.JSONArray;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import java.util.ArrayList;
import java.util.List;

public class SearchExtractor extends ListExtractor<InfoItem> {

    public SearchExtractor(String url) {
        super(url);
    }

    @Override
    public InfoItemsPage<InfoItem> getInitialPage() throws ExtractionException {
        // An unfetched page gives an ExtractionException here, where NewPipe Extractor throws
        // IllegalStateException.
        if (page == null) {
            throw new ExtractionException("Page not fetched");
        }
        List<InfoItem> items = new ArrayList<>();
        JSONArray array = page.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            JSONObject thumbnail = o.optJSONObject("thumbnail");
            JSONArray thumbnails = thumbnail == null ? null : thumbnail.optJSONArray("thumbnails");
            items.add(new StreamInfoItem("https://www.youtube.com/watch?v=" + o.optString("videoId"), o.optString("title"),
                    thumbnails == null || thumbnails.length() == 0 ? null : thumbnails.optJSONObject(0).optString("url"), o.optString("author")));
        }
        return new InfoItemsPage<>(items);
    }
}
