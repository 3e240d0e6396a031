package br.com.quaderen.developer.appmusic.utils.helper

import java.util.concurrent.TimeUnit

/**
 * Converts millisecond durations to whole seconds or minutes, truncating: 59999 ms gives 59 s.
 */
object MathUtil {
    fun milisToSeconds(time: Long) = TimeUnit.MILLISECONDS.toSeconds(time).toInt()
    fun milisToMinutes(time: Long) = TimeUnit.MILLISECONDS.toMinutes(time).toInt()
}
