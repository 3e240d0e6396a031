/* Stand-in for the Appodeal SDK's com.appodeal.ads.unified.UnifiedMrec (adapter base). */
package com.appodeal.ads.unified;

public abstract class UnifiedMrec extends UnifiedAd {
}
