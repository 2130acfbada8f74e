/*
 * Plays one stream through ZegoPlayStreamHelper by its CDN URL and turns the helper's shared event
 * flows into PlayListener callbacks. Each view builds its own stream id from the stream id and its
 * hash code, and filters every shared flow by that id. setPlayInfo records the source and stops
 * the old stream when it changes. reloadSource starts playback and registers the sound-level
 * callback, and release stops playback and unregisters it. The collectors run on the Main
 * dispatcher in the host activity's lifecycleScope, and the activity's onDestroy calls
 * onHostDestroy.
 */
package com.dorbetia.zego.widget.player.liveroom

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultLifecycleObserver
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.player.api.PlayListener
import com.dorbetia.player.api.bean.PlayInfo
import com.dorbetia.player.api.widget.TexturePlayerView
import com.dorbetia.zego.ZegoPlayStreamHelper
import com.dorbetia.zego.ZegoSoundLevelManager
import com.dorbetia.zego.ZegoStatusHolder
import com.dorbetia.zego.bean.LiveEvent
import com.dorbetia.zego.bean.StreamEvent
import com.dorbetia.zego.bean.StreamUpdatedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Zego播放视图
 */
class ZegoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): TexturePlayerView(context, attrs, defStyleAttr) {
    companion object {

        private const val TAG = "ZegoPlayerView"
    }

    /**
     * 播放流信息
     */
    var info: PlayInfo? = null

    /**
     * Set to null on destroy. Every callback uses a safe call, so events that arrive after that
     * are dropped.
     */
    override var playerListener: PlayListener? = null

    /**
     * 保存上一次的播放错误事件
     */
    private var failEvent: StreamEvent? = null

    /**
     * Drops levels from other views' streams by comparing composed ids. The float is truncated
     * toward zero, so 37.9 is reported as 37.
     */
    private val soundLevelCallback = object : ZegoSoundLevelManager.SoundLevelCallback {
        override fun onSoundLevelUpdate(streamId: String, soundLevel: Float) {
            if (getStreamId() == streamId) {
                playerListener?.onAudioVolumeChanged(soundLevel.toInt())
            }
        }
    }

    /**
     * The lambda reads the id at call time, so the holder follows later changes to info.
     */
    internal val statusHolder = ZegoStatusHolder { getStreamId() }

