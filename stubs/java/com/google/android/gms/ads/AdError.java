/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdError. The app's AdMob API (20+)
 * is not served here (only 19.0.1, which lacks it), so all the AdMob classes the app uses are
 * stand-ins in this folder; they load no ad.
 */
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
