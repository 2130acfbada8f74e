/*
 * Turns media-session commands into MusicMediaSessionManager key handling. Raw media-button
 * intents are filtered to the first key-down press and gated by the bluetooth wake-play setting
 * and the app's foreground state. They are then passed to handleKey as a keycode. Transport
 * callbacks such as play, pause and skip map to the matching keycode, and seek goes straight to
 * the controller.
 */
package com.dorbetia.music.mediasession

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import com.dorbetia.android.utils.ZpAppUtils
import com.dorbetia.live.home.bean.HomeMediaSubTabEnum
import com.dorbetia.live.home.event.SetMediaTabEvent
import org.greenrobot.eventbus.EventBus

internal class MediaSessionCallback : MediaSessionCompat.Callback() {
    override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
        if (Intent.ACTION_MEDIA_BUTTON == mediaButtonEvent?.action) {
            val keyEvent = mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                ?: return super.onMediaButtonEvent(mediaButtonEvent)
            val keycode = keyEvent.keyCode
            val action = keyEvent.action
            // Only the initial ACTION_DOWN is handled, so key repeats and key-up events fall
            // through and return false.
            if (keyEvent.repeatCount == 0 && action == KeyEvent.ACTION_DOWN) {
                MusicMediaSessionManager.log {
                    "onMediaButtonEvent keycode=${keycode}"
                }
                if (keycode == KeyEvent.KEYCODE_MEDIA_PLAY && !PlaySettingManager.isBlueWakePlayEnabled && !ZpAppUtils.isAppForeground()) {
                    //未开启蓝牙唤醒播放，且应用不在前台时，不拉活app
                    return true
                }
                // With wake-play on but the media tab not yet set up, a play press only posts an
                // event to switch to the music tab and never reaches handleKey.
                if (keycode == KeyEvent.KEYCODE_MEDIA_PLAY && PlaySettingManager.isBlueWakePlayEnabled && !MusicMediaSessionManager.mediaTabInit) {
                    EventBus.getDefault().post(SetMediaTabEvent(HomeMediaSubTabEnum.Music))
                    return true
                }
                MusicMediaSessionManager.handleKey(keycode)
                return true
            }
        }
        // Intents that are not media buttons, and ignored key events, report as unhandled.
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
