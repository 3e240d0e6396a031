/* Stand-in for the Appodeal SDK's com.appodeal.ads.BannerView: an empty container, no ad is drawn. */
package com.appodeal.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    public BannerView(Context context) {
        super(context);
    }
}
