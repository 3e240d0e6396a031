/* Stand-in for Google Mobile Ads' com.google.android.gms.ads.initialization.InitializationStatus. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {

    Map<String, AdapterStatus> getAdapterStatusMap();
}
