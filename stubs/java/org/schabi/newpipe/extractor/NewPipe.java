// Stand-in for NewPipe Extractor's NewPipe (org.schabi.newpipe.extractor, not served here): keeps the
// app's Downloader and hands out the one service the app asks for, "YouTube".
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.localization.Localization;

public final class NewPipe {
    private static Downloader downloader;
    private static Localization localization;

    private NewPipe() {
    }

    public static void init(Downloader d, Localization l) {
        downloader = d;
        localization = l;
    }

    public static Downloader getDownloader() {
        return downloader;
    }

    public static Localization getPreferredLocalization() {
        return localization;
    }

    public static StreamingService getService(String serviceName) throws ExtractionException {
        if (!"YouTube".equals(serviceName)) {
            throw new ExtractionException("There's no service with the name = \"" + serviceName + "\"");
        }
        // A new instance per call; the library returns one shared instance.
        return new StreamingService(serviceName);
    }
}
