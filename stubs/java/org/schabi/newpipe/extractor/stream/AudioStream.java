// Stand-in for NewPipe Extractor's AudioStream (not served here): an audio url and its bitrate (kbps).
package org.schabi.newpipe.extractor.stream;

public class AudioStream {
    private final String url;
    private final int averageBitrate;

    public AudioStream(String url, int averageBitrate) {
        this.url = url;
        this.averageBitrate = averageBitrate;
    }

    public String getUrl() {
        return url;
    }

    public int getAverageBitrate() {
        return averageBitrate;
    }
}
