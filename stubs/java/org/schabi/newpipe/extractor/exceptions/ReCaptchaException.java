// Stand-in for NewPipe Extractor's ReCaptchaException (not served here): the site asked for a captcha
// (HTTP 429) at url.
package org.schabi.newpipe.extractor.exceptions;

public class ReCaptchaException extends ExtractionException {
    public ReCaptchaException(String message, String url) {
        // The url joins the message; NewPipe's keeps it apart, for getUrl().
        super(message + ": " + url);
    }
}
