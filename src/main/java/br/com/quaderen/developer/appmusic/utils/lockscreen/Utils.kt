/*
 * Posts a high-priority call-category notification whose tap and full-screen action both open
 * LockScreenActivity, and separately sets the system screen brightness.
 * showNotificationWithFullScreenIntent builds the notification, has buildChannel create the
 * channel, then replaces any earlier copy under the shared NOTIFICATION_ID. setupLight writes
 * system settings and logs any failure rather than throwing it.
 */
package br.com.quaderen.developer.appmusic.utils.lockscreen

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat

import br.com.quaderen.developer.appmusic.LockScreenActivity
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil

private const val CHANNEL_ID = "channelId"
/**
 * One fixed ID, so at most one of these notifications is shown at a time and each post replaces
 * the last.
 */
const val NOTIFICATION_ID = 9284216

fun Context.showNotificationWithFullScreenIntent(
    isLockScreen: Boolean = false,
    channelId: String = CHANNEL_ID,
    title: String = "Title",
    description: String = getString(R.string.full_screen_notification)
) {
    // The same PendingIntent serves as content and full-screen intent, so a tap and the
    // full-screen launch open the same activity.
    val fullScreenIntent = getFullScreenIntent(this, true)
    val notificationBuilder = NotificationCompat.Builder(this, channelId)
        .setSmallIcon(android.R.drawable.arrow_up_float)
        .setContentTitle(title)
        .setContentText(description)
        .setSound(null)
        .setDefaults(0)
        .setCategory(NotificationCompat.CATEGORY_CALL)
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setContentIntent(fullScreenIntent)
        .setFullScreenIntent(fullScreenIntent, true)

    val notificationManager = getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager

    // On Android O and later a notification posted to a channel that does not exist is not shown,
    // so the channel is created before notify.
    buildChannel(notificationManager)

    val incomingCallNotification = notificationBuilder.build()

    // Cancelling first removes a copy already on screen, so notify posts a new notification
    // instead of updating the old one.
    notificationManager.cancel(NOTIFICATION_ID)
    notificationManager.notify(NOTIFICATION_ID, incomingCallNotification)
}

private fun getFullScreenIntent(
    context: Context,
    isLockScreen: Boolean
): PendingIntent {
    return PendingIntent.getActivity(
        context,
        0,
        Intent(context, LockScreenActivity::class.java),
        0
    )
}

private fun buildChannel(notificationManager: NotificationManager) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationChannel = NotificationChannel(CHANNEL_ID, "Lockscreen Notification", importance)
        notificationChannel.description = "LockScreen notification"
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

        notificationChannel.vibrationPattern = null
        notificationChannel.setSound(null, null)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.enableVibration(false)
        // Creating a channel whose ID already exists keeps its first importance, sound and
        // vibration, so changes to these settings reach only devices where the channel does not
        // yet exist.
        notificationManager.createNotificationChannel(notificationChannel)
    }
}

fun setupLight(
    context: Context,
    light: Int,
) {
    try {
            // Manual mode is set first because under automatic mode the system adjusts brightness
            // itself.
            if (Settings.System.getInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE
                ) === Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC ) {
                Settings.System.putInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                )
            }
            Settings.System.putInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS, light
            )
    } catch (error: Exception) {
        // getInt throws when the setting is missing, and the writes throw without the
        // write-settings permission; both cases end here and are only logged.
        AlertUtil.log("setupLight", "Exception $error")
    }
}
