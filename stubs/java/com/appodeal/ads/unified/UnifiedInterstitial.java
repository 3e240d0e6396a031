/* Stand-in for the Appodeal SDK's com.appodeal.ads.unified.UnifiedInterstitial (adapter base). */
package com.appodeal.ads.unified;

public abstract class UnifiedInterstitial extends UnifiedFullscreenAd {
}
