/* Stand-in for the Appodeal SDK's com.appodeal.ads.unified.UnifiedRewarded (adapter base). */
package com.appodeal.ads.unified;

public abstract class UnifiedRewarded extends UnifiedFullscreenAd {
}
