/* Stand-in for Yandex Mobile Ads' com.yandex.mobile.ads.common.AdError (why a loaded ad failed to show). */
package com.yandex.mobile.ads.common;

public final class AdError {

    private AdError() {
    }
}
