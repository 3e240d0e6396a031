/* Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (the app extends it). */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
