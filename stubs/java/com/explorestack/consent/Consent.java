/* Stand-in for Appodeal's Stack Consent Manager class com.explorestack.consent.Consent. */
package com.explorestack.consent;

public final class Consent {

    public enum Status { UNKNOWN, NON_PERSONALIZED, PARTLY_PERSONALIZED, PERSONALIZED }

    public enum ShouldShow { TRUE, FALSE, UNKNOWN }

    private final Status status;

    public Consent(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
