// Stand-in for NewPipe Extractor's StreamExtractor (not served here): one video's page, read as the
// player JSON the stand-in server answers for watch?v=ID: playabilityStatus.status,
// videoDetails{title, author, lengthSeconds}, streamingData.adaptiveFormats[]{url, mimeType, bitrate}.
package org.schabi.newpipe.extractor.stream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.Extractor;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;

import java.util.ArrayList;
import java.util.List;

public class StreamExtractor extends Extractor {

    public StreamExtractor(String url) {
        super(url);
    }

    private JSONObject details() throws ExtractionException {
        // An unfetched page gives an ExtractionException here, where NewPipe Extractor throws
        // IllegalStateException.
        if (page == null) {
            throw new ExtractionException("Page not fetched");
        }
        JSONObject status = page.optJSONObject("playabilityStatus");
        // Any status other than OK throws a plain ExtractionException carrying the reason, where
        // NewPipe Extractor uses its ContentNotAvailableException family.
        if (status == null || !"OK".equals(status.optString("status"))) {
            throw new ExtractionException(status == null ? "No playability status" : status.optString("reason", "Video unavailable"));
        }
        return page.optJSONObject("videoDetails");
    }

    private List<JSONObject> formats(String mimeType) throws ExtractionException {
        details();
        List<JSONObject> formats = new ArrayList<>();
        JSONObject streamingData = page.optJSONObject("streamingData");
        JSONArray array = streamingData == null ? null : streamingData.optJSONArray("adaptiveFormats");
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optJSONObject(i).optString("mimeType").startsWith(mimeType)) {
                formats.add(array.optJSONObject(i));
            }
        }
        return formats;
    }

    public String getName() throws ExtractionException {
        return details().optString("title");
    }

    public String getUploaderName() throws ExtractionException {
        return details().optString("author");
    }

    public long getLength() throws ExtractionException {
        return details().optLong("lengthSeconds");
    }

    public List<AudioStream> getAudioStreams() throws ExtractionException {
        List<AudioStream> streams = new ArrayList<>();
        for (JSONObject format : formats("audio/")) {
            streams.add(new AudioStream(format.optString("url"), format.optInt("bitrate") / 1000));
        }
        return streams;
    }

    /**
     * Adaptive video formats are returned here, but NewPipe Extractor returns those from
     * getVideoOnlyStreams and keeps getVideoStreams for muxed formats.
     */
    public List<VideoStream> getVideoStreams() throws ExtractionException {
        List<VideoStream> streams = new ArrayList<>();
        for (JSONObject format : formats("video/")) {
            streams.add(new VideoStream(format.optString("url")));
        }
        return streams;
    }
}
