/*
 * Serializes the dropped-video-frames analytics config to JSON with disableHtmlGson on each
 * invoke.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.config.bean.PullAnalyticsConfig
import com.dorbetia.live.base.utils.disableHtmlGson

/**
 * [BzAnalyticsListener.onDroppedVideoFrames]
 */
internal class OnDroppedVideoFramesConfigJson(
    private val gsConfig: PullAnalyticsConfig.OnDroppedVideoFramesConfig,
) : () -> String? {
    override fun invoke(): String? {
        //只要调用toJson后返回类型任然是Observable,那么转换结果就不是我们想要的,抛出exp提示一下
        if ((gsConfig as Any) is io.reactivex.Observable<*>) {
            // This is thrown before serialization, and invoke does not catch it.
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        return disableHtmlGson.toJson(gsConfig)
    }
}
