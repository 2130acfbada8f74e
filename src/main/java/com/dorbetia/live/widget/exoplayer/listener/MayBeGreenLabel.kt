/*
 * Yields a label text when mayBeGreen is true and null otherwise.
 */
package com.dorbetia.live.widget.exoplayer.listener

/**
 * 绿屏与否
 */
internal class MayBeGreenLabel(
    private val mayBeGreen: Boolean,
) : () -> String?{
    override fun invoke(): String? {
        return if (mayBeGreen) "可能绿屏" else null
    }
}
