// Stand-in for NewPipe Extractor's ExtractionException (not served here).
package org.schabi.newpipe.extractor.exceptions;

public class ExtractionException extends Exception {
    public ExtractionException(String message) {
        super(message);
    }
}
