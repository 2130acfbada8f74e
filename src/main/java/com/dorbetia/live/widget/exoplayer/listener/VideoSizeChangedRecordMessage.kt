/*
 * A single shared object with no captured state that returns the same fixed log string on every
 * call.
 */
package com.dorbetia.live.widget.exoplayer.listener

internal object VideoSizeChangedRecordMessage : () -> Any {
    override fun invoke(): Any {
        return "onVideoSizeChanged: \u8bb0\u5f55"
    }
}
