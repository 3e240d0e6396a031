/*
 * Activity extensions that let a screen appear over the lock screen and wake the display, and that
 * undo this. API 27 and later use the Activity setters; older versions use the equivalent window
 * flags.
 */
package br.com.quaderen.developer.appmusic.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.view.WindowManager

@SuppressLint("WrongConstant")
fun Activity.turnScreenOnAndKeyguardOff(){
    // The window-flag path below also keeps the screen on, while this branch sets only the two
    // lock-screen behaviours.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        setShowWhenLocked(true)
        setTurnScreenOn(true)
    } else {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    val km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
}

@SuppressLint("WrongConstant")
fun Activity.turnScreenOffAndKeyguardOn(){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        setShowWhenLocked(false)
        setTurnScreenOn(false)
    } else {
        // Clears exactly the three flags the on-function adds, so the pair mirrors each other on
        // older versions.
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }
}
