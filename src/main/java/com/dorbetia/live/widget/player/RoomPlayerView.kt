/*
 * Hosts one child player view inside this FrameLayout and picks its class from the business type
 * read from XML and the player type returned by PlayerTypeUtils. The constructor reads the
 * attribute and, outside edit mode, calls switchPlayer. onJoinRoom and onFilmStatusChanged call it
 * again, so a changed player type replaces the child before the call is passed on. Most other
 * methods forward to playingStreamView, which throws while no child exists. The click listener is
 * stored so it can be applied again after each swap.
 */
package com.dorbetia.live.widget.player

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.config.bean.PullStreamConfig
import com.dorbetia.live.base.utils.getLifecycle
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.status.property.film.FilmStatus
import com.dorbetia.live.widget.player.IBaseRoomPlayerView.Type
import com.dorbetia.live.widget.player.RoomPlayerViewBusinessType.FILM
import com.dorbetia.live.widget.player.RoomPlayerViewBusinessType.LIVE
import com.dorbetia.live.widget.player.RoomPlayerViewBusinessType.MOVIE
import com.dorbetia.live.widget.player.exo.MovieExoPlayerView
import com.dorbetia.live.widget.player.exo.RoomExoPlayerView
import com.dorbetia.live.widget.player.rtc.RoomFilmPlayerView
import com.dorbetia.live.widget.player.rtc.RoomRtcPlayerView
import kotlinx.coroutines.launch

/**
 * 根据播放器类型选择不同且唯一的播放器
 */
class RoomPlayerView : FrameLayout, IRoomPlayerView, ISingleRoomPlayerView {
    companion object {
        private const val TAG = "RoomPlayerView"
    }

    /** 播放器类型 */
    private var playerType: Int = 0

    /** 当前播放器 */
    private var _playingStreamView: AbstractRoomPlayStreamView? = null
    /**
     * Throws until switchPlayer has created a child, for example in edit mode, where only the
     * preview TextView is added.
     */
    val playingStreamView: AbstractRoomPlayStreamView
        get() = _playingStreamView ?: throw IllegalStateException("playingStreamView is null")

    /** 业务类型 默认[LIVE] 如果xml未配置 */
    @Suppress("MemberVisibilityCanBePrivate")
    private val businessType: RoomPlayerViewBusinessType

    /**
     * Holds the last listener passed to setOnClickListener so that switchPlayer can apply it to a
     * newly built player.
     */
    private var onClick: OnClickListener? = null

    override var type: Type
        get() = playingStreamView.type
        set(value) {
            playingStreamView.type = value
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoomPlayerView)
        // A missing attribute gives LIVE, and an unknown integer also ends as LIVE through of().
        businessType = if (array.hasValue(R.styleable.RoomPlayerView_business_type)){
            array.getInt(R.styleable.RoomPlayerView_business_type, 0).let { RoomPlayerViewBusinessType.of(it) }
        } else {
            RoomPlayerViewBusinessType.LIVE
        }
        array.recycle()

