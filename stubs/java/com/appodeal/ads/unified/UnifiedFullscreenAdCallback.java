/* Stand-in for the Appodeal SDK's com.appodeal.ads.unified.UnifiedFullscreenAdCallback. */
package com.appodeal.ads.unified;

import com.appodeal.ads.ShowError;

public interface UnifiedFullscreenAdCallback extends UnifiedAdCallback {

    void onAdShown();

    void onAdShowFailed(ShowError error);

    void onAdClosed();
}
