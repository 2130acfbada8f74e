/*
 * Plays a live stream through ZegoPlayStreamHelper inside a texture view and turns the helper's
 * shared event flows into PlayListener callbacks. Each view tags its stream with its own hash
 * code, and every flow collector and the sound level callback filter events by that derived id.
 * Playback follows a fixed order: setPlayInfo records the info and stops the previous stream if
 * the address changed, reloadSource starts the current one, and release or the destroy methods
 * stop it. Buffering and readiness come from statusHolder, which receives the same filtered stream
 * and live events.
 */
package com.dorbetia.zego.widget.player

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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ZegoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : TexturePlayerView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ZegoPlayerView"
    }

    /**
     * 当前PlayInfo
     */
    var info: PlayInfo? = null

    /**
     * 上一次失败的状态([StreamEvent])
     */
    private var failEvent: StreamEvent? = null

    /**
     * 真实的streamId
     */
    val streamId: String
        get() = info?.let { getStreamId(it) } ?: ""

    /**
     * Registered in reloadSource under the derived id, and the id check drops updates meant for
     * other streams. The Float level is truncated to Int, so 0.9 becomes 0.
     */
    private val soundLevelCallback = object : ZegoSoundLevelManager.SoundLevelCallback{
        override fun onSoundLevelUpdate(streamId: String, soundLevel: Float) {
            if (this@ZegoPlayerView.streamId == streamId) {
                playerListener?.onAudioVolumeChanged(soundLevel.toInt())
            }
        }
    }

    /**
     * The lambda reads streamId on every call, so the holder follows the current info rather than
     * the id at construction.
     */
    internal val statusHolder = ZegoStatusHolder {
        streamId
    }

    override var playerListener: PlayListener? = null

    init {
        // The collectors run in the host activity's lifecycle scope, so they end with the
        // activity, not with this view. If no activity is found, no events are collected at all.
        getActivity(context)?.lifecycleScope?.let { scope ->
            scope.launch(Dispatchers.Main) {
                ZegoPlayStreamHelper.streamEventChangeFlow.collect {
                    if (it.streamID == streamId) {
                        statusHolder.onStreamStatus(it)
                        onStreamStatusChanged(it)
                    }
                }
            }
            scope.launch(Dispatchers.Main) {
                ZegoPlayStreamHelper.liveEventChangedFlow.collect {
                    if (it.streamID == streamId) {
                        statusHolder.onLiveEvent(it)
                        onLiveEventChanged(it)
                    }
                }
            }
            scope.launch(Dispatchers.Main) {
                statusHolder.bufferingChangedFlow.collect {
                    onBufferingChanged(it)
                }
            }
            scope.launch(Dispatchers.Main) {
                ZegoPlayStreamHelper.streamUpdatedFlow.collect {
                    // The update is handled if any one of its streams matches, even when it
                    // carries several.
                    if (it.streamInfos.any { info -> info.streamID == streamId }) {
                        onStreamUpdated(it)
                    }
                }
            }
        }
        // onHostDestroy runs when the activity is destroyed, and then the observer removes itself.
        getActivity(context)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onHostDestroy()
                owner?.lifecycle?.removeObserver(this)
            }
        })
    }

    /**
     * 宿主onDestroy时清除资源
     */
    fun onHostDestroy() {
        // The listener is cleared before release, so later flow events reach no listener.
        playerListener = null
        statusHolder.onDestroyView()
        release("${javaClass.simpleName}.onHostDestroy")
    }

    /**
     * 宿主调用 onDestroyView 重置所有资源
     */
    fun onDestroyView() {
        // These are the same steps as onHostDestroy with a different release tag. The listener
        // must be set again before the view is reused.
        playerListener = null
        statusHolder.onDestroyView()
        release("${javaClass.simpleName}.onDestroyView")
    }

    /**
     * 设置播放信息
     * @return
     *      true: 设置了新的 playInfo
     *      false: 设置了相同的 playInfo
     */
    override fun setPlayInfo(info: PlayInfo): Boolean {
        val oldInfo = this.info
        val newInfo = info

        // If either the URL or the id differs, the info counts as new. With no previous info, each
        // field is compared against null.
        val shouldPlay = oldInfo?.flvUrl != newInfo.flvUrl ||
                oldInfo?.streamId != newInfo.streamId
        this.info = newInfo

        LogManager.d(TAG) { "setPlayInfo: playInfo=$newInfo" }
        if (shouldPlay) {
            // This only stops the old stream. Playback of the new one waits for reloadSource.
            onPlayInfoChanged(oldInfo, newInfo)
        }
        return shouldPlay
    }

    /**
     * 清除播放信息
     */
    override fun clearPlayInfo() {
        // Any playing stream keeps running. Call release first, because it stops a stream only
        // while info is set.
        this.info = null
    }

    /**
     * 恢复播放或重新播放(即使地址没有变化)
     */
    override fun reloadSource() {
        val playInfo = this@ZegoPlayerView.info
        if (playInfo != null) {
            val streamId = streamId
            // The stream is played by CDN URL under the derived id, not the raw PlayInfo streamId.
            val result = ZegoPlayStreamHelper.startPlayingStreamByCdn(playInfo.flvUrl, streamId, this)
            LogManager.d(TAG) { "reloadSource: [$name] startPlayingByUrl: result=$result, playInfo=$playInfo, 真实streamId=${this.streamId}" }
            ZegoSoundLevelManager.addSoundLevelCallback(this.streamId, soundLevelCallback)
        } else {
            LogManager.d(TAG) { "reloadSource: [$name] playInfo==null" }
        }
    }

    /**
     * 停止播放并移除音量回调
     */
    override fun release(tag: String) {
        LogManager.d(TAG) { "release: [$name] [$tag]" }
        this.statusHolder.reset()
        // streamId is derived from info, so while info is null there is no id to stop.
        if (info != null) {
            ZegoPlayStreamHelper.stopPlaying(streamId)
            ZegoSoundLevelManager.removeSoundLevelCallback(streamId)
        }
    }

    override fun setMute(isMute: Boolean) {
        if (info != null) {
            // Unmuting sets full volume. The call is ignored until info is set.
            ZegoPlayStreamHelper.setPlayVolume(if (isMute) 0 else 100, streamId)
        }
    }

    /**
     * 播放器是否正在缓冲
     */
    override fun isPlayerBuffering(): Boolean = statusHolder.isBuffering()

    /**
     * Always false.
     */
    override fun isBufferTooMuch(): Boolean = false

    override fun isReady(): Boolean = statusHolder.isReady()

    private fun getStreamId(playInfo: PlayInfo): String {
        // With streamId "room1" and hash 12345 the id is "room1_hash_12345", so two views showing
        // the same stream use separate ids.
        return "${playInfo.streamId}_hash_${hashCode()}"
    }

    /**
     * Url变化
     */
    private fun onPlayInfoChanged(oldInfo: PlayInfo?, info: PlayInfo) {
        // 切换地址后重置状态
        statusHolder.reset()

        oldInfo?.let {
            val oldStreamId = getStreamId(it)
            LogManager.d(TAG) { "onPlayInfoChanged: [${name}] stopPlaying($oldStreamId)"}
            ZegoPlayStreamHelper.stopPlaying(oldStreamId)
            ZegoSoundLevelManager.removeSoundLevelCallback(oldStreamId)
        }
    }

    /**
     * 流状态变化
     */
    internal fun onStreamStatusChanged(streamEvent: StreamEvent) {
        LogManager.d(TAG){ "onStreamStatusChanged: [$name] $streamEvent, ${Thread.currentThread()}, playerListener=$playerListener" }
        // Codes not listed here are ignored.
        when (streamEvent.event) {
            200 -> {
                playerListener?.idle()
                failEvent = null
            }
            201 -> {
                playerListener?.ready()
                failEvent = null
            }
            202 -> {
                // 202 and 205 report an error only when the event differs from the last recorded
                // failure, so a repeated failure is reported once. Either way the event becomes
                // the new failEvent.
                if (streamEvent != failEvent) {
                    playerListener?.error(streamEvent.toString(), null)
                }
                failEvent = streamEvent
            }
            204 -> {
                // 只有之前失败过才重新通知 ready
                if (failEvent != null) {
                    playerListener?.ready()
                }
                failEvent = null
            }
            205 -> {
                if (streamEvent != failEvent) {
                    playerListener?.error(streamEvent.toString(), null)
                }
                failEvent = streamEvent
            }
            // 206 clears the failure without notifying, so a following 204 sends no ready.
            206 -> {
                failEvent = null
            }
            else -> {}
        }
    }

    /**
     * 直播事件
     */
    internal fun onLiveEventChanged(event: LiveEvent) {
        // This is only logged. statusHolder has already taken the event in the collector.
        LogManager.d(TAG) { "onLiveEventChanged: [$name] bufferEvent=$event" }
    }

    /**
     * 缓冲
     */
    internal fun onBufferingChanged(buffering: Boolean) {
        LogManager.d(TAG) { "onBufferingChanged: buffering=$buffering" }
        // The flag comes from statusHolder's buffering flow, collected in init.
        playerListener?.buffering(buffering)
    }

    /**
     * 流更新通知
     */
    internal fun onStreamUpdated(streamUpdatedEvent: StreamUpdatedEvent) {
        LogManager.d(TAG) { "onStreamUpdated: [$name] $streamUpdatedEvent" }
        // 2001 sends idle and 2002 sends end. Other types are ignored.
        when (streamUpdatedEvent.type) {
            2001 -> {
                playerListener?.idle()
            }
            2002 -> {
                playerListener?.end()
            }
        }
    }
}
