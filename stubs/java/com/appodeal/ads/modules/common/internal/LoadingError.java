/* Stand-in for the Appodeal SDK's com.appodeal.ads.modules.common.internal.LoadingError. */
package com.appodeal.ads.modules.common.internal;

public enum LoadingError {
    NoFill,
    ConnectionError,
    InternalError
}
