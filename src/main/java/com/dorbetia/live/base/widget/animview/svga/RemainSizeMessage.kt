/*
 * Lazily formats a breakpoint's url, total offset and total length. The remaining length appended
 * after them is computed by the caller and passed in.
 */
package com.dorbetia.live.base.widget.animview.svga

import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo

private class RemainSizeMessage(
    private val info: BreakpointInfo,
    private val remainLength: Long
) : () -> Any {
    override fun invoke() = "getStartedRemainingLength: ${info.url}, " +
            "totalOffset=${info.totalOffset}, totalLength=${info.totalLength}" +
            ", remain: $remainLength"
}
