/*
 * Adapts the push layer's sound level callback to the Zego sound level manager's callback
 * interface, passing each stream ID and level through unchanged.
 */
package com.dorbetia.push

import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.zego.ZegoSoundLevelManager

/**
 * 音量回调转发回调
 */
class ZegoSoundLevelCallbackAdapter(private val callback: PushHelper.SoundLevelCallback) :
    ZegoSoundLevelManager.SoundLevelCallback {
    override fun onSoundLevelUpdate(streamId: String, soundLevel: Float) {
        callback.onSoundLevelUpdate(streamId, soundLevel)
    }
}
