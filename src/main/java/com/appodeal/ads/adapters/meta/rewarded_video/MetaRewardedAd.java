/*
 * Adapts an SDK rewarded video to the unified rewarded contract. It follows the same load, show
 * and destroy flow as the interstitial adapter, and it also reports video completion. load creates
 * a RewardedVideoAd and registers a RewardedListener. show plays the stored ad only when it is
 * loaded and still valid. onDestroy destroys that ad and clears it. Completion and closing arrive
 * as separate listener events, mapped to onAdFinished and onAdClosed respectively.
 */
package com.appodeal.ads.adapters.meta.rewarded_video;

import android.app.Activity;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.ShowError;
import com.appodeal.ads.adapters.meta.MetaAdUnitParams;
import com.appodeal.ads.adapters.meta.MetaNetwork;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public final class MetaRewardedAd extends UnifiedRewarded {

    /**
     * Null before load and after onDestroy. Otherwise it is the most recent ad, which show acts
     * on.
     */
    public RewardedVideoAd ad;

    @Override
    public final void load(
            ContextProvider contextProvider,
            UnifiedAdParams params,
            AdUnitParams adUnitParams,
            UnifiedAdCallback callback) {
        UnifiedRewardedParams rewardedParams = (UnifiedRewardedParams) params;
        MetaAdUnitParams metaParams = (MetaAdUnitParams) adUnitParams;
        UnifiedRewardedCallback rewardedCallback = (UnifiedRewardedCallback) callback;
        // A new ad replaces the field on every load, so a later show uses this request's result.
        ad = new RewardedVideoAd(contextProvider.getApplicationContext(), metaParams.placementId);
        RewardedVideoAdListener RewardedVideoAdListener = new RewardedListener(rewardedCallback);
        ad.loadAd(
                ad.buildLoadAdConfig()
                        .withAdListener(RewardedVideoAdListener)
                        .build());
    }

    @Override
    public final void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        UnifiedRewardedCallback rewardedCallback = (UnifiedRewardedCallback) callback;
        // Show is refused when the ad is missing, not yet loaded, or invalidated by the SDK. The
        // generic show error is sent and ad.show is never called.
        if (ad == null || !ad.isAdLoaded() || ad.isAdInvalidated()) {
            rewardedCallback.onAdShowFailed(ShowError.NetworkShowError.ErrorDuringShow.INSTANCE);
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
     * Static, because it keeps only the callback and needs no outer state.
     */
    public static final class RewardedListener implements RewardedVideoAdListener {

        public final UnifiedRewardedCallback callback;


        public RewardedListener(UnifiedRewardedCallback callback) {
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
            // A null error skips printError, but load failure is still reported through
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

        @Override
        public final void onLoggingImpression(Ad ad) {
            // The SDK's impression log is the signal that the ad has been shown.
            callback.onAdShown();
        }

        @Override
        public final void onRewardedVideoCompleted() {
            // Completion is reported on its own, so a close does not by itself mean the video
            // finished.
            callback.onAdFinished();
        }

        @Override
        public final void onRewardedVideoClosed() {
            // Unlike interstitial dismissal, closing does not destroy the ad here. It is released
            // only through onDestroy.
            callback.onAdClosed();
        }
    }

}
