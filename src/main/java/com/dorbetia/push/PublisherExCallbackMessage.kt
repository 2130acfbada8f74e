/*
 * Describes a relay CDN info on one line: its state, its detail, its state time passed through the
 * callback's formatter, and its RTMP URL.
 */
package com.dorbetia.push

import com.dorbetia.push.bean.detailName
import com.dorbetia.push.bean.stateName
import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo

private class PublisherExCallbackMessage(private val callback: ZegoPushHelper.PublisherExCallback) :
    (ZegoStreamRelayCDNInfo) -> CharSequence {
    override fun invoke(info: ZegoStreamRelayCDNInfo): CharSequence {
        return "state=${info.stateName}, detail=${info.detailName}, stateTime=${
            callback.format.format(
                info.stateTime * 1000L
            )
        }, rtmpURL=${info.rtmpURL}"
    }
}