    init {
        // When getActivity returns null, no collector or destroy observer is installed, and the
        // view never receives stream events.
        getActivity(context)?.lifecycleScope?.let { scope ->
            scope.launch(Dispatchers.Main) {
                /**
                 * 收集[ZegoPlayStreamHelper]播放流事件通知
                 */
                ZegoPlayStreamHelper.streamEventChangeFlow.collect { event ->
                    if (event.streamID == getStreamId()) {
                        statusHolder.onStreamStatus(event)
                        onStreamStatusChanged(event)
                    }
                }
            }
            scope.launch(Dispatchers.Main) {
                /**
                 * 收集[ZegoPlayStreamHelper]直播事件通知
                 */
                ZegoPlayStreamHelper.liveEventChangedFlow.collect { event ->
                    if (event.streamID == getStreamId()) {
                        statusHolder.onLiveEvent(event)
                        onLiveEventChanged(event)
                    }
                }
            }
            // No id filter here, because this holder belongs to this view alone.
            scope.launch(Dispatchers.Main) {
                /**
                 * 收集[statusHolder]卡顿状态通知
                 */
                statusHolder.bufferingChangedFlow.collect { buffering ->
                    onBufferingChanged(buffering)
                }
            }
            scope.launch(Dispatchers.Main) {
                /**
                 * 收集[ZegoPlayStreamHelper]播放流更新通知
                 */
                ZegoPlayStreamHelper.streamUpdatedFlow.collect(StreamUpdatedEventCollector(this@ZegoPlayerView))
            }
        }
        // The observer removes itself after it runs, so onHostDestroy is called at most once per
        // registration.
        getActivity(context)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onHostDestroy()
                owner?.lifecycle?.removeObserver(this)
            }
        })
    }

    /**
     * Returns an empty string while info is null, so that id matches no real event.
     */
    fun getStreamId() = info?.let { getStreamId(it) }.orEmpty()

    /**
     * 以 streamId_hash_hashCode 的形式区分不同视图拉的同一条流
     */
    private fun getStreamId(info: PlayInfo) = "${info.streamId}_hash_${hashCode()}"

    /**
     * Only flvUrl and streamId count as a change. On the first call lastInfo is null, so
     * lastInfo?.flvUrl is null and changed is true whenever the new flvUrl is non-null. The new
     * info is stored before the old stream is stopped.
     */
    override fun setPlayInfo(info: PlayInfo): Boolean {
        // 只对比 flvUrl 和 streamId
        val lastInfo = this.info
        val changed = lastInfo?.flvUrl != info.flvUrl || lastInfo?.streamId != info.streamId
        this.info = info
        LogManager.d(TAG, ZegoPlayerViewSetPlayInfoClosure(info))
        if (changed) {
            onPlayInfoChanged(lastInfo, info)
        }
        return changed
    }

    /**
     * Does not stop playback. After this, release and setMute do nothing because they check info.
     */
    override fun clearPlayInfo() {
        this.info = null
    }

    override fun reloadSource() {
        val playInfo = info
        if (playInfo != null) {
            // The id is recomputed from the current info on each call. Calling again replays under
            // the same composed id.
            val result = ZegoPlayStreamHelper.startPlayingStreamByCdn(playInfo.flvUrl, getStreamId(), this)
            LogManager.d(TAG) { "reloadSource: [${name}] startPlayingByUrl: result=$result, playInfo=$playInfo, 真实streamId=${getStreamId()}" }
            // 设置SoundLevel回调
            ZegoSoundLevelManager.addSoundLevelCallback(getStreamId() , soundLevelCallback)
        } else LogManager.d(TAG) { "reloadSource: [${name}] playInfo==null" }
    }

    /**
     * 宿主销毁时调用
     */
    fun onHostDestroy() {
        playerListener = null
        statusHolder.onDestroyView()
        release("${this::class.java.simpleName}.onHostDestroy")
    }

    fun onDestroyView() {
        playerListener = null
        statusHolder.onDestroyView()
        release("${this::class.java.simpleName}.onDestroyView")
    }

    /**
     * The holder is always reset. Playback is stopped and the volume callback removed only when
     * info is set.
     */
    override fun release(tag: String) {
        LogManager.d(TAG) { "release: [${name}] [$tag]" }
        statusHolder.reset()
        if (info != null) {
            ZegoPlayStreamHelper.stopPlaying(getStreamId())
            ZegoSoundLevelManager.removeSoundLevelCallback(getStreamId()) //移除音量回调
        }
    }

    override fun setMute(isMute: Boolean) {
        if (info != null) {
            // Mute maps to volume 0 and unmute maps to 100. There are no intermediate levels.
            ZegoPlayStreamHelper.setPlayVolume(if (isMute) 0 else 100, getStreamId())
        }
    }

    override fun isPlayerBuffering(): Boolean {
        return statusHolder.isBuffering()
    }

    override fun isBufferTooMuch(): Boolean {
        // Always false. This view never reports excess buffering.
        return false
    }

    override fun isReady(): Boolean {
        return statusHolder.isReady()
    }

    /**
     * 播放信息变化时停止上一条流
     */
    private fun onPlayInfoChanged(last: PlayInfo?, current: PlayInfo) {
        // Reset first, so state from the old stream is not carried over to the new one.
        statusHolder.reset()
        last?.let {
            // Built from last rather than from getStreamId(), because this.info already holds the
            // new source.
            val streamId = getStreamId(it)
            LogManager.d(TAG) { "onPlayInfoChanged: [${name}] stopPlaying($streamId)" }
            ZegoPlayStreamHelper.stopPlaying(streamId)
            ZegoSoundLevelManager.removeSoundLevelCallback(streamId)
        }
    }

    /**
     * 处理播放流状态事件
     */
    internal fun onStreamStatusChanged(event: StreamEvent) {
        LogManager.d(TAG) { "onStreamStatusChanged: [${name}] $event, ${Thread.currentThread()}, playerListener=$playerListener" }
        // 200 reports idle and 201 reports ready. 202 and 205 are errors, 204 is recovery, and 206
        // only clears the stored failure. Any other code is ignored.
        when(event.event) {
            200 -> {
                playerListener?.idle()
                failEvent = null
            }
            201 -> {
                playerListener?.ready()
                failEvent = null
            }
            202, 205 -> {
                //解决重复回调
                if (event != failEvent) {
                    playerListener?.error(event.toString(), null)
                }
                failEvent = event
            }
            // Reports ready only when a failure was stored, so a 204 with no earlier error
            // produces no callback.
            204 -> {
                if (failEvent != null) {
                    playerListener?.ready()
                }
                failEvent = null
            }
            206 -> {
                failEvent = null
            }
        }
    }

    /**
     * 仅打印直播事件日志
     */
    internal fun onLiveEventChanged(event: LiveEvent) {
        LogManager.d(TAG) { "onLiveEventChanged: [${name}] bufferEvent=$event" }
    }

    /**
     * 处理卡顿状态
     */
    internal fun onBufferingChanged(buffering: Boolean) {
        LogManager.d(TAG, ZegoPlayerViewOnBufferingChangedClosure(buffering))
        playerListener?.buffering(buffering)
    }

    /**
     * 播放流状态更新通知
     */
    internal fun onStreamUpdated(streamUpdatedEvent: StreamUpdatedEvent) {
        LogManager.d(TAG, ZegoPlayerViewOnStreamUpdatedClosure(streamUpdatedEvent, this))
        // 2001 maps to idle and 2002 maps to end. Any other type only appears in the log.
        when (streamUpdatedEvent.type) {
            2001 -> playerListener?.idle()
            2002 -> playerListener?.end()
        }
    }
}
