/* Stand-in for the Appodeal SDK's com.appodeal.ads.modules.common.internal.context.ContextProvider. */
package com.appodeal.ads.modules.common.internal.context;

import android.content.Context;

public interface ContextProvider {

    Context getApplicationContext();
}
