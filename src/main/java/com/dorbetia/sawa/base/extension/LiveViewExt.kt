/*
 * Decides whether a view lays out right-to-left: measureLayoutDirection takes the raw direction,
 * and isRtl resolves inherit and locale values, falling back to GlobalDirectionUtil.
 */
package com.dorbetia.sawa.base.extension

import android.view.View
import com.dorbetia.base.ui.IRTLSupportActivity
import com.dorbetia.base.utils.GlobalDirectionUtil

@Deprecated(message = "请使用 com.dorbetia.base.ext.isRtl")
fun View.isRtl(): Boolean {
    // INHERIT walks up View parents, using the global value at the root; LOCALE asks the decor
    // view, except when this view is the decor view or the decor view is missing.
    return when (measureLayoutDirection()) {
        View.LAYOUT_DIRECTION_LTR -> false
        View.LAYOUT_DIRECTION_RTL -> true
        View.LAYOUT_DIRECTION_INHERIT -> (parent as? View)?.isRtl() ?: GlobalDirectionUtil.isRtl()
        View.LAYOUT_DIRECTION_LOCALE -> {
            val decorView: View? = findActivity()?.window?.decorView
            if (this === decorView || decorView == null) {
                GlobalDirectionUtil.isRtl()
            } else {
                decorView.isRtl()
            }
        }
        else -> GlobalDirectionUtil.isRtl()
    }
}

fun View.measureLayoutDirection(): Int {
    val activity = findActivity()
    // An IRTLSupportActivity's own direction overrides the view's.
    val layoutDirection = if (activity is IRTLSupportActivity) {
        activity.activityLayoutDirection
    } else if (isInEditMode) {
        // In the layout editor, read android:layoutDirection from the styled attributes
        val ta = context.obtainStyledAttributes(intArrayOf(android.R.attr.layoutDirection))
        ta.getInt(0, this.layoutDirection).also { ta.recycle() }
    } else {
        this.layoutDirection
    }
    return layoutDirection
}
