/*
 * Filters a flow of stream-update events, passing an event to the player view only when its stream
 * list contains the view's current stream ID.
 */
package com.dorbetia.zego.widget.player.liveroom

import com.dorbetia.zego.bean.StreamUpdatedEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 该类主要用来收集 [StreamUpdatedEvent]，然后通知 [playerView] 更新
 */
internal class StreamUpdatedEventCollector(
        private val playerView: ZegoPlayerView
) : FlowCollector<StreamUpdatedEvent> {
    override suspend fun emit(value: StreamUpdatedEvent) {
        if (value.streamInfos.any { it.streamID == playerView.getStreamId() }) {
            playerView.onStreamUpdated(value)
        }
    }
}
