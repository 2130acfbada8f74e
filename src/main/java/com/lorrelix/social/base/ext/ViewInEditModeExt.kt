/*
 * Converts dp to pixels, multiplying by 3 in the layout editor and otherwise delegating to the
 * Number overload.
 */
package com.lorrelix.social.base.ext

import android.view.View

fun View.dp2px(dp: Float): Float {
    return if (isInEditMode) {
        //Layout Editor
        dp * 3
    } else dp2px(dp as Number)
}

fun View.dp2px(dp: Int): Float {
    return if (isInEditMode) {
        //Layout Editor
        dp * 3f
    } else dp2px(dp as Number)
}
