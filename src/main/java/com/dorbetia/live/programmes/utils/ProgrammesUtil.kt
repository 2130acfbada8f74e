/*
 * Turns a programme's start and end times, given in epoch seconds, into a reminder label. A
 * programme whose end has passed gets an empty string. Otherwise the label is a localized "today"
 * or "tomorrow" string with the HH:mm start time, or a full date pattern for later days.
 */
package com.dorbetia.live.programmes.utils

import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar

object ProgrammesUtil {
    fun parseTime(ts: Int, end: Int): String {
        val now = Calendar.getInstance()
        now.timeInMillis = TimestampUtils.getTimestamp()
        val target = Calendar.getInstance()
        target.timeInMillis = ts * 1000L
        // Both sides are in milliseconds, so a finished programme returns "" before any formatting
        // happens.
        if (end * 1000L < now.timeInMillis) {
            return ""
        }
        val time = TimeUtils.millis2String(target.timeInMillis, "HH:mm")
        return when {
            now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR) -> {
                getStringGlobal(R.string.live_programmes_remind_today, time)
            }
            // Day numbers counted in UTC+8
            (target.timeInMillis + 28800000L) / 86400000L - (now.timeInMillis + 28800000L) / 86400000L == 1L -> {
                getStringGlobal(R.string.live_programmes_remind_tomorrow, time)
            }
            else -> {
                // The any-day resource is filled with "HH:mm" to build a date pattern, which
                // TimeUtils then applies to the target time.
                TimeUtils.millis2String(
                    target.timeInMillis,
                    getStringGlobal(R.string.live_programmes_remind_any_day, "HH:mm")
                )!!
            }
        }
    }
}
