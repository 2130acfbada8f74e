/*
 * Builds a log line that compares a media height with the height configured for a pull level. It
 * is a no-argument function, so the text is assembled only when invoke runs.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.config.bean.PullStreamConfig
import com.google.android.exoplayer2.bean.MediaInfo

/**
 * 高度比较结果记录
 */
internal class CheckVideoFormatHeightLog(
    private val mediaInfo: MediaInfo,
    private val targetPullLevel: Int,
    private val pullSetting: PullStreamConfig.DefinitionLevelSetting,
    private val isHeightEquals: Boolean,
    private val reloadTimeDiff: Long,
) : () -> Any {

    override fun invoke(): Any {
        // This prints isHeightEquals as the caller passed it in. The class does not compare the
        // two heights itself.
        return "checkVideoFormat: [${mediaInfo.type}].height=${mediaInfo.height}" +
                ", pullSetting(lv$targetPullLevel).height=${pullSetting.height}" +
                ", 是否一致=$isHeightEquals; reloadTimeDiff=${reloadTimeDiff}"
    }
}
