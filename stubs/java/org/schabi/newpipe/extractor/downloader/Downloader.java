// Stand-in for NewPipe Extractor's Downloader (not served here): the app subclasses it (DownloaderImpl,
// DownloaderOld) to run the extractor's requests.
package org.schabi.newpipe.extractor.downloader;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
import org.schabi.newpipe.extractor.localization.Localization;

import java.io.IOException;
import java.util.Collections;

public abstract class Downloader {

    public Response get(String url) throws IOException, ReCaptchaException {
        Localization localization = NewPipe.getPreferredLocalization();
        return execute(new Request("GET", url, localization == null ? Collections.emptyMap()
                : Collections.singletonMap("Accept-Language", Collections.singletonList(localization.getLocalizationCode())), null));
    }

    public abstract Response execute(Request request) throws IOException, ReCaptchaException;
}
