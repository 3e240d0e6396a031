/* Stand-in for Appodeal's Stack Consent Manager class com.explorestack.consent.exception.ConsentManagerException. */
package com.explorestack.consent.exception;

public class ConsentManagerException extends Exception {

    public ConsentManagerException(String reason) {
        super(reason);
    }
}
