/* Stand-in for the Appodeal SDK's com.appodeal.ads.unified.UnifiedAdParams. */
package com.appodeal.ads.unified;

public interface UnifiedAdParams {
}
