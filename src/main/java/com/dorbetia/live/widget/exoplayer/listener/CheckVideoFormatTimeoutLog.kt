/*
 * Builds a log line from the quality-change config's timeout and reload values, the target pull
 * level, the event's push level and the listener's uri.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.config.bean.PullAnalyticsConfig
import com.dorbetia.live.utils.definition.LiveRoomQualityChange

/**
 * [BzAnalyticsListener.checkVideoFormat]
 * n秒后检查视频格式时的配置记录
 */
internal class CheckVideoFormatTimeoutLog(
    private val qualityChangeConfig: PullAnalyticsConfig.QualityChangeConfig,
    private val targetPullLevel: Int,
    private val qualityChangeEvent: LiveRoomQualityChange,
    private val listener: BzAnalyticsListener,
): () -> Any? {
    override fun invoke(): Any {
        // Every value, including listener.uri, is read at invoke time. The text therefore shows
        // the state when it is built, not when this object was created.
        return "checkVideoFormat: " +
                "n秒后. " +
                "timeout=${qualityChangeConfig.timeout}" +
                ", reload=${qualityChangeConfig.reload}" +
                ", targetPullLevel=${targetPullLevel}" +
                ", pushLevel=${qualityChangeEvent.pushLevel}" +
                ", uri=${listener.uri}"
    }
}
