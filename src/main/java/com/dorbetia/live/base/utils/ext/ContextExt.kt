/*
 * Resolves Activities from a Context or Fragment through ActivityUtils' activity tracking,
 * returning null or a fallback when none fits.
 */
package com.dorbetia.live.base.utils.ext

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils

/**
 * Null when the context doesn't resolve to a FragmentActivity.
 */
fun Context.getSupportFragmentManager(): FragmentManager? =
    (ActivityUtils.getActivityByContext(this) as? FragmentActivity)?.supportFragmentManager

/**
 * Property form of [getSupportFragmentManager], as callers write it: `context.supportFragmentManager`.
 */
val Context.supportFragmentManager: FragmentManager?
    @JvmName("supportFragmentManagerOf") get() = getSupportFragmentManager()

/**
 * False once the activity is finishing or destroyed.
 */
val Activity.isSafe: Boolean
    get() = !isDestroyed && !isFinishing

/**
 * Walks ActivityUtils' list in order and returns the first alive activity of type T, or null if
 * there is none.
 */
inline fun <reified T : Activity> getActivityBy(): T? {
    ActivityUtils.getActivityList()?.forEach {
        if (ActivityUtils.isActivityAlive(it)) {
            if (it is T) {
                return it
            }
        }
    }
    return null
}

/**
 * A detached fragment falls back to the top activity.
 */
fun Fragment.requestActivitySafe(): Activity {
    return activity ?: ActivityUtils.getTopActivity()
}
