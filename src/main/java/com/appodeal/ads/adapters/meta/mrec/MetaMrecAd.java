/*
 * Loads a 250-high rectangle banner view and, on success, hands the view itself to the unified
 * MREC callback. Unlike the fullscreen formats there is no show step, because the caller places
 * the returned view. MrecListener is an inner class so that it can read the enclosing adView when
 * it reports a load. onDestroy destroys the view and clears it.
 */
package com.appodeal.ads.adapters.meta.mrec;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.adapters.meta.MetaAdUnitParams;
import com.appodeal.ads.adapters.meta.MetaNetwork;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedMrec;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedMrecParams;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class MetaMrecAd extends UnifiedMrec {

    /**
     * Created by load, passed to the callback on success, and destroyed and nulled by onDestroy.
     */
    public AdView adView;

    @Override
    public final void load(
            ContextProvider contextProvider,
            UnifiedAdParams params,
            AdUnitParams adUnitParams,
            UnifiedAdCallback callback) {
        UnifiedMrecParams mrecParams = (UnifiedMrecParams) params;
        MetaAdUnitParams metaParams = (MetaAdUnitParams) adUnitParams;
        UnifiedMrecCallback mrecCallback = (UnifiedMrecCallback) callback;
        adView = new AdView(contextProvider.getApplicationContext(), metaParams.placementId, AdSize.RECTANGLE_HEIGHT_250);
        AdListener AdListener = new MrecListener(mrecCallback);
        adView.loadAd(
                adView.buildLoadAdConfig()
                        .withAdListener(AdListener)
                        .build());
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    /**
     * It is non-static so that onAdLoaded can reach adView on the enclosing instance.
     */
    public final class MrecListener implements AdListener {

        public final UnifiedMrecCallback callback;

        public MrecListener(UnifiedMrecCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onAdLoaded(Ad ad) {
            // It passes the stored AdView rather than the Ad argument, so the caller receives a
            // view it can attach to a layout.
            callback.onAdLoaded(adView);
        }

        @Override
        public final void onError(Ad ad, AdError error) {
            if (ad != null) {
                ad.destroy();
            }
            // A null error skips the log, but onAdLoadFailed still runs with the result of
            // mapError(null).
            if (error != null) {
                callback.printError(error.getErrorMessage(), error.getErrorCode());
            }
            callback.onAdLoadFailed(MetaNetwork.mapError(error));
        }

        @Override
        public final void onAdClicked(Ad ad) {
            callback.onAdClicked();
        }

        /**
         * Impressions are not forwarded for this format, so this listener never calls onAdShown.
         */
        @Override
        public final void onLoggingImpression(Ad ad) {
            // no-op
        }
    }

}
