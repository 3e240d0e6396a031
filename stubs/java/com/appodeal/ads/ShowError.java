/* Stand-in for the Appodeal SDK's com.appodeal.ads.ShowError: why a loaded ad could not be shown. */
package com.appodeal.ads;

public abstract class ShowError {

    public abstract static class NetworkShowError extends ShowError {

        /** The network failed while showing (or had nothing to show). */
        public static final class ErrorDuringShow extends NetworkShowError {

            public static final ErrorDuringShow INSTANCE = new ErrorDuringShow();

            private ErrorDuringShow() {
            }
        }
    }
}
