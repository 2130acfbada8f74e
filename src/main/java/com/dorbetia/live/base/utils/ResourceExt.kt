package com.dorbetia.live.base.utils

import android.R.attr.state_enabled
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.WindowManager
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.ZpActivityUtils

/**
 * Uses the top activity when there is one, otherwise the global context, and is looked up again on
 * every access.
 */
private val context: Context
    get() = ZpActivityUtils.getTopActivity() ?: GlobalContext.get()

/**
 * Any failure falls back to system resources, which hold only framework values.
 */
private val resources: Resources
    get() = try {
        context.resources
    } catch (t: Throwable) {
        Resources.getSystem()
    }

fun colorStateList(enableColor: Int, disableColor: Int): ColorStateList {
    // Order matters here. The first matching state set wins and the empty set matches everything,
    // so the disabled entry must stay first. Keys and values come from two maps built in the same
    // order.
    return ColorStateList(
        linkedMapOf(
            intArrayOf(-state_enabled) to disableColor,
            intArrayOf() to enableColor
        ).asIterable().let { entries ->
            entries.map { it.key }.toTypedArray()
        },
        linkedMapOf(
            intArrayOf(-state_enabled) to disableColor,
            intArrayOf() to enableColor
        ).asIterable().let { entries ->
            entries.map { it.value }.toIntArray()
        }
    )
}

fun getRotation(): Int {
    val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    return display.rotation
}
