package br.com.quaderen.developer.appmusic.utils.helper;

import android.os.Build;
import android.telephony.TelephonyCallback;

import androidx.annotation.RequiresApi;

/**
 * Call-state callback for TelephonyManager.registerTelephonyCallback (API 31 on, where
 * PhoneStateListener is deprecated). Subclasses only implement onCallStateChanged(int).
 */
@RequiresApi(Build.VERSION_CODES.S)
public abstract class CustomTelephonyCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    /**
     * Declared abstract again, so each subclass must give the handler.
     */
    @Override
    public abstract void onCallStateChanged(int state);
}
