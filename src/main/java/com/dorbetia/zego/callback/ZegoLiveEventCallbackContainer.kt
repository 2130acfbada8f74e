/*
 * Fans live and stream events out to any number of listeners. It implements IZegoLiveEventCallback
 * itself, so it can act as one SDK listener while replaying each event to every registered
 * callback in the order they were added.
 */
package com.dorbetia.zego.callback

import com.zego.zegoliveroom.callback.IZegoLiveEventCallback

class ZegoLiveEventCallbackContainer : IZegoLiveEventCallback {

    /**
     * LinkedHashSet keeps insertion order for dispatch and ignores a repeated add, so a listener
     * runs once per event.
     */
    private val liveEventCallbacks = LinkedHashSet<IZegoLiveEventCallback>()

    fun addLiveEventCallback(callback: IZegoLiveEventCallback) {
        liveEventCallbacks.add(callback)
    }

    fun removeLiveEventCallback(callback: IZegoLiveEventCallback) {
        liveEventCallbacks.remove(callback)
    }

    override fun onLiveEvent(event: Int, info: HashMap<String, String>?) {
        liveEventCallbacks.forEach {
            it.onLiveEvent(event, info)
        }
    }

    override fun onStreamEvent(event: Int, streamID: String?, extraInfo: HashMap<String, String>?) {
        liveEventCallbacks.forEach {
            it.onStreamEvent(event, streamID, extraInfo)
        }
    }
}
