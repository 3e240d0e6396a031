/* Stand-in for Yandex Mobile Ads' com.yandex.mobile.ads.interstitial.InterstitialAd (none is ever loaded). */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public interface InterstitialAd {

    void setAdEventListener(InterstitialAdEventListener listener);

    void show(Activity activity);
}
