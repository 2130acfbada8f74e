/*
 * Player view that routes playback controls and state queries to the shared media player manager,
 * passing itself so that only the attached instance takes effect. It holds the current play info,
 * which setPlayInfo only records; reloadSource loads that info's flvUrl into the player. The view
 * observes its host activity's lifecycle, so destroying the activity stops playback, detaches, and
 * releases the SDK player. onDestroyView does the same but leaves the SDK player initialised.
 */
package com.dorbetia.zego.widget.player.media

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.LifecycleOwner
import androidx.live.lifecycle.DefaultLifecycleObserver

import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.player.api.PlayListener
import com.dorbetia.player.api.bean.PlayInfo
import com.dorbetia.player.api.widget.TexturePlayerView

/**
 * 即构 [ZegoMediaPlayer] View实现
 *
 * @see ZegoMediaPlayerMgr
 */
class ZegoMediaPlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TexturePlayerView(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "ZegoMediaPlayerView"
    }

    var info: PlayInfo? = null

    /**
     * Setting the listener also pushes it to the manager, which ignores it unless this view is
     * attached, so it should be set after attachPlayer.
     */
    override var playerListener: PlayListener? = null
        set(value) {
            field = value
            ZegoMediaPlayerMgr.setPlayerListener(this, field)
        }

    init {
        // No observer is added when the context has no activity, so onHostDestroy then runs only
        // if called directly.
        context.getActivity()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@ZegoMediaPlayerView.onHostDestroy()
                owner?.lifecycle?.removeObserver(this)
            }
        })
    }

    fun attachPlayer() {
        ZegoMediaPlayerMgr.attachView(this)
    }

    fun onHostDestroy() {
        playerListener = null
        release("${this::class.java.simpleName}.onHostDestroy")
        ZegoMediaPlayerMgr.detachView(this, true)
    }

    fun onDestroyView() {
        playerListener = null
        release("${this::class.java.simpleName}.onDestroyView")
        ZegoMediaPlayerMgr.detachView(this, false)
    }

    /**
     * 设置播放地址
     */
    override fun setPlayInfo(info: PlayInfo): Boolean {
        // True when the URL or stream ID changed. The first call, with no stored info, returns
        // true unless the new flvUrl and streamId are both null.
        val result = this.info?.flvUrl != info.flvUrl || this.info?.streamId != info.streamId
        this.info = info
        return result
    }

    /**
     * 清除地址
     */
    override fun clearPlayInfo() {
        this.info = null
    }

    fun reloadSource(startPosition: Long) {
        val playInfo = info
        if (playInfo != null) {
            L.d(TAG, "reloadSource: [$name] playInfo=$playInfo, $startPosition")
            // This passes through the manager's same-URI check, so reloading an unchanged URL does
            // nothing until release has stopped playback.
            ZegoMediaPlayerMgr.load(this, playInfo.flvUrl, startPosition)
        } else {
            L.d(TAG, "reloadSource: [$name] playInfo==null")
        }
    }

    /**
     * 刷新（重新加载流）
     */
    override fun reloadSource() {
        reloadSource(0)
    }

    /**
     * 停止播放
     */
    override fun release(tag: String) {
        // This only stops playback; the view stays attached, so a later reloadSource can load
        // again.
        L.d(TAG, "release: [$name] [$tag]")
        ZegoMediaPlayerMgr.stop(this)
    }

    override fun isBufferTooMuch(): Boolean = false

    /**
     * 设置静音
     */
    override fun setMute(isMute: Boolean) {
        ZegoMediaPlayerMgr.setMute(this, isMute)
    }

    fun pause() {
        ZegoMediaPlayerMgr.pause(this)
    }

    fun play() {
        ZegoMediaPlayerMgr.play(this)
    }

    fun seekTo(time: Long) {
        ZegoMediaPlayerMgr.seekTo(this, time)
    }

    fun setPlaySpeed(playbackRate: Float) {
        ZegoMediaPlayerMgr.setPlaySpeed(this, playbackRate)
    }

    fun getTotalDuration(): Long {
        return ZegoMediaPlayerMgr.getTotalDuration(this)
    }

    override fun isPlayerBuffering(): Boolean {
        return ZegoMediaPlayerMgr.isPlayerBuffering(this)
    }

    override fun isReady(): Boolean {
        return ZegoMediaPlayerMgr.isReady(this)
    }
}
