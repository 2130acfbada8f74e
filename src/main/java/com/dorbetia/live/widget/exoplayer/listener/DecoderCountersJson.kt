/*
 * Serializes optional decoder counters to JSON with disableHtmlGson, and returns null when no
 * counters were given.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.android.exoplayer2.decoder.DecoderCounters

/**
 * [BzAnalyticsListener.onDecoderDisabled] json
 */
internal class DecoderCountersJson(private val decoderCounters: DecoderCounters?) :
    () -> String? {
    override fun invoke(): String? {
        // A null decoderCounters skips the check and the serialization, and invoke returns null.
        return decoderCounters?.let {
            //只要调用toJson后返回类型任然是Observable,那么转换结果就不是我们想要的,抛出exp提示一下
            if ((it as Any) is io.reactivex.Observable<*>) {
                // Nothing here catches this exception, so it leaves invoke and goes to the caller.
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            disableHtmlGson.toJson(it)
        }
    }
}
