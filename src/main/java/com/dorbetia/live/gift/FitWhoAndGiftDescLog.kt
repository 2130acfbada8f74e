/*
 * Lazily builds a log line from the tag and two rectangles; the string is formatted only when
 * invoke is called.
 */
package com.dorbetia.live.gift

import android.graphics.Rect

internal class FitWhoAndGiftDescLog(
    private val tag: String,
    private val whoRect: Rect,
    private val giftDescRect: Rect,
) : () -> Any {
    override fun invoke(): Any {
        return "$tag OnGlobalLayout: whoRect=$whoRect, rect=$giftDescRect"
    }
}
