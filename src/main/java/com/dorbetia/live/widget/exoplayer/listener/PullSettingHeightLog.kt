/*
 * Builds a log line stating that the media height equals the pull setting height, and prints both
 * values.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.config.bean.PullStreamConfig
import com.google.android.exoplayer2.bean.MediaInfo

/**
 * [BzAnalyticsListener.checkVideoFormat]
 * 宽高数据记录,[DefinitionLevelSetting.height] == [MediaInfo.height]
 */
internal class PullSettingHeightLog(
    private val mediaInfo: MediaInfo,
    private val pullSetting: PullStreamConfig.DefinitionLevelSetting,
) : () -> String? {
    override fun invoke(): String {
        // The "==" is fixed text. Both heights are printed as given and are not compared here, so
        // the text reads the same even if they differ.
        return "[${mediaInfo.type}].height(${mediaInfo.height}" +
                ") == pullSetting.height(${pullSetting.height})"
    }
}
