/*
 * Builds a log line from a disabled decoder's track type and its counters rendered as JSON. The
 * JSON is produced only when invoke runs.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.android.exoplayer2.decoder.DecoderCounters

/**
 * [BzAnalyticsListener.onDecoderDisabled]
 */
internal class DecoderDisabledLog(
    private val trackType: Int, private val decoderCounters: DecoderCounters
) : () -> Any {
    override fun invoke(): Any {
        //只要调用toJson后返回类型任然是Observable,那么转换结果就不是我们想要的,抛出exp提示一下
        if ((decoderCounters as Any) is io.reactivex.Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        // trackType is printed as the raw Int.
        return "onDecoderDisabled: trackType=${trackType}" +
                ", decoderCounters=${disableHtmlGson.toJson(decoderCounters)}"
    }
}
