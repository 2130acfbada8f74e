package com.dorbetia.music.helper

import com.dorbetia.library.log.L
import com.dorbetia.live.social.event.ImVoicePlayEvent
import com.dorbetia.live.social.event.SendIMRecordEvent
import com.dorbetia.music.bean.MusicMenuState
import com.dorbetia.music.bean.MusicProgressState
import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.MusicSaUtils
import com.dorbetia.music.sa.SaPlayAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

/**
 * 音乐列表播放状态管理器
 */
class MusicMenuController {
    private val TAG = "MusicMenuController"

    /**
     * Every assignment, even of an equal value, calls onStateChanged with the previous value, so
     * the callbacks always get an old/new pair.
     */
    var menuState: MusicMenuState? by Delegates.observable<MusicMenuState?>(null) { _, oldValue, newValue ->
        onStateChanged(oldValue, newValue)
    }
        private set

    var progressState: MusicProgressState? by Delegates.observable<MusicProgressState?>(null) { _, oldValue, newValue ->
        onProgressStateChanged(oldValue, newValue)
    }
        private set

    private var menuCallback: MusicMenuCallback? = null

    fun setCallback(callback: MusicMenuCallback) {
        this.menuCallback = callback
    }

    fun handleAction(action: MusicMenuAction) {
        L.d(TAG, "handleAction: $action")
        when (action) {
            MusicMenuAction.MenuChanged -> {
                menuCallback?.switchMusicMenu()
            }
            is MusicMenuAction.MenuStateChanged -> {
                // This notifies the callbacks but leaves menuState as it was, so the next
                // assignment is compared with the last stored state, not with this one.
                onStateChanged(menuState, action.state)
            }
            is MusicMenuAction.AudioChanged -> {
                // The state is stored first, so the playing-audio and state callbacks fire before
                // the menu switch.
                menuState = action.menuState
                menuCallback?.switchMusicMenu()
            }
            is MusicMenuAction.Progress -> {
                progressState = action.progressState
            }
            else -> Unit
        }
    }

    private fun onStateChanged(old: MusicMenuState?, state: MusicMenuState?) {
        // Either side may be null: no state yet, or no audio playing.
        val action = Reconcile.reconcile(old?.playingAudio, state?.playingAudio)
        L.d(TAG, "playingAudioChanged: action=$action, old=${state?.playingAudio?.name}, new=${state?.playingAudio?.name}")
        menuCallback?.onPlayingAudioChanged(old?.playingAudio, state?.playingAudio, action)
        menuCallback?.onStateChanged(state)
    }

    private fun onProgressStateChanged(old: MusicProgressState?, progressState: MusicProgressState?) {
        menuCallback?.onProgressStateChanged(old, progressState)
    }

    fun release() {
        // Only progress is cleared; the callback gets the last progress and null. menuState is
        // kept.
        progressState = null
    }

    interface MusicEventCallback {
        fun play(action: SaPlayAction?) {}

        fun pause(action: SaPlayAction?, updateUi: Boolean = true) {}

        fun next(action: SaPlayAction?, auto: Boolean = false) {}

        fun previous(loop: Boolean = false, action: SaPlayAction?, auto: Boolean = false) {}

        fun seekTo(position: Long) {}
    }

    /**
     * Pauses music while a voice message is recorded or played, and resumes only a pause it made
     * itself.
     */
    inner class MusicConflictPageCallback(scope: CoroutineScope) {
        private var pauseByRecord = false
        private var pauseByPlayVoice = false

        init {
            /**
             * 录音通知和播放
             */
            scope.launch {
                SendIMRecordEvent.flow.collectLatest {
                    when (it) {
                        is SendIMRecordEvent.StartRecordEvent -> {
                            if (isPlaying()) {
                                L.d(TAG, "播放中，开始录音，暂停音乐")
                                // This flag marks a pause made here, so finishing a recording
                                // never starts music the user had stopped.
                                pauseByRecord = true
                                MusicSaUtils.setAction(AudioAction.AutoPause, "开始录音")
                                pause()
                            }
                        }
                        is SendIMRecordEvent.FinishRecordEvent,
                        is SendIMRecordEvent.FailEvent -> {
                            // Nothing is resumed if playback is already running again.
                            if (pauseByRecord && !isPlaying()) {
                                L.d(TAG, "结束录音，恢复播放")
                                MusicSaUtils.setAction(AudioAction.AutoPlay, "结束录音")
                                continuePlay()
                            }
                            // Reset after every finish or failure, whether or not playback
                            // resumed.
                            pauseByRecord = false
                        }
                    }
                }
            }

            /**
             * 私聊播放音频
             */
            scope.launch {
                ImVoicePlayEvent.flow.collectLatest {
                    when (it) {
                        is ImVoicePlayEvent.PLAY,
                        is ImVoicePlayEvent.PARSING,
                        -> {
                            if (isPlaying()) {
                                // Kept apart from pauseByRecord, so each source undoes only its
                                // own pause.
                                pauseByPlayVoice = true
                                MusicSaUtils.setAction(AudioAction.AutoPause, "私聊播放音频")
                                pause()
                            }
                        }
                        is ImVoicePlayEvent.DEFAULT,
                        is ImVoicePlayEvent.PAUSE,
                        is ImVoicePlayEvent.FAIL -> {
                            if (pauseByPlayVoice && !isPlaying()) {
                                MusicSaUtils.setAction(AudioAction.AutoPlay, "私聊播放音频结束")
                                continuePlay()
                            }
                            // Reset on every stop, pause or failure of the voice message.
                            pauseByPlayVoice = false
                        }
                    }
                }
            }
        }
    }
}
