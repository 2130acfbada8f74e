/*
 * A singleton no-argument function that returns a fixed log message about a width/height mismatch.
 */
package com.dorbetia.live.widget.exoplayer.listener

/**
 * 宽高数据不一致
 *
 * @see [BzAnalyticsListener.checkVideoFormat]
 */
internal object CheckVideoFormatMismatchLog: () -> Any? {
    override fun invoke(): Any? {
        return "checkVideoFormat: 视频宽高不一致"
    }
}
