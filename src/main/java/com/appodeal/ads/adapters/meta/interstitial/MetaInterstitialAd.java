/*
 * Adapts an SDK interstitial to the unified interstitial contract so it can be loaded, shown and
 * released. load builds an InterstitialAd from the application context and the placement id, then
 * attaches an InterstitialListener that forwards SDK events to the unified callback. show later
 * acts on the same stored instance, so load must run before show. The ad field is the state that
 * the three lifecycle methods share, and onDestroy releases it and clears it.
 */
package com.appodeal.ads.adapters.meta.interstitial;

import android.app.Activity;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.ShowError;
import com.appodeal.ads.adapters.meta.MetaAdUnitParams;
import com.appodeal.ads.adapters.meta.MetaNetwork;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class MetaInterstitialAd extends UnifiedInterstitial {

    /**
     * Null until the first load. After that it holds the most recently created ad, which show
     * reads and onDestroy destroys and then nulls.
     */
    public InterstitialAd ad;

    @Override
    public final void load(
            ContextProvider contextProvider,
            UnifiedAdParams params,
            AdUnitParams adUnitParams,
            UnifiedAdCallback callback) {
        UnifiedInterstitialParams interstitialParams = (UnifiedInterstitialParams) params;
        MetaAdUnitParams metaParams = (MetaAdUnitParams) adUnitParams;
        UnifiedInterstitialCallback interstitialCallback = (UnifiedInterstitialCallback) callback;
        // Each load call creates a new ad and overwrites the field, so show always targets the
        // latest request.
        ad = new InterstitialAd(contextProvider.getApplicationContext(), metaParams.placementId);
        InterstitialAdListener listener = new InterstitialListener(interstitialCallback);
        ad.loadAd(
                ad.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    @Override
    public final void show(
            Activity activity,
            UnifiedFullscreenAdCallback callback) {
        UnifiedInterstitialCallback interstitialCallback = (UnifiedInterstitialCallback) callback;
        // Any one of three states blocks the show: load never ran or was destroyed (null), no fill
        // has arrived yet, or the SDK has invalidated the loaded ad. In each case the generic show
        // error is reported and ad.show is skipped.
        if (ad == null || !ad.isAdLoaded() || ad.isAdInvalidated()) {
            interstitialCallback.onAdShowFailed(ShowError.NetworkShowError.ErrorDuringShow.INSTANCE);
            return;
        }
        ad.show();
    }

    @Override
    public final void onDestroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    /**
     * It is static because it needs only the callback and never touches the enclosing ad field.
     */
    public static final class InterstitialListener implements InterstitialAdListener {

        public final UnifiedInterstitialCallback callback;

        public InterstitialListener(UnifiedInterstitialCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onAdLoaded(Ad ad) {
            callback.onAdLoaded();
        }

        @Override
        public final void onError(Ad ad, AdError error) {
            if (ad != null) {
                ad.destroy();
            }
            // With a null error nothing is printed, but the failure is still reported, and
            // mapError receives the null.
            if (error != null) {
                callback.printError(error.getErrorMessage(), error.getErrorCode());
            }
            callback.onAdLoadFailed(MetaNetwork.mapError(error));
        }

        @Override
        public final void onAdClicked(Ad ad) {
            callback.onAdClicked();
        }

        @Override
        public final void onLoggingImpression(Ad ad) {
            // The SDK's impression log is what marks the ad as shown. onInterstitialDisplayed
            // below is deliberately empty, so onAdShown is not reported twice.
            callback.onAdShown();
        }

        @Override
        public final void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public final void onInterstitialDismissed(Ad ad) {
            // The SDK ad is destroyed on dismissal, before closed is reported, so its resources
            // are freed even though the outer field still refers to it.
            if (ad != null) {
                ad.destroy();
            }
            callback.onAdClosed();
        }
    }

}
