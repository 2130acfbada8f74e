/*
 * Builds the stream-update text only when invoked, joining the event's string form with the stream
 * infos turned into JSON by disableHtmlGson.
 */
package com.dorbetia.zego

import com.dorbetia.live.disableHtmlGson
import com.dorbetia.zego.bean.StreamUpdatedEvent
import com.zego.zegoliveroom.entity.ZegoStreamInfo

private class OnStreamUpdatedMessage(
    private val streamUpdatedEvent: StreamUpdatedEvent,
    private val streamInfos: Array<ZegoStreamInfo>
) : () -> Any? {
    override fun invoke(): Any? {
        return "onStreamUpdated: $streamUpdatedEvent, " +
                "streamInfos=${disableHtmlGson.toJson(streamInfos)}"
    }
}
