/*
 * Builds a log message, only when invoked, that reports the captured isPartying flag and
 * calculated height together with the view's current end margin.
 */
package com.dorbetia.live.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat

private class ChangeMainPlayerViewMarginLogMessage(
    private val isPartying: Boolean,
    private val mainPlayerViewCalculateHeight: Int,
    private val mainPlayerView: View
) : () -> String {
    override fun invoke(): String {
        // The end margin is read through MarginLayoutParamsCompat so it respects layout direction,
        // and is reported as 0 when the layout params carry no margins.
        return "changeMainPlayerView: isPartying=${isPartying}, mainPlayerViewCalculateHeight=${mainPlayerViewCalculateHeight}, mainPlayerView.marginEnd=${
            mainPlayerView.layoutParams.let {
                if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(it) else 0
            }
        }"
    }
}
