/* Stand-in for the Appodeal SDK's com.appodeal.ads.unified.UnifiedAdCallback (adapter to SDK events). */
package com.appodeal.ads.unified;

import com.appodeal.ads.modules.common.internal.LoadingError;

public interface UnifiedAdCallback {

    void onAdLoadFailed(LoadingError error);

    void onAdClicked();

    void printError(String message, Object code);
}
