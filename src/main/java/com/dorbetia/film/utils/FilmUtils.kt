/*
 * Formats a millisecond duration as mm:ss, or as hh:mm:ss once it reaches an hour or forceHour is
 * set.
 */
package com.dorbetia.film.utils

import java.util.Locale

object FilmUtils {
    fun convertTime(duration: Long, forceHour: Boolean = false): String {
        // Leftover milliseconds are dropped, so 3,725,400 ms gives 3725 s, hour 1, minute 2,
        // second 5 and "01:02:05".
        val totalSeconds = duration / 1000
        val hour = totalSeconds / 3600
        val minute = totalSeconds % 3600 / 60
        val second = totalSeconds % 60
        val realTime: String = if (hour <= 0 && !forceHour) {
            String.format(Locale.ENGLISH, "%02d:%02d", minute, second)
        } else {
            String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, minute, second)
        }
        return realTime
    }
}
