/*
 * Builds the realShowGuide log line from the given Rect's string form.
 */
package com.dorbetia.feedback.activity

import android.graphics.Rect

internal class RealShowGuideLogMessage(private val rect: Rect) : () -> Any? {

    override fun invoke(): Any? {
        return "realShowGuide: rect=${rect}"
    }
}
