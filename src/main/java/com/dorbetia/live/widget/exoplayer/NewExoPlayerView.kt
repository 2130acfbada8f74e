/*
 * A BZExoplayerView that also serves as an IPlayer by forwarding the base view's
 * BZVideoEventListener callbacks to the caller's PlayListener. setPlayInfo fills the source fields
 * from a PlayInfo and reports whether the URL changed, and clearPlayInfo resets those fields. The
 * internal event listener is installed at construction, detached by release and reattached by
 * reloadSource. Setting playerListener also switches volume monitoring.
 */
package com.dorbetia.live.widget.exoplayer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.widget.exoplayer.bean.PlayerPlace
import com.dorbetia.live.widget.exoplayer.listener.BZVideoEventListener
import com.dorbetia.player.api.IPlayer
import com.dorbetia.player.api.PlayListener
import com.dorbetia.player.api.bean.PlayInfo

class NewExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BZExoplayerView(context, attrs, defStyleAttr), IPlayer {

    override var playerListener: PlayListener? = null
        set(value) {
            field = value
            // Volume monitoring runs only while a listener is present; assigning null turns it
            // off.
            setEnableVolumeMonitor(value != null)
        }

    private val eventListener = object : BZVideoEventListener() {
        override fun idle() {
            playerListener?.idle()
        }

        override fun ready() {
            playerListener?.ready()
        }

        override fun end() {
            playerListener?.end()
        }

        override fun error(errorMessage: String, error: Exception?) {
            playerListener?.error(errorMessage, error)
        }

        override fun buffering(isBuffering: Boolean) {
            playerListener?.buffering(isBuffering)
        }

        override fun progressChanged(pos: Long, bufferedDurationUs: Long, duration: Long) {
            val count = getBufferCount()
            // -1 is sent when there is no player to measure.
            playerListener?.bufferCountChanged(count ?: -1)
        }

        // Returns the milliseconds buffered ahead of playback: bufferedPosition 8000 minus
        // currentPosition 5000 gives 3000. Returns null when there is no player.
        private fun getBufferCount(): Long? {
            return player?.let {
                val bufferedPosition = it.bufferedPosition
                val currentPosition = it.currentPosition
                bufferedPosition - currentPosition
            }
        }

        /**
         * 音量变化
         */
        override fun onAudioVolumeChanged(volume: Int) {
            playerListener?.onAudioVolumeChanged(volume)
        }
    }

    init {
        // Calls the base setter directly, bypassing this class's deprecated override.
        super.setEventListener(eventListener)
    }


    override fun onHostDestroy() {
        // Clearing the listener first stops forwarding and, through the setter, turns off volume
        // monitoring before the base teardown runs.
        playerListener = null
        super.onHostDestroy()
    }

    /**
     * 设置播放资源
     * @param uri Uri
     * @param extension String?
     * @param headers Map<String, String>?
     * @param playerPlace PlayerPlace
     * @param pullLevel Int
     * @param tag String?
     * @return Boolean
     */
    override fun setSrc(
        uri: Uri?,
        extension: String?,
        headers: Map<String, String>?,
        playerPlace: PlayerPlace,
        pullLevel: Int,
        tag: String?,
    ): Boolean {
        // Before delegating, background play is forced on and repeat and pause are forced off.
        setPlayInBackground(true)
        setRepeatModifier(false)
        setPausedModifier(false)
        setResizeModeModifier(4)
        return super.setSrc(uri, extension, headers, playerPlace, pullLevel, tag)
    }

    @Deprecated("请设置listener")
    override fun setEventListener(listener: BZVideoEventListener?) {
        super.setEventListener(listener)
    }

    override fun setPlayInfo(info: PlayInfo): Boolean {
        val oldUri = srcUri
        this.srcUri = Uri.parse(info.flvUrl)
        this.extension = "flv"
        this.tag = info.tag
        this.playerPlace = PlayerPlace.of(info.playerPlace)
        this.pullLevel = info.pullLevel
        // The new headers map must be assigned before the data source factory is built, because
        // the factory receives requestHeaders.
        this.requestHeaders = HashMap()
        this.mediaDataSourceFactory = DataSourceUtil.getDefaultDataSourceFactory(context, bandwidthMeter, requestHeaders)
        val exoPlayerInfo = info.exoPlayerInfo
        // Background play follows exoPlayerInfo when present and defaults to true.
        if (exoPlayerInfo != null){
            setPlayInBackground(exoPlayerInfo.playInBackground)
        } else {
            setPlayInBackground(true)
        }

        setRepeatModifier(false)
        setPausedModifier(false)
        setResizeModeModifier(4)

        LogManager.d(TAG) {"setPlayInfo: $info"}
        // Compares URIs by equality. The same flvUrl as before gives false; a different URL, or no
        // previous URL, gives true.
        return !(oldUri == this.srcUri)
    }

    override fun clearPlayInfo() {
        // extension and mediaDataSourceFactory keep their current values.
        srcUri = null
        tag = ""
        playerPlace = PlayerPlace.Unknow
        pullLevel = 0
        requestHeaders = HashMap()
    }

    override fun release(tag: String) {
        super.release(tag)
        // Detaching after the base release means no further events reach playerListener until
        // reloadSource reattaches the listener.
        setEventListener(null)
    }

    override fun reloadSource() {
        super.reloadSource()
        setEventListener(eventListener)
    }

    override fun setMute(isMute: Boolean) {
        setMutedModifier(isMute)
    }

    override fun isPlayerBuffering(): Boolean {
        return isBuffering
    }

    override fun isReady(): Boolean {
        return isReady
    }

    /**
     * True when more than 10,000 ms is buffered ahead of playback. For example, current 2000 and
     * buffered 13000 give 11000, which is true. With no player, both positions are -1, the
     * difference is 0 and the result is false.
     */
    override fun isBufferTooMuch(): Boolean {
        return (player?.let {
            val currentPosition = it.currentPosition
            val bufferedPosition = it.bufferedPosition
            (currentPosition to bufferedPosition)
        } ?: (-1L to -1L)).let {
            val first = it.first
            val second = it.second
            (second - first) > 10_000
        }
    }

    companion object {
        private const val TAG = "NewExoPlayerView"
    }
}
