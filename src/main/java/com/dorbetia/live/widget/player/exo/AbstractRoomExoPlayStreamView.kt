/*
 * Backs a room stream view with an ExoPlayer view taken from a binding that the subclass supplies,
 * and exposes that view's cover images and player surface to the base class. On joining a room it
 * builds a PlayInfo from the pull URL and hands it to the player view. It reloads the source only
 * when that info changed or the player is not ready. Detaching and release() both release the
 * player. release() first swaps in a log-only listener, so events that arrive later never reach
 * the room's status listener.
 */
package com.dorbetia.live.widget.player.exo

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.databinding.MergeExoPlayerViewBinding
import com.dorbetia.live.widget.exoplayer.NewExoPlayerView
import com.dorbetia.live.widget.player.AbstractRoomPlayStreamView
import com.dorbetia.live.widget.player.IBaseRoomPlayerView
import com.dorbetia.player.api.SimplePlayListener
import com.dorbetia.player.api.bean.PlayInfo

abstract class AbstractRoomExoPlayStreamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractRoomPlayStreamView(context, attrs, defStyleAttr) {

    /**
     * Installed as the player's listener in initVideo. It is nulled in onDestroyView, so any
     * initVideo after that installs no listener.
     */
    protected abstract var eventListener: AbstractExoPlayListener?

    protected abstract val includeExoBinding: MergeExoPlayerViewBinding

    val exoPlayerView: NewExoPlayerView
        get() = includeExoBinding.exoPlayerView

    override val playerView: View
        get() = exoPlayerView

    override val ivCover: ImageView
        get() = includeExoBinding.ivCover

    override val ivCoverMask: View
        get() = includeExoBinding.ivCoverMask

    override fun onDetachedFromWindow() {
        // The player is released on every detach. The next initVideo then finds it not ready and
        // reloads the source even when the URL is unchanged.
        exoPlayerView.release("${javaClass.simpleName}.onDetachedFromWindow")
        super.onDetachedFromWindow()
    }

    override fun onDestroyView() {
        eventListener = null
        super.onDestroyView()
    }

    override fun onJoinRoom(roomDetail: RoomDetail, tag: String) {
        // initVideo reads pullUrl and roomDetail, so it runs after the base join. The room status
        // is applied whatever initVideo returns.
        super.onJoinRoom(roomDetail, tag)
        initVideo()
        updateRoomStatus(roomDetail.room.status, "$tag - onJoinRoom")
    }

    protected open fun setPlayerStateListener() {}

    /**
     * 返回true表示视频源有更新并已重新load
     */
    private fun initVideo():Boolean{
        val pullUrl = pullUrl
        // A URL with no scheme separator returns false before any listener is set, leaving
        // isLoadedVideo unchanged.
        if(!pullUrl.contains(":")) return false
        exoPlayerView.playerListener = eventListener
        setPlayerStateListener()
        // Movie rooms always use level 0. Other types ask roomDetail for the level that matches
        // this URL.
        val pullLevel = if (type == IBaseRoomPlayerView.Type.MOVICE) 0 else roomDetail.getUrlLevel(pullUrl)
        // The dev flag skips player setup but still sets isLoadedVideo. Code gated on that flag,
        // such as the stuck-reload check in ExoMonitorHolder, then treats video as loaded.
        return if (DevConstants.containsDevFlag("DisablePlayStream")) {
            L.d(TAG) {
                "initVideo,[$name] 【DisablePlayStream】, playerType=$playerPlace," +
                " pullLevel=$pullLevel, pullUrl=$pullUrl"
            }
            isLoadedVideo = true
            false
        } else {
            val info = PlayInfo(
                pullUrl,
                originStreamId,
                playerPlace.typeName,
                pullLevel,
                "${javaClass.simpleName}-initVideo"
            )
            info.exoPlayerInfo = PlayInfo.ExoPlayerInfo(true)
            // changed is the player view's verdict on whether this info differs from what it
            // already holds.
            val changed = exoPlayerView.setPlayInfo(info)
            L.d(TAG) { "initVideo,[$name] changed=$changed, $info" }
            isLoadedVideo = true
            // For example, rejoining with the same URL on a ready player does no reload. The same
            // URL after a detach release reloads because isReady is false.
            if (changed || !exoPlayerView.isReady) {
                reloadSource()
                return true
            }
            false
        }
    }

    override fun reloadSource() {
        L.d(TAG) { "reloadSource" }
        // Exceptions are printed and swallowed, so a failed reload never escapes into initVideo or
        // the stuck handler.
        try {
            exoPlayerView.reloadSource()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun release(tag: String) {
        super.release(tag)
        exoPlayerView.apply {
            // The listener is swapped before release, so callbacks fired during or after release
            // are only logged.
            playerListener = OnlyLogListener()
            release("$tag - ${exoPlayerView.javaClass.simpleName}.release")
        }
    }

    override fun setMute(isMute: Boolean) {
        exoPlayerView.setMute(isMute)
    }

    override fun isPlayerBuffering(): Boolean {
        return exoPlayerView.isPlayerBuffering()
    }

    override fun isReady(): Boolean = exoPlayerView.isReady

    override fun getVideoCapture(): List<VideoCaptureData>? {
        (exoPlayerView.videoSurfaceView as? TextureView)?.also {
            return getVideoCapture(it)
        }
        return null
    }

    protected abstract fun createBZVideoEventListener(): AbstractExoPlayListener

    /**
     * 播放器状态事件回调(主要是出错, 断开)
     */
    protected open inner class AbstractExoPlayListener: BasePlayListener() {

    }

    /**
     * 单纯打印, 不回调播放器状态
     */
    protected inner class OnlyLogListener : SimplePlayListener() {
        /**
         * The tag is rebuilt from the outer view's TAG on every access.
         */
        private val TAG get() = "${this@AbstractRoomExoPlayStreamView.TAG}_OnlyLogListener"

        override fun ready() {
            L.d(TAG) { "ready, roomStatus=${this@AbstractRoomExoPlayStreamView.statusName}" }
        }

        override fun error(errorString: String, throwable: Throwable?) {
            // Only the throwable and the room status are logged. The error string is dropped.
            throwable?.printStackTrace()
            L.e(TAG) { "error, roomStatus=${this@AbstractRoomExoPlayStreamView.statusName}" }
        }

        override fun end() {
            L.d(TAG) { "end, roomStatus=${this@AbstractRoomExoPlayStreamView.statusName}" }
        }

        override fun buffering(b: Boolean) {
            L.d(TAG) { "buffering($b)" }
        }
    }

}
