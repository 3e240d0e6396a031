/*
 * Stand-in for the Appodeal SDK's com.appodeal.ads.unified.UnifiedAd, the base of the network
 * adapters (kept in the erased form the adapter copies in src/main/java override).
 */
package com.appodeal.ads.unified;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;

public abstract class UnifiedAd {

    public abstract void load(ContextProvider contextProvider, UnifiedAdParams params,
            AdUnitParams adUnitParams, UnifiedAdCallback callback);

    public abstract void onDestroy();
}