        if (isInEditMode) {
            // 预览模式使用TextView提示业务类型
            val textView = TextView(context)
            textView.text = "RoomPlayerView-${businessType.desc}"
            val params = LayoutParams(-1, -1)
            params.gravity = Gravity.CENTER
            addView(textView, params)
        } else {
            // Setting playerType here makes switchPlayer's prePlayerType equal to it, so the early
            // return is skipped only because no child exists yet.
            playerType = PlayerTypeUtils.getPlayerType()
            L.d(TAG) {
                "init: playerType=${PullStreamConfig.PlayerConfig.getPlayerTypeName(playerType)}, " +
                        "businessType=${businessType}"
            }
            switchPlayer(businessType, "init")
        }
    }

    /**
     * Reads the player type again and returns early when it is unchanged and a child exists.
     * Otherwise it destroys and removes the old child and builds a new one. Example: with LIVE, a
     * change from 0 to 1 replaces RoomExoPlayerView with RoomRtcPlayerView.
     */
    private fun switchPlayer(businessType: RoomPlayerViewBusinessType, tag: String) {
        val prePlayerType = playerType
        playerType = PlayerTypeUtils.getPlayerType()
        if (prePlayerType == playerType && _playingStreamView != null) return

        L.d(TAG) {
            "switchPlayer: [$tag] playerType=${prePlayerType} -> " +
                    "${PullStreamConfig.PlayerConfig.getPlayerTypeName(playerType)}, "
        }

        // This is false at init, when there is no child to tear down, and true only on a real
        // switch.
        val needPause = _playingStreamView != null

        if (needPause) {
            L.d(TAG, "switchPlayer: 有变化，切换播放器")
            _playingStreamView?.onDestroyView()
            removeView(_playingStreamView)
        }

        // 1: rtc 播放器
        if (playerType == 1) {
            // The field still refers to the removed view until the when result is assigned. For
            // LIVE, its type therefore carries over to the new player, and at init it falls back
            // to UNKNOWN.
            _playingStreamView = when (businessType) {
                LIVE -> RoomRtcPlayerView(context).apply {
                    type = _playingStreamView?.type ?: Type.UNKNOWN
                }
                MOVIE -> {
                    RoomRtcPlayerView(context).apply {
                        type = Type.MOVICE
                    }
                }
                FILM -> {
                    RoomFilmPlayerView(context).apply {
                        type = Type.FILM
                    }
                }
            }
            addView(_playingStreamView, LayoutParams(-1, -1))
        } else {
            _playingStreamView = when (businessType) {
                LIVE -> RoomExoPlayerView(context).apply {
                    type = _playingStreamView?.type ?: Type.UNKNOWN
                }
                // No type is set on MovieExoPlayerView here, unlike the RTC branch, which sets
                // MOVICE.
                MOVIE -> MovieExoPlayerView(context)
                FILM -> RoomFilmPlayerView(context).apply {
                    type = Type.FILM
                }
            }
            addView(_playingStreamView, LayoutParams(-1, -1))
        }
        // Re-applies a stored listener so it reaches the player created here, or this frame,
        // depending on the new playerType. None is not re-applied: setting null makes a view
        // clickable, and the player would take the room's taps.
        onClick?.let { setOnClickListener(it) }
    }

    private fun checkPlayer(tag: String) {
        switchPlayer(businessType, tag)
    }

    /**
     * checkPlayer runs first so the status reaches the current player. The forward runs on the
     * context's lifecycle coroutine scope and is skipped when getLifecycle returns null.
     */
    fun onFilmStatusChanged(filmStatus: FilmStatus) {
        checkPlayer("onFilmStatusChanged")
        context.getLifecycle()?.coroutineScope?.launch {
            playingStreamView.onFilmStatusChanged(filmStatus)
        }
    }

    fun onPause() {
        playingStreamView.onPause()
    }

    fun onResume() {
        playingStreamView.onResume()
    }

    /**
     * Checks the player type before joining, so a swap happens before the room detail is handed
     * over.
     */
    override fun onJoinRoom(roomDetail: RoomDetail, tag: String) {
        checkPlayer(tag)
        playingStreamView.onJoinRoom(roomDetail, tag)
    }


    /**
     * With player type 0 the listener goes to the child; with any other type it is set on this
     * frame.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        onClick = l
        // 0: exo 播放器
        if (playerType == 0) {
            playingStreamView.setOnClickListener(l)
        } else {
            super.setOnClickListener(l)
        }
    }

    override fun release(tag: String) {
        playingStreamView.release(tag)
    }

    override fun reloadSource() {
        playingStreamView.reloadSource()
    }

    override fun toogleParty(isPartying: Boolean, marginEnd: Float) {
        playingStreamView.toogleParty(isPartying, marginEnd)
    }

    override fun onLoginSuccess() {
        playingStreamView.onLoginSuccess()
    }

    override fun setMute(isMute: Boolean) {
        playingStreamView.setMute(isMute)
    }

    override fun getVideoCapture(): List<VideoCaptureData>? {
        return playingStreamView.getVideoCapture()
    }

    override fun updateRoomStatus(roomStatus: Int, isMain: Boolean, tag: String) {
        // Forwards only when the caller's isMain matches this view's own isMain.
        if (this.isMain == isMain) {
            updateRoomStatus(roomStatus, tag)
        }
    }

    override fun updateRoomStatus(roomStatus: Int, tag: String) {
        playingStreamView.updateRoomStatus(roomStatus, tag)
    }

    override fun setLoadingVisibility(isBuffering: Boolean) {
        playingStreamView.setLoadingVisibility(isBuffering)
    }

    override fun hideLoading() {
        playingStreamView.hideLoading()
    }

    override fun isPlayerBuffering(): Boolean {
        return playingStreamView.isPlayerBuffering()
    }

    override fun isReady(): Boolean {
        return playingStreamView.isReady()
    }

    override fun onDestroyView() {
        playingStreamView.onDestroyView()
    }
}
