/*
 * Each invocation builds a log line with the view's current name, readiness and player buffering
 * state.
 */
package com.dorbetia.live.widget.player

private class BufferingJobLog(private val view: AbstractRoomPlayStreamView) : () -> String {
    override fun invoke(): String {
        return "bufferingJob回调: [${view.name}] isReady=${view.isReady()}, isPlayerBuffering=${view.isPlayerBuffering()}, onLoadingEndLiveData.postValue"
    }
}
