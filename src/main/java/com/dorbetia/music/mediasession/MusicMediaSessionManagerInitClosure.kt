/*
 * Receives media-session callbacks and routes them to MusicMediaSessionManager, mostly as key
 * codes passed to handleKey. Raw media-button intents are filtered down to first presses. The play
 * key is gated by the Bluetooth wake-play setting, by whether the app is in the foreground and by
 * whether the media tab is initialized. Transport callbacks such as onPlay and onSkipToNext become
 * the matching key code, so both paths share one handler. Seeks go straight to the controller.
 */
package com.dorbetia.music.mediasession

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent

import com.dorbetia.android.utils.ZpAppUtils
import com.dorbetia.live.home.bean.HomeMediaSubTabEnum
import com.dorbetia.live.home.event.SetMediaTabEvent

import org.greenrobot.eventbus.EventBus

class MusicMediaSessionManagerInitClosure : MediaSessionCompat.Callback() {

    override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
        if (mediaButtonEvent == null) {
            return false
        }
        if (Intent.ACTION_MEDIA_BUTTON != mediaButtonEvent.action) {
            return false
        }
        // If the intent carries no KeyEvent, the default Callback handling decides the result.
        val event: KeyEvent = (mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
            ?: return super.onMediaButtonEvent(mediaButtonEvent))
        val keycode: Int = event.keyCode
        val action = event.action
        // Only the initial ACTION_DOWN is handled. Key-up and auto-repeat events return false, so
        // one press triggers one action.
        if (event.repeatCount == 0 && action == KeyEvent.ACTION_DOWN) {
            MusicMediaSessionManager.log { "onMediaButtonEvent keycode=$keycode" }
            if (keycode == KeyEvent.KEYCODE_MEDIA_PLAY && !PlaySettingManager.isBlueWakePlayEnabled && !ZpAppUtils.isAppForeground()) {
                // 蓝牙唤醒播放关闭且应用在后台时，忽略播放键
                return true
            } else if (keycode == KeyEvent.KEYCODE_MEDIA_PLAY && PlaySettingManager.isBlueWakePlayEnabled && !MusicMediaSessionManager.mediaTabInit) {
                // 媒体Tab尚未初始化时，先切换到音乐Tab
                EventBus.getDefault().post(SetMediaTabEvent(HomeMediaSubTabEnum.Music))
            } else {
                // Reached for any non-play key, for play while the app is in the foreground, and
                // for play once the media tab is initialized.
                MusicMediaSessionManager.handleKey(keycode)
            }
            // The press counts as consumed in every branch, including the one that only switches
            // tabs and does not start playback.
            return true
        }
        return false
    }

    override fun onPlay() {
        super.onPlay()
        MusicMediaSessionManager.handleKey(KeyEvent.KEYCODE_MEDIA_PLAY)
    }

    override fun onPause() {
        super.onPause()
        MusicMediaSessionManager.handleKey(KeyEvent.KEYCODE_MEDIA_PAUSE)
    }

    override fun onSeekTo(pos: Long) {
        super.onSeekTo(pos)
        // A seek goes directly to the controller with the position unchanged instead of through
        // handleKey.
        MusicMediaSessionManager.controllerDoEvent.seekTo(pos)
    }

    override fun onSkipToNext() {
        super.onSkipToNext()
        MusicMediaSessionManager.handleKey(KeyEvent.KEYCODE_MEDIA_NEXT)
    }

    override fun onSkipToPrevious() {
        super.onSkipToPrevious()
        MusicMediaSessionManager.handleKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
    }
}
