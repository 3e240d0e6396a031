/*
 * Stand-in for the Appodeal SDK's com.appodeal.ads.Appodeal (the SDK is not served by any
 * registry here). It loads no ad: every requested type is reported as "failed to load" (no fill)
 * through the callbacks the app registered.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Appodeal {

    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;

    private static BannerCallbacks bannerCallbacks;
    private static InterstitialCallbacks interstitialCallbacks;

    private Appodeal() {
    }

    /** Initialisation finishes at once with nothing in the cache: each asked type gets "no fill". */
    public static void initialize(Activity activity, String appKey, int adTypes) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if ((adTypes & (BANNER | BANNER_VIEW)) != 0 && bannerCallbacks != null) {
                bannerCallbacks.onBannerFailedToLoad();
            }
            if ((adTypes & INTERSTITIAL) == INTERSTITIAL && interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialFailedToLoad();
            }
        });
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    /** Nothing is ever cached. */
    public static boolean isLoaded(int adTypes) {
        // Always false here, unlike Appodeal, where it reports whether an ad of that type is
        // ready.
        return false;
    }

    /** There is no ad to show, so nothing is shown. */
    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    /** The (empty) view a banner would be drawn into. */
    public static BannerView getBannerView(Context context) {
        return new BannerView(context);
    }
}
