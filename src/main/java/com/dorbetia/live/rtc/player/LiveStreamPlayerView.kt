/*
 * Plays a live stream into this TextureView through a LiveStreamPlayer. The player is built only
 * when start runs while the view is attached; if the view is not attached, start is put off until
 * it is. Listeners and volume are kept in fields, so they can be set before a player exists and
 * are copied into it when it is built. The player and its MainScope are shared state. release
 * stops and frees the player, cancels the scope and resets the settings, and it runs on every
 * detach, so start must be called again after the view is attached again.
 */
package com.dorbetia.live.rtc.player

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import com.dorbetia.library.log.L
import com.dorbetia.rtc.api.data.RtcConnection
import com.dorbetia.rtc.api.data.RtcID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class LiveStreamPlayerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "LiveStreamPlayerView"
    }

    /**
     * Null until createPlayerIfNeed builds a player, and set back to null by release.
     */
    private var player: LiveStreamPlayer? = null
    /**
     * Created together with the first player, then cancelled and cleared by release.
     */
    private var scope: CoroutineScope? = null

    /**
     * 播放器状态
     * 保存下来，创建 player 时再设置
     */
    var onPlayStateListener: LiveStreamPlayer.OnPlayStateListener? = null
        set(listener) {
            field = listener
            // Pushed to the current player if there is one; otherwise createPlayerIfNeed applies
            // it when the player is built.
            player?.onPlayStateListener = listener
        }

    /**
     * 音量监听
     * 保存下来，创建 player 时再设置
     */
    var onSoundLevelListener: LiveStreamPlayer.OnSoundLevelListener? = null
        set(listener) {
            field = listener
            player?.onSoundLevelListener = listener
        }

    /**
     * 播放音量
     */
    var volume: Int = 100
        set(value) {
            field = value
            player?.setVolume(value)
        }

    /**
     * 房主uid
     */
    val uid: Int
        get() = player?.uid ?: 0

    /**
     * 开启播放
     * id: 房主id
     * cdnUrl： cdn地址
     * connection： 连接
     */
    fun start(id: RtcID, cdnUrl: String? = null, connection: RtcConnection? = null) {
        log { "start id=$id, cdnUrl=$cdnUrl, isAttachedToWindow=$isAttachedToWindow, connection=$connection" }
        // When the view is detached, a one-shot attach listener runs the same start later.
        if (isAttachedToWindow) {
            createPlayerIfNeed().start(LiveStreamPlayer.Config(id.uid, id.streamID, cdnUrl, this, connection))
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // Removed first, so a later re-attach does not start the stream again.
                    removeOnAttachStateChangeListener(this)
                    // The qualified this is needed because a bare this here is the listener.
                    createPlayerIfNeed().start(LiveStreamPlayer.Config(id.uid, id.streamID, cdnUrl, this@LiveStreamPlayerView, connection))
                }

                override fun onViewDetachedFromWindow(view: View) {}
            })
        }
    }

    /**
     * 有需要的时候才创建播放器
     */
    internal fun createPlayerIfNeed(): LiveStreamPlayer {
        player?.let {
            return it
        }
        // Reuses the existing scope if there is one; otherwise it creates a new MainScope and
        // stores it.
        return LiveStreamPlayer(scope ?: MainScope().also { scope = it }).also {
            it.onPlayStateListener = onPlayStateListener
            it.onSoundLevelListener = onSoundLevelListener
            it.setVolume(volume)
            player = it
        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        log { "stop" }
        player?.stop()
    }

    /**
     * 释放播放器
     */
    fun release() {
        log { "release" }
        stop()
        player?.release()
        // Player is cleared before the setters below run, so resetting them does not touch the
        // released player.
        player = null
        onPlayStateListener = null
        onSoundLevelListener = null
        volume = 100
        scope?.cancel()
        scope = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching always releases, so a re-attached view plays only after another start.
        release()
    }

    private fun log(message: () -> String) {
        L.d(TAG, message)
    }
}
