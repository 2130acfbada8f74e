/*
 * Serializes the quality-change analytics config to JSON with disableHtmlGson when invoke runs.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.config.bean.PullAnalyticsConfig
import com.dorbetia.live.base.utils.disableHtmlGson

/**
 * [BzAnalyticsListener.checkVideoFormat]
 * 获取配置json
 */
internal class QualityChangeConfigJson(
    private val qualityChangeConfig: PullAnalyticsConfig.QualityChangeConfig,
) : () -> String? {
    override fun invoke(): String? {
        //只要调用toJson后返回类型任然是Observable,那么转换结果就不是我们想要的,抛出exp提示一下
        if ((qualityChangeConfig as Any) is io.reactivex.Observable<*>) {
            // The exception goes to the caller of invoke uncaught.
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        return disableHtmlGson.toJson(qualityChangeConfig)
    }
}
