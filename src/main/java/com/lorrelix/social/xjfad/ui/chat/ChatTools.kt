package com.lorrelix.social.xjfad.ui.chat

import com.dorbetia.android.utils.Toasty
import com.dorbetia.resource.R
import com.lorrelix.social.xjfad.SocialSDK

object ChatTools {

    /**
     * voice scene, for checking current scene is available at this time.
     *
     * - PLAY_VOICE: play remote voice.
     * - SEND_VOICE: record voice and send it.
     * - VOICE_CALL: start a voice call.
     *
     */
    fun requestVoiceDevice(scene: VoiceScene): Boolean {
        // A missing callback counts as not being in a live room, so every scene is allowed.
        val isInLiveRoom = SocialSDK.sirdaxCallback?.isInLiveRoom() ?: false

        // All three scenes are blocked inside a live room, each with its own toast.
        if (scene == VoiceScene.PLAY_VOICE) {
            if (isInLiveRoom) {
                Toasty.showLong(R.string.social_please_exit_live_to_play)
                return false
            }
        } else if (scene == VoiceScene.SEND_VOICE) {
            if (isInLiveRoom) {
                Toasty.showLong(R.string.social_please_exit_live_to_send_record)
                return false
            }
        } else if (scene == VoiceScene.VOICE_CALL) {
            // we can't call voice in live room.
            if (isInLiveRoom) {
                Toasty.showLong(R.string.social_living_canot_voice_call)
                return false
            }
        }

        return true
    }

    enum class VoiceScene {
        PLAY_VOICE,
        SEND_VOICE,
        VOICE_CALL
    }
}
