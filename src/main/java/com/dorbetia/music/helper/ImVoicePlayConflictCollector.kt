/*
 * Pauses the controller's music while a private-chat voice clip plays or is parsing, and resumes
 * it once that clip reaches DEFAULT, PAUSE or FAIL. It collects ImVoicePlayEvent.flow and shares
 * the pauseByPlayVoice flag on the callback with the controller's page logic, so playback is only
 * resumed if this collector was the one that paused it.
 */
package com.dorbetia.music.helper

import com.dorbetia.live.social.event.ImVoicePlayEvent
import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.MusicSaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ImVoicePlayConflictCollector(
    private val controller: MusicMenuController,
    private val callback: MusicMenuController.MusicConflictPageCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ImVoicePlayEvent.flow.collectLatest {
            when (it) {
                is ImVoicePlayEvent.PLAY,
                is ImVoicePlayEvent.PARSING,
                    -> {
                    if (controller.isPlaying()) {
                        // Set before pausing so the later end event knows a resume is owed; a
                        // user's own pause leaves it false.
                        callback.pauseByPlayVoice = true
                        MusicSaUtils.setAction(AudioAction.AutoPause, "私聊播放音频")
                        controller.pause()
                    }
                }

                is ImVoicePlayEvent.DEFAULT,
                is ImVoicePlayEvent.PAUSE,
                is ImVoicePlayEvent.FAIL,
                    -> {
                    if (callback.pauseByPlayVoice) {
                        if (!controller.isPlaying()) {
                            MusicSaUtils.setAction(AudioAction.AutoPlay, "私聊播放音频结束")
                            controller.continuePlay()
                        }
                    }
                    // Cleared on every end event, so a repeated end event, or one with no earlier
                    // pause, resumes nothing.
                    callback.pauseByPlayVoice = false
                }
                else -> {
                    // ignore
                }
            }
        }
    }
}
