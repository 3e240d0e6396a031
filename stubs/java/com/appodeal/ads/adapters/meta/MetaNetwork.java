/* Stand-in for Appodeal's Meta adapter class com.appodeal.ads.adapters.meta.MetaNetwork (error mapping). */
package com.appodeal.ads.adapters.meta;

import com.appodeal.ads.modules.common.internal.LoadingError;
import com.facebook.ads.AdError;

public final class MetaNetwork {

    private MetaNetwork() {
    }

    /** Meta's error codes in the SDK's terms; a missing or other error is internal. */
    public static LoadingError mapError(AdError error) {
        if (error == null) {
            return LoadingError.InternalError;
        }
        switch (error.getErrorCode()) {
            case AdError.NO_FILL_ERROR_CODE:
                return LoadingError.NoFill;
            case AdError.NETWORK_ERROR_CODE:
                return LoadingError.ConnectionError;
            default:
                return LoadingError.InternalError;
        }
    }
}
