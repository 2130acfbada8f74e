/*
 * Collects RTC side-info packets, decodes each payload as UTF-8 text, logs it with the sender uid,
 * and forwards non-empty text to the manager's onSEIInfoChange.
 */
package com.dorbetia.chorus.dialog

import com.dorbetia.rtc.api.data.RtcMediaSideInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * SEI信息收集器
 * 用于收集和处理SEI（补充增强信息）数据
 */
internal class SeiInfoCollector(
    private val manager: AbstractChorusStatusManager
) : FlowCollector<RtcMediaSideInfo> {
    override suspend fun emit(rtcMediaSideInfo: RtcMediaSideInfo) {
        val seiData = String(rtcMediaSideInfo.data, Charsets.UTF_8)
        manager.debugLog("onSEIInfoChange:  json=${seiData}, uid=${rtcMediaSideInfo.uid}")
        // Empty payloads are logged but not forwarded.
        if (seiData.isNotEmpty()) {
            manager.onSEIInfoChange(seiData, rtcMediaSideInfo.uid)
        }
    }
}
