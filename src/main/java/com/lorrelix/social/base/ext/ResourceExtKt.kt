/*
 * Converts dp values to pixels using the current screen density, and forwards string lookups to
 * the shared utility functions.
 */
package com.lorrelix.social.base.ext

import android.content.Context
import com.dorbetia.live.base.utils.BaseUtils

private val context: Context
    get() = BaseUtils.getContext()

@Deprecated("尽量使用com.dorbetia.live.extension.dp")
val Number.dpf
    get() = dp2px(this)

@Deprecated("尽量使用com.dorbetia.live.extension.dp")
val Number.dp
    get() = dp2px(this).toInt()

internal fun dp2px(dpValue: Number): Float {
    val density = context.resources.displayMetrics.density
    // Adding 0.5 makes the Int truncation in dp round to nearest: 10 dp at density 2.0 gives
    // 20.5f, so dp yields 20.
    return dpValue.toFloat() * density + 0.5f
}

@Deprecated("尽量用com.dorbetia.live.base.utils.getString")
fun getString(resId: Int, vararg formatArgs: kotlin.Any): kotlin.String {
    // With no format arguments, the overload that takes only the resource id is called.
    return if (formatArgs.isEmpty()) {
        com.dorbetia.live.base.utils.getString(resId)
    } else {
        com.dorbetia.live.base.utils.getString(resId, *formatArgs)
    }
}
