/*
 * Plays a room's stream through a lazily created ZegoPlayerView, forwarding mute, buffering,
 * readiness and capture requests to it and mirroring lifecycle steps to a ZegoMonitorHolder.
 * Joining a room hands the player a PlayInfo built from the pull URL. Loading starts at once only
 * when the helper's room ID already matches; otherwise onLoginSuccess reloads later, because the
 * join set isLoadedVideo. Detaching releases the player. onDestroyView drops the monitor, so later
 * monitor calls are skipped.
 */
package com.dorbetia.zego.widget.player

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import androidx.core.view.isVisible
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.widget.player.AbstractRoomPlayStreamView
import com.dorbetia.live.widget.player.IRoomPlayerView
import com.dorbetia.player.api.bean.PlayInfo
import com.dorbetia.zego.SaLog
import com.dorbetia.zego.ZegoPlayStreamHelper
import com.dorbetia.zego.monitor.ZegoMonitorHolder

abstract class AbstractRoomZegoPlayStreamView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractRoomPlayStreamView(context, attrs, defStyleAttr) {

    protected val SA_SOURCE: String
        get() = TAG

    /**
     * The player is created on first access and takes the view's name at that moment, so later
     * name changes must be pushed to it separately.
     */
    protected val zegoPlayerView: ZegoPlayerView by lazy {
        ZegoPlayerView(context).apply {
            name = this@AbstractRoomZegoPlayStreamView.name
        }
    }

    override val playerView: ZegoPlayerView
        get() = zegoPlayerView

    /**
     * Set to null in onDestroyView, after which every `?.` call on it does nothing.
     */
    private var zegoMonitorHolder: ZegoMonitorHolder? = ZegoMonitorHolder(this)

    override fun onDetachedFromWindow() {
        release("${javaClass.simpleName}.onDetachedFromWindow")
        super.onDetachedFromWindow()
    }

    override fun onDestroyView() {
        playerView.onDestroyView()
        zegoMonitorHolder?.onDestroyView()
        zegoMonitorHolder = null
        super.onDestroyView()
    }

    override fun onJoinRoom(roomDetail: RoomDetail, tag: String) {
        super.onJoinRoom(roomDetail, tag)
        zegoMonitorHolder?.onJoinRoom(roomDetail, tag)
        val roomID = roomDetail.room.id
        // Returning here skips setting the play info and isLoadedVideo, although the base class
        // and the monitor have already seen the join.
        if (!isAttachedToWindow) {
            SaLog.saError(
                "onJoinRoom",
                "isAttachedToWindow=false", { "[$name]" },
                SA_SOURCE
            )
            return
        }
        // Compares the helper's current room ID with this room's ID as strings to decide whether
        // playback can start now.
        val zegoLogin = ZegoPlayStreamHelper.roomID == roomID.toString()
        LogManager.d(TAG) { "onJoinRoom [$name] [$tag] - loginRoom: ${if (zegoLogin) "已登录" else "未登录"} , roomID=$roomID" }
        // Set before any reload so that an onLoginSuccess arriving after this join still reloads.
        isLoadedVideo = true // 【重要】
        val bestPlayUrl = this.pullUrl
        // MOVICE players always use level 0; other types look up the level of the chosen pull URL
        // in the room detail.
        val level: Int = when (type) {
            IRoomPlayerView.Type.MOVICE -> 0
            else -> roomDetail.getUrlLevel(bestPlayUrl)
        }
        val playInfo = PlayInfo(
            bestPlayUrl,
            originStreamId,
            playerPlace.typeName,
            level,
            "${javaClass.simpleName}-onJoinRoom"
        )
        LogManager.d(TAG) { "onJoinRoom: [$name] setPlayInfo, $playInfo" }
       playerView.setPlayInfo(playInfo)
        // If the login has not happened yet, onLoginSuccess performs this reload instead.
        if (zegoLogin) {
            reloadSource()
        }
        updateRoomStatus(roomDetail.room.status, "$tag - onJoinRoom")
    }


    override fun onLoginSuccess() {
        super.onLoginSuccess()
        LogManager.d(TAG) { "onLoginSuccess: [$name] isLoadedVideo=$isLoadedVideo, isReady=$isReady" }
        if (isLoadedVideo) {
            reloadSource()
        }
    }

    override fun reloadSource() {
        // Both guards return silently, so an empty URL or one with no colon at all (for example,
        // no scheme) never reaches the player.
        if (pullUrl.isEmpty()) return // URL可能为空
        if (!pullUrl.contains(":")) return
        // A fresh listener is installed on every reload; release clears it again.
        playerView.setPlayerListener(RoomZegoPlayListener())
        val result = playerView.reloadSource()
        zegoMonitorHolder?.reloadSource(playerView.streamId)
        val rect = playerView.getGlobalVisibleRect()
        val rootRect = getGlobalVisibleRect()
        LogManager.d(TAG) {
            "reloadSource: [$name] result=$result, rect=$rect, rootRect=$rootRect, playerView.isAttachedToWindow=${playerView.isAttachedToWindow}, playerView.isVisible=${playerView.isVisible}, isVisible=$isVisible, layoutParams.width=${playerView.layoutParams.width}"
        }
    }

    /**
     * The listener is cleared before the player is released, and the base release runs last.
     */
    override fun release(tag: String) {
        LogManager.d(TAG) { "release: [$tag]" }
        playerView.setPlayerListener(null)
        playerView.release(tag)
        zegoMonitorHolder?.release()
        super.release(tag)
    }

    override fun setMute(isMute: Boolean) {
        playerView.setMute(isMute)
    }

    override val isPlayerBuffering: Boolean
        get() = playerView.isPlayerBuffering()

    override val isReady: Boolean
        get() = playerView.isReady()

    override fun getVideoCapture(): List<VideoCaptureData> {
        // This unchecked cast throws ClassCastException if the player view is not a TextureView.
        return getVideoCapture(playerView as TextureView)
    }

    /**
     * It adds nothing to BasePlayListener's behaviour.
     */
    protected inner class RoomZegoPlayListener : BasePlayListener()
}
