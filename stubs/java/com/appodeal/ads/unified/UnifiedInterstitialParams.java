/* Stand-in for the Appodeal SDK's com.appodeal.ads.unified.UnifiedInterstitialParams. */
package com.appodeal.ads.unified;

public interface UnifiedInterstitialParams extends UnifiedAdParams {
}
