/* Stand-in for the Appodeal SDK's com.appodeal.ads.unified.UnifiedRewardedParams. */
package com.appodeal.ads.unified;

public interface UnifiedRewardedParams extends UnifiedAdParams {
}
