/* Stand-in for the Appodeal SDK's com.appodeal.ads.unified.UnifiedFullscreenAd (full-screen adapters). */
package com.appodeal.ads.unified;

import android.app.Activity;

public abstract class UnifiedFullscreenAd extends UnifiedAd {

    public abstract void show(Activity activity, UnifiedFullscreenAdCallback callback);
}
