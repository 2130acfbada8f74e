/*
 * When invoked, builds a message from the update event and the view's stream ID as read at
 * invocation time.
 */
package com.dorbetia.zego.widget.player.liveroom

import com.dorbetia.zego.bean.StreamUpdatedEvent

internal class ZegoPlayerViewOnStreamUpdatedClosure(
        private val streamUpdatedEvent: StreamUpdatedEvent,
        private val zegoPlayerView: ZegoPlayerView
) : () -> Any {
    override fun invoke(): Any = "onStreamUpdated: $streamUpdatedEvent | this.streamId=${zegoPlayerView.getStreamId()}"
}
