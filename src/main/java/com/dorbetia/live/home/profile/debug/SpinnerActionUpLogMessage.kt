/*
 * Lazily builds the log text for a spinner ACTION_UP event, embedding the popup's string form.
 */
package com.dorbetia.live.home.profile.debug

import androidx.appcompat.widget.ListPopupWindow

/**
 * spinner ACTION_UP 时的日志内容
 */
internal class SpinnerActionUpLogMessage(private val popup: ListPopupWindow) : () -> Any {
    override fun invoke(): Any {
        return "spinner: ACTION_UP, $popup"
    }
}
