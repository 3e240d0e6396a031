/*
 * Posts the lock-screen notification on request: scheduleNotification fetches the alarm service,
 * works out a time SCHEDULE_TIME seconds ahead and then calls showNotificationWithFullScreenIntent
 * directly, while getReceiver wraps the receiver's intent as a broadcast PendingIntent.
 */
package br.com.quaderen.developer.appmusic.utils.lockscreen

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context

import java.util.concurrent.TimeUnit

private fun getReceiver(
    context: Context,
    isLockScreen: Boolean
): PendingIntent {
    return PendingIntent.getBroadcast(
        context,
        0,
        NotificationReceiver.build(context, isLockScreen),
        0
    )
}

/**
 * Seconds; TimeUnit.SECONDS turns 5 into 5000 ms.
 */
private const val SCHEDULE_TIME = 5L

fun scheduleNotification(
    context: Context,
    isLockScreen: Boolean
) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val firingCal: Long = System.currentTimeMillis()
    val intendedTime = firingCal + TimeUnit.SECONDS.toMillis(SCHEDULE_TIME)
    // No alarm is set; the notification is shown right away.
    context.showNotificationWithFullScreenIntent(true)

}
