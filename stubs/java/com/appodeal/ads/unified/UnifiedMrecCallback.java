/* Stand-in for the Appodeal SDK's com.appodeal.ads.unified.UnifiedMrecCallback. */
package com.appodeal.ads.unified;

import android.view.View;

public interface UnifiedMrecCallback extends UnifiedAdCallback {

    void onAdLoaded(View view);
}
