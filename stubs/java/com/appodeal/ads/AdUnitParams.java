/* Stand-in for the Appodeal SDK's com.appodeal.ads.AdUnitParams: the network's ad-unit settings. */
package com.appodeal.ads;

public interface AdUnitParams {
}
