/*
 * Builds the quality-change post log line with the SaData's JSON appended.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.sa.SaData

internal class PostQualityChangeSaLog(
    private val onVideoSizeChangedSaData: SaData
) : () -> Any? {
    override fun invoke(): Any {
        // json() is called only when invoke runs, not at construction.
        return "onQualityChange: n秒后. postValue, " + onVideoSizeChangedSaData.json()
    }
}
