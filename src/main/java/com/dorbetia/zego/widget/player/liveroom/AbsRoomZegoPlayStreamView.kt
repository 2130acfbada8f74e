/*
 * Plays a room's pull stream through a lazily built ZegoPlayerView and passes mute, ready,
 * buffering and capture queries to it. onJoinRoom builds a PlayInfo and hands it to the player,
 * but playback only starts in reloadSource. That happens at once when ZegoPlayStreamHelper.roomID
 * already matches the room, or later in onLoginSuccess, with isLoadedVideo linking the two paths.
 * A ZegoMonitorHolder hears about join, reload, release and destroy, and is dropped in
 * onDestroyView. Detaching from the window releases the player.
 */
package com.dorbetia.zego.widget.player.liveroom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.widget.player.AbstractRoomPlayStreamView
import com.dorbetia.live.widget.player.IBaseRoomPlayerView
import com.dorbetia.player.api.bean.PlayInfo
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.zego.SaLog
import com.dorbetia.zego.ZegoPlayStreamHelper
import com.dorbetia.zego.monitor.ZegoMonitorHolder

abstract class AbsRoomZegoPlayStreamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractRoomPlayStreamView(context, attrs, defStyleAttr) {

    /**
     * The player view is built on first use of zegoPlayerView or playerView and takes this view's
     * name as it stands at that moment.
     */
    private val zegoPlayerViewLazy = lazy {
        ZegoPlayerView(context).apply {
            setName(this@AbsRoomZegoPlayStreamView.name)
        }
    }

    protected val SA_SOURCE: String get() = TAG
    protected val zegoPlayerView: ZegoPlayerView by zegoPlayerViewLazy
    override val playerView get() = zegoPlayerView
    /**
     * This is nullable so onDestroyView can drop it, after which every monitor call through ?.
     * does nothing.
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
        val roomId = roomDetail.room.id
        // When the view is not attached, this call returns before setting isLoadedVideo or
        // PlayInfo, so it gives onLoginSuccess nothing new to reload.
        if (!isAttachedToWindow) {
            SaLog.saError("onJoinRoom", "isAttachedToWindow=false",
                { "[$name]" }, SA_SOURCE)
            return
        }
        // This compares the room id as a string with the helper's current roomID. On a match the
        // room is already logged in and playback reloads now; otherwise it waits for
        // onLoginSuccess.
        val isLogin = ZegoPlayStreamHelper.roomID == roomId.toString()
        LogManager.d(TAG) { "onJoinRoom [$name] [$tag] - loginRoom: ${if (isLogin) "已登录" else "未登录" } , roomID=${roomId}" }
        // onLoginSuccess reads this flag to decide whether to reload.
        isLoadedVideo = true
        // MOVICE always uses level 0, and every other type asks roomDetail for the level of
        // pullUrl.
        val urlLevel: Int = when (type) {
            IBaseRoomPlayerView.Type.MOVICE -> 0
            else -> roomDetail.getUrlLevel(pullUrl)
        }
        val playInfo = PlayInfo(pullUrl, originStreamId, playerPlace.typeName, urlLevel, "${javaClass.simpleName}-onJoinRoom")
        LogManager.d(TAG) {
            "onJoinRoom: [$name] setPlayInfo, $playInfo"
        }
        playerView.setPlayInfo(playInfo)
        if (isLogin) {
            reloadSource()
        }
        updateRoomStatus(roomDetail.room.status, "$tag - onJoinRoom")
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        LogManager.d(TAG) { "onLoginSuccess: [$name] isLoadedVideo=$isLoadedVideo, isReady=${isReady()}" }
        // The reload happens only after onJoinRoom has passed its attach check and set the
        // PlayInfo.
        if (isLoadedVideo) {
            reloadSource()
        }
    }

    override fun reloadSource() {
        // An empty pullUrl, or one without ':', skips the reload, leaving the listener and monitor
        // untouched.
        if (pullUrl.isEmpty()) {
            return
        }
        if (!pullUrl.contains(":")) {
            return
        }

        // Each reload installs a new listener, and release clears it again with null.
        playerView.setPlayerListener(RoomZegoPlayListener())
        val result = playerView.reloadSource()
        // The monitor is given the streamId read after the reload.
        zegoMonitorHolder?.reloadSource(playerView.streamId)
        val rect = playerView.getGlobalVisibleRect()
        val rootRect = getGlobalVisibleRect()
        LogManager.d(TAG) {
            "reloadSource: [$name] result=$result, rect=$rect, rootRect=$rootRect" +
                    ", playerView.isAttachedToWindow=${playerView.isAttachedToWindow}" +
                    ", playerView.isVisible=${playerView.visibility == View.VISIBLE}" +
                    ", isVisible=${visibility == View.VISIBLE}, layoutParams.width=${playerView.layoutParams.width}" }
    }

    override fun release(tag: String) {
        LogManager.d(TAG) { "release: [$tag]" }
        // The listener is detached first, then the player, the monitor and finally the base class
        // are released.
        playerView.setPlayerListener(null)
        playerView.release(tag)
        zegoMonitorHolder?.release()
        super.release(tag)
    }

    override fun setMute(isMute: Boolean) {
        playerView.setMute(isMute)
    }

    override fun isPlayerBuffering(): Boolean {
        return playerView.isPlayerBuffering()
    }

    override fun isReady(): Boolean {
        return playerView.isReady()
    }

    override fun getVideoCapture(): List<VideoCaptureData> {
        return getVideoCapture(zegoPlayerView)
    }

    /**
     * This adds nothing to BasePlayListener and only binds it to this view.
     */
    protected inner class RoomZegoPlayListener : BasePlayListener()
}
