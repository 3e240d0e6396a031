/* Stand-in for Appodeal's Meta adapter class com.appodeal.ads.adapters.meta.MetaAdUnitParams. */
package com.appodeal.ads.adapters.meta;

import com.appodeal.ads.AdUnitParams;

public final class MetaAdUnitParams implements AdUnitParams {

    public final String placementId;

    public MetaAdUnitParams(String placementId) {
        this.placementId = placementId;
    }
}
