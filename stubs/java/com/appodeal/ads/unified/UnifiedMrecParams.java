/* Stand-in for the Appodeal SDK's com.appodeal.ads.unified.UnifiedMrecParams. */
package com.appodeal.ads.unified;

public interface UnifiedMrecParams extends UnifiedAdParams {
}
