/*
 * Reads lock-screen state from KeyguardManager and secure settings. Only isDeviceScreenLocked is
 * public; it is true while the keyguard is showing, whether or not a PIN, password or pattern is
 * set.
 */
package br.com.quaderen.developer.appmusic.utils.helper;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public class ScreenUtil {
    @TargetApi(23)
    private static boolean isDeviceLocked(Context context) {
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        return myKM.isKeyguardLocked();
    }

    public static boolean isDeviceScreenLocked(Context context) {
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        return myKM.isKeyguardLocked();
    }

    private static boolean isPassOrPinSet(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // isKeyguardSecure is true when a PIN, password or pattern protects the device.
        return keyguardManager.isKeyguardSecure();
    }

    private static boolean isPatternSet(Context context) {
        ContentResolver cr = context.getContentResolver();
        try {
            // Only a stored value of 1 counts as enabled. A missing setting falls through to
            // false.
            int lockPatternEnable = Settings.Secure.getInt(cr, Settings.Secure.LOCK_PATTERN_ENABLED);
            return lockPatternEnable == 1;
        } catch (Settings.SettingNotFoundException e) {

        }
        return false;
    }
}
