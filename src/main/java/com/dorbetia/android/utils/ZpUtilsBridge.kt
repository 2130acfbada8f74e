package com.dorbetia.android.utils

import android.app.Activity
import android.content.Context

/**
 * Shared helpers of the Zp*Utils classes.
 */
internal object ZpUtilsBridge {
    /** Live activities, the most recent first. */
    val activityList: List<Activity>
        get() = AppActivityLifecycleImpl.allActivities

    /** The top live activity, or the application when there is none. */
    val topActivityOrApp: Context
        get() = activityList.firstOrNull { ZpActivityUtils.isActivityAlive(it) } ?: ZpUtils.app

    /** True for null, empty or whitespace-only text. */
    fun isSpace(s: String?): Boolean = s == null || s.all { it.isWhitespace() }
}
