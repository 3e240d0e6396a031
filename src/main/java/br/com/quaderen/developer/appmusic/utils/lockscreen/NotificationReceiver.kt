/*
 * Answers a broadcast carrying a boolean flag by posting the full-screen notification; the
 * companion's build makes the explicit intent that targets this receiver and stores that flag
 * under LOCK_SCREEN_KEY, which onReceive reads back.
 */
package br.com.quaderen.developer.appmusic.utils.lockscreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

private const val LOCK_SCREEN_KEY = "lockScreenKey"

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as true, so an intent without the key takes the first branch.
        intent.getBooleanExtra(LOCK_SCREEN_KEY, true).let {
            if (it) {
                context.showNotificationWithFullScreenIntent(true)
            } else {
                context.showNotificationWithFullScreenIntent()
            }
        }
    }

    companion object {
        fun build(context: Context, isLockScreen: Boolean): Intent {
            val intent = Intent(context, NotificationReceiver::class.java).apply {
                putExtra(LOCK_SCREEN_KEY, isLockScreen)
            }
            return intent
        }
    }
}
