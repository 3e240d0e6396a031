package br.com.quaderen.developer.appmusic.converter_app.notification

import br.com.quaderen.developer.appmusic.R

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

/**
 * The `NotificationHelper` class provides utility functions to create and manage notifications.
 * @param appContext The application context used to access system services and resources.
 */
class NotificationHelper(val appContext: Context) {

    /**
     * Stores the notification channel name.
     */
    lateinit var channelName: String

    /**
     * Stores the instance of [NotificationManager] needed to create and manage notifications.
     */
    val notificationManager: NotificationManager = appContext.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager

    /**
     * Initializes the parameters needed to use notifications.
     */
    init {
        // The channel ID and name are both built from the app name, so renaming the app string
        // gives a new channel and leaves the old one registered.
        channelName = appContext.getString(R.string.app_name) + " Converter"
        // Notification channels exist only from API 26; below that the builder's channel ID is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The check skips re-creating the channel for every helper instance, so settings the
            // user has changed on it are kept.
            if (notificationManager.getNotificationChannel(channelName) == null) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelName,
                        channelName,
                        NotificationManager.IMPORTANCE_LOW
                    ).apply {
                        description = "description"
                        enableLights(false)
                        enableVibration(false)
                    }
                )
            }
        }
    }

    /**
     * Removes a notification by its [id].
     * @param id The ID of the notification to remove.
     */
    fun cancel(id: Int) {
        notificationManager.cancel(id)
    }

    /**
     * Creates a notification builder for a file conversion.
     * @return NotificationCompat.Builder
     */
    fun createConverterNotification(): NotificationCompat.Builder {
        // Ongoing notifications can't be swiped away, so callers must call cancel with the same ID
        // when the conversion ends.
        return NotificationCompat.Builder(appContext, channelName).setOngoing(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(appContext.getString(R.string.app_name))
            .setContentText(appContext.getString(R.string.converter_file_running_text))
    }

    /**
     * Displays the notification.
     * @param id The ID of the notification to display.
     * @param notificationBuilder The notification content.
     */
    fun notify(id: Int, notificationBuilder: NotificationCompat.Builder) {
        // Posting again with an ID already shown replaces that notification instead of adding a
        // second one.
        notificationManager.notify(id, notificationBuilder.build())
    }
}
