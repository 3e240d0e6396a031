/* Stand-in for Appodeal's Stack Consent Manager interface com.explorestack.consent.ConsentInfoUpdateListener. */
package com.explorestack.consent;

import com.explorestack.consent.exception.ConsentManagerException;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(Consent consent);

    void onFailedToUpdateConsentInfo(ConsentManagerException exception);
}
