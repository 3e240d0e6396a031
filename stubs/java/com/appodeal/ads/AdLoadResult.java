/* Stand-in for the Appodeal SDK's com.appodeal.ads.AdLoadResult: outcome of an ad load. */
package com.appodeal.ads;

public enum AdLoadResult {
    Successful,
    NoFill,
    TimeOutReached,
    Exception,
    UndefinedAdapter,
    IncorrectAdunit,
    InvalidAssets,
    Unrecognized,
    Canceled,
    IncorrectCreative
}
