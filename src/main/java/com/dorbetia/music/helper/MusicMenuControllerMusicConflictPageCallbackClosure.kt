/*
 * Pauses the controller's music when an IM voice recording starts, and resumes it when the
 * recording finishes or fails. It collects SendIMRecordEvent.flow and keeps the pauseByRecord flag
 * on the shared callback, so only a pause caused by recording is undone, never one the user made.
 */
package com.dorbetia.music.helper

import com.dorbetia.library.log.L
import com.dorbetia.live.social.event.SendIMRecordEvent
import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.MusicSaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class MusicMenuControllerMusicConflictPageCallbackClosure(
    private val controller: MusicMenuController,
    private val callback: MusicMenuController.MusicConflictPageCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SendIMRecordEvent.flow.collectLatest {
            when (it) {
                is SendIMRecordEvent.StartRecordEvent -> {
                    if (controller.isPlaying()) {
                        L.d(controller.TAG, "播放中，开始录音，暂停音乐")
                        // Marks the pause as recording-caused before pausing; if nothing was
                        // playing the flag stays false and the end of recording does nothing.
                        callback.pauseByRecord = true
                        MusicSaUtils.setAction(AudioAction.AutoPause, "开始录音")
                        controller.pause()
                    }
                }

                is SendIMRecordEvent.FailEvent, is SendIMRecordEvent.FinishRecordEvent -> {
                    if (callback.pauseByRecord) {
                        // Skips the resume if something else already restarted playback during the
                        // recording.
                        if (!controller.isPlaying()) {
                            L.d(controller.TAG, "结束录音，恢复播放")
                            MusicSaUtils.setAction(AudioAction.AutoPlay, "结束录音")
                            controller.continuePlay()
                        }
                    }
                    // Reset on both finish and fail, so the next recording starts from a clean
                    // flag.
                    callback.pauseByRecord = false
                }
                else -> {
                    // ignore
                }
            }
        }
    }
}
