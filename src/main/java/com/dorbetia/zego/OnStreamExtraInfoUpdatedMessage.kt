/*
 * Builds the stream extra-info text when invoked, turning the stream infos into JSON with
 * disableHtmlGson; a null array prints as null.
 */
package com.dorbetia.zego

import com.dorbetia.live.disableHtmlGson
import com.zego.zegoliveroom.entity.ZegoStreamInfo

private class OnStreamExtraInfoUpdatedMessage(
    private val roomID: String,
    private val streamInfos: Array<ZegoStreamInfo>?
) : () -> Any? {
    override fun invoke(): Any? {
        return "roomId=$roomID, streamInfos=${streamInfos?.let { disableHtmlGson.toJson(streamInfos) }}"
    }
}
