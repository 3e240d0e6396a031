/* Stand-in for the Appodeal SDK's com.appodeal.ads.unified.UnifiedRewardedCallback. */
package com.appodeal.ads.unified;

public interface UnifiedRewardedCallback extends UnifiedFullscreenAdCallback {

    void onAdLoaded();

    void onAdFinished();
}
