/*
 * Plays a room's live stream inside an inflated layout and turns the player's state changes into
 * the base view's ready, error, end and buffering callbacks. Playback starts from onJoinRoom, and
 * only if the view is attached; after that, onLoginSuccess restarts it. Each start goes through
 * reloadSource, which attaches a new RtcPlayListener, starts the player with an RtcID built from
 * streamUid and originStreamId, and starts monitoring that ID. release stops the player and the
 * monitoring. onDestroyView also destroys and drops the monitor, so every monitor call after that
 * is skipped.
 */
package com.dorbetia.live.widget.player.rtc

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorbetia.library.log.L
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.design.widget.LiveLoadingView
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.databinding.ViewRoomZegoPlayerViewBinding
import com.dorbetia.live.rtc.monitor.RtcPlayMonitorUseCase
import com.dorbetia.live.rtc.player.LiveStreamPlayer.OnPlayStateListener
import com.dorbetia.live.rtc.player.LiveStreamPlayer.State
import com.dorbetia.live.rtc.player.LiveStreamPlayerView
import com.dorbetia.live.widget.player.AbstractRoomPlayStreamView
import com.dorbetia.live.widget.player.IBaseRoomPlayerView
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.sawa.base.extension.layoutInflater

class RoomRtcPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractRoomPlayStreamView(context, attrs, defStyleAttr) {
    companion object {
        private const val LOG_TAG = "RoomCdnPlayer"
    }

    /**
     * Set by RtcPlayListener on every state change and true only while the last state was PLAYING;
     * exposed through isReady().
     */
    private var isReady: Boolean = false
    /**
     * One lazy instance serves as playerView and is placed once into the binding's container.
     */
    private val rtcPlayerView by lazy {
        LiveStreamPlayerView(context)
    }
    /**
     * Nullable because onDestroyView clears it; every use goes through ?. so calls after
     * destruction do nothing.
     */
    private var playMonitorUseCase: RtcPlayMonitorUseCase? = RtcPlayMonitorUseCase()

    /**
     * Inflated with attachToParent false so init can add the root itself; reading binding for the
     * first time also creates rtcPlayerView and adds it to fill the container.
     */
    private val binding: ViewRoomZegoPlayerViewBinding by lazy {
        ViewRoomZegoPlayerViewBinding.inflate(layoutInflater, this, false)
            .also {
                it.zegoPlayViewContainer.addView(
                    playerView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
    }

    init {
        addView(binding.root)
    }

    override val playerView: LiveStreamPlayerView
        get() = rtcPlayerView
    override var type: IBaseRoomPlayerView.Type = IBaseRoomPlayerView.Type.UNKNOWN
    /**
     * Each of these three getters checks isDoubleVideoCall on every access and returns the "Link"
     * variant when it is set.
     */
    override val layoutAfk: LinearLayout
        get() = with(binding.includeLoadingAfk) {
            if (isDoubleVideoCall) layoutAfkLink else layoutAfk
        }
    override val ivLoading: LiveLoadingView
        get() = with(binding.includeLoadingAfk) {
            if (isDoubleVideoCall) ivLoadingLink else ivLoading
        }
    override val tvRoomStatus: FontTextView
        get() = with(binding.includeLoadingAfk) {
            if (isDoubleVideoCall) tvRoomStatusLink else tvRoomStatus
        }
    override val ivCover: ImageView
        get() = binding.ivCover
    override val ivCoverMask: View
        get() = binding.ivCoverMask

    override fun onDetachedFromWindow() {
        release(javaClass.simpleName + ".onDetachedFromWindow")
        super.onDetachedFromWindow()
    }

    /**
     * The player is released first, then the monitor is destroyed and nulled, and only then does
     * the base class run its own teardown.
     */
    override fun onDestroyView() {
        playerView.release()
        playMonitorUseCase?.onDestroyView()
        playMonitorUseCase = null
        super.onDestroyView()
    }

    override fun onJoinRoom(roomDetail: RoomDetail, tag: String) {
        super.onJoinRoom(roomDetail, tag)
        playMonitorUseCase?.onJoinRoom(roomDetail)
        val roomId = roomDetail.room.id
        // When detached, the base class and the monitor still see the join, but isLoadedVideo
        // stays unset, so a later onLoginSuccess will not start playback either.
        if (!isAttachedToWindow) {
            L.e(TAG) { "onJoinRoom: [$name] is not attached to window, skip loading video, roomId=$roomId" }
            return
        }
        // This flag lets onLoginSuccess restart playback after a later login.
        isLoadedVideo = true // 记录已加载视频
        reloadSource()
        updateRoomStatus(roomDetail.room.status, "$tag - onJoinRoom")
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        L.d(TAG) {
            "onLoginSuccess: [$name] isLoadedVideo=${isLoadedVideo}, isReady=${isReady()}"
        }
        if (isLoadedVideo) {
            reloadSource()
        }
    }

    /**
     * Requires a non-empty pullUrl that contains ':'; for example "" or "abc" returns without
     * touching the player or the monitor. Each call replaces the previous state listener with a
     * new one.
     */
    override fun reloadSource() {
        val cdnUrl = pullUrl
        if (cdnUrl.isEmpty()) return
        val index = cdnUrl.indexOf(":")
        if (index < 0) return
        rtcPlayerView.onPlayStateListener = RtcPlayListener(LOG_TAG)
        val rtcID = RtcID(streamUid, originStreamId)
        L.i(LOG_TAG) { "reloadSource, uid=${rtcID.uid}, cdnUrl=$cdnUrl" }
        rtcPlayerView.start(rtcID, cdnUrl)
        playMonitorUseCase?.startMonitor(rtcID)
    }

    override fun release(tag: String) {
        L.d(TAG) { "release: [$tag]" }
        rtcPlayerView.release()
        playMonitorUseCase?.stopMonitor()
        super.release(tag)
    }

    override fun setMute(isMute: Boolean) {
        // The volume is either 0 or 100; no level in between is set here.
        rtcPlayerView.volume = if (isMute) 0 else 100
    }

    override fun isReady(): Boolean {
        return isReady
    }

    override fun getVideoCapture(): List<VideoCaptureData> {
        // The cast throws ClassCastException at runtime if the LiveStreamPlayerView instance is
        // not a TextureView.
        return getVideoCapture(playerView as TextureView)
    }

    /**
     * Always false; LOADING states are reported through buffering(true) in RtcPlayListener
     * instead.
     */
    override fun isPlayerBuffering(): Boolean {
        return false
    }

    private inner class RtcPlayListener(
        private val tag: String
    ) : BasePlayListener(), OnPlayStateListener {

        override fun onStateChanged(state: State) {
            // Any state other than PLAYING, LOADING included, clears readiness before the callback
            // runs.
            isReady = state === State.PLAYING
            when (state) {
                State.PLAYING -> {
                    L.i(tag) { "RtcPlayListener onStateChanged PLAYING, uid=${playerView.uid}" }
                    ready()
                }
                State.ERROR -> {
                    L.e(tag) { "RtcPlayListener onStateChanged ERROR, uid=${playerView.uid}" }
                    // Reported with a fixed message and no cause object.
                    error("播放错误", null)
                }
                State.END -> {
                    L.i(tag) { "RtcPlayListener onStateChanged END, uid=${playerView.uid}" }
                    end()
                }
                State.LOADING -> buffering(true)
            }
        }
    }
}
