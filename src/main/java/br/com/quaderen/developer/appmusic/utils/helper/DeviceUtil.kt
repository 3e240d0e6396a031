/*
 * Reads and sets the app's night-mode theme through AppCompatDelegate and reads the device
 * ANDROID_ID.
 */
package br.com.quaderen.developer.appmusic.utils.helper

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate

class DeviceUtil {
    companion object {
        @JvmStatic
        fun isDarkMode(context: Context): Boolean {
            // Masking keeps only the night bits of uiMode, so the result is true only for
            // UI_MODE_NIGHT_YES, and false for NO or UNDEFINED.
            val currentNightMode = context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES
        }

        @JvmStatic
        fun setThemeDark() {
            // setDefaultNightMode applies to the whole app, and AppCompat recreates started
            // activities to apply the change.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        @JvmStatic
        fun setThemeDefault() {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        @JvmStatic
        fun setThemeLight() {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        @JvmStatic
        fun getAndroidID(context: Context): String? {
            return try {
                // Returns null instead of propagating if the lookup throws.
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (ignored: Exception) {
                null
            }
        }
    }
}
