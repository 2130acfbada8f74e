/*
 * A FrameLayout that hosts the live-call link layout and the PK overlays held in its inflated
 * binding. updateLiveCallState checks the room status, then builds or reuses an ILiveLinkLayout
 * for the call mode. It maps the sorted seats to LinkSeatData carrying mute, follow and PK rank
 * info. Whenever the layout is swapped or cleared, its clean-screen views are passed to the
 * Listener, and selfOnSeatCallback is copied onto each new layout. The IPkLayout members expose
 * binding views, and showPkStartAnim plays an asset video, then fades out its last frame.
 */
package com.dorbetia.live.link

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.call.LiveCallState
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.ContainerLiveLinkBinding
import com.dorbetia.live.databinding.LayoutLinkTopBinding
import com.dorbetia.live.databinding.LayoutPk2BottomBinding
import com.dorbetia.live.link.bean.LinkSeatData
import com.dorbetia.live.link.helper.LinkFollowHelper
import com.dorbetia.live.link.layout.ILiveLinkLayout
import com.dorbetia.live.link.layout.LiveLink2Layout
import com.dorbetia.live.link.layout.LiveLink3Layout
import com.dorbetia.live.link.layout.LiveLink4Layout
import com.dorbetia.live.link.layout.seat.ILinkSeat
import com.dorbetia.live.link.pk.LivePkModule
import com.dorbetia.live.pk.LivePkStatus
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.widget.room.PkProgressbar
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

class LiveLinkContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LivePkModule.IPkLayout {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this container
     * during construction.
     */
    private val binding = ContainerLiveLinkBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var listener: Listener? = null

    private var seatListener: ILinkSeat.Listener? = null
    /**
     * The setter shows the close icon only for the anchor; INVISIBLE rather than GONE keeps its
     * space in the top bar.
     */
    var isAnchor: Boolean = false
        set(value) {
            field = value
            onAnchorChanged(value)
        }
    var linkFollowHelper: LinkFollowHelper? = null

    private fun onAnchorChanged(anchor: Boolean) {
        binding.layoutLinkTop.ivClose.visibility = if (anchor) VISIBLE else INVISIBLE
    }

    init {
        initViews()
        bind()
    }

    /**
     * The layout currently shown; null until the first live-call update and again after clear.
     */
    private var liveLinkLayout: ILiveLinkLayout? = null

    /**
     * Entry point for call-state changes; a room that is not in a live call is treated like a
     * teardown.
     */
    fun updateLiveCallState(roomId: Int, state: LiveCallState, pkStatus: LivePkStatus, seatListener: ILinkSeat.Listener) {
        // Without this check, seats from an ended call would stay on screen, so the container is
        // cleared and hidden instead.
        if (!RoomStatusAny.of(roomId).roomStatusCompact.isLiveCall) {
            clear()
            return
        }
        visibility = VISIBLE
        this.seatListener = seatListener
        val mode = state.modeEnum
        // A local copy lets the nullable property be smart-cast and replaced before it is used
        // below.
        var liveLinkLayout = liveLinkLayout
        // The layout is rebuilt only when none exists or the mode changed, for example MODE_TWO to
        // MODE_THREE; the same mode reuses it and only refreshes the seats.
        if (liveLinkLayout == null || liveLinkLayout.mode != mode) {
            binding.linkLayout.removeAllViews()
            liveLinkLayout = newLiveLinkLayout(roomId, mode, seatListener)
            binding.linkLayout.addView(liveLinkLayout as View, LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            ))
            // 刷新剔除view
            updateLinkLayout(liveLinkLayout)
        }
        // Each seat from getSortedSeats becomes one LinkSeatData, keeping the sorted order for
        // updateSeats.
        val seatDataList = state.getSortedSeats(roomId).map { seatData ->
            // own seat takes the streamer's mic state, others the room mute list
            val isWaitMode = if (roomId == seatData.roomId) {
                val status = RoomStatusDAO.getInstance(roomId)
                    .roomStreamerStatusFlow.value
                status.closeMic
            } else {
                state.muteRoomIds.contains(seatData.roomId)
            }
            // Defaults to not followed when no linkFollowHelper has been assigned.
            val followed = linkFollowHelper?.isFollowed(seatData.accountId) ?: false
            val isPk = pkStatus.isPk()
            // Null when the PK status has no score entry for that seat's room.
            val pkRank = pkStatus.scoreAndRanks.find { it.roomId == seatData.roomId }
            LinkSeatData.from(seatData, isWaitMode, followed, isPk, pkRank)
        }
        liveLinkLayout.updateSeats(seatDataList)
    }

    private fun updateLinkLayout(liveLinkLayout: ILiveLinkLayout) {
        this.liveLinkLayout?.findCleanScreenViews()?.let { listener?.removeCleanScreenViews(it) }
        listener?.addCleanScreenViews(liveLinkLayout.findCleanScreenViews())
        this.liveLinkLayout = liveLinkLayout
        liveLinkLayout.selfOnSeatCallback = selfOnSeatCallback
    }

    /**
     * The setter forwards the callback to the current layout, and updateLinkLayout copies it to
     * later ones, so it may be set before or after a layout exists.
     */
    var selfOnSeatCallback: ((linkTextureView: TextureView?) -> Unit)? = null
        set(value) {
            field = value
            liveLinkLayout?.selfOnSeatCallback = value
        }

    /**
     * The when is exhaustive over the three call modes, each mapping to its own layout class.
     */
    private fun newLiveLinkLayout(roomId: Int, mode: LiveCallModeEnum, seatListener: ILinkSeat.Listener): ILiveLinkLayout {
        return when (mode) {
            LiveCallModeEnum.MODE_TWO -> {
                LiveLink2Layout(context, roomId, seatListener)
            }
            LiveCallModeEnum.MODE_THREE -> {
                LiveLink3Layout(context, roomId, seatListener)
            }
            LiveCallModeEnum.MODE_FOUR -> {
                LiveLink4Layout(context, roomId, seatListener)
            }
        }
    }

    /**
     * Both close icons lead to the same onCloseLink callback.
     */
    private fun bind() {
        binding.layoutLinkTop.ivClose.setOnClickListener {
            listener?.onCloseLink()
        }
        binding.layoutLinkTop.ivPkClose.setOnClickListener {
            listener?.onCloseLink()
        }
    }

    private fun initViews() {
    }

    fun onLoginSuccess() {
        liveLinkLayout?.onLoginSuccess()
    }

    /**
     * Mirrors updateLinkLayout: unregisters the clean-screen views and drops the layout, so the
     * next live-call update rebuilds from scratch.
     */
    fun clear() {
        liveLinkLayout?.findCleanScreenViews()?.let { listener?.removeCleanScreenViews(it) }
        binding.linkLayout.removeAllViews()
        liveLinkLayout = null
        visibility = GONE
    }

    /**
     * Returns an empty list when no layout is shown.
     */
    fun getVideoCaptures(): List<VideoCaptureData> {
        return liveLinkLayout?.getVideoCaptures() ?: listOf()
    }

    /**
     * The IPkLayout members expose views from this container's binding for the PK module to drive.
     */
    override val launchPkView: View
        get() = binding.layoutLaunchPk

    override val cancelPkView: View
        get() = binding.layoutCancelPk

    override val cancelPkTextView: TextView
        get() = binding.tvCancelPk

    override val pkProgressbar: PkProgressbar
        get() = binding.pkProgressBar

    override val pk2BottomBinding: LayoutPk2BottomBinding
        get() = binding.layoutPkBottom

    override val linkTopBinding: LayoutLinkTopBinding
        get() = binding.layoutLinkTop

    override val layoutCountDown: ViewGroup
        get() = binding.layoutPkCountDown

    override val layoutSmoke: FrameLayout
        get() = binding.layoutSmoke

    override val tvSmokeTimer: TextView
        get() = binding.tvSmokeTimer

    /**
     * Plays the start video from assets. UI changes made in its callbacks are posted through
     * ThreadUtils.runOnUiThread.
     */
    override fun showPkStartAnim() {
        binding.pkStartAnim.toVisible()
        binding.pkStartAnim.loadAssets("mp4/pk/pk_start_anim.mp4", listener = object : IAnimListener {
            override fun onVideoStart() {
                //noop
            }

            override fun onVideoRender(frameIndex: Int, outputDone: Boolean, config: AnimConfig) {
                // once playback is done, keep the last frame and fade it out
                if (outputDone) {
                    // The frame is read from the player's texture view; any throwable is caught so
                    // that a failed read falls through to the null path.
                    var bitmap : Bitmap? = null
                    try {
                        bitmap = binding.pkStartAnim.animView?.innerTextureView?.bitmap
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    // With no frame to show, the player is simply hidden, with no fade.
                    if (bitmap == null) {
                        ThreadUtils.runOnUiThread {
                            binding.pkStartAnim.toGone()
                        }
                        return
                    }
                    // The captured frame goes into a separate ImageView, which startAnim then
                    // fades out.
                    ThreadUtils.runOnUiThread {
                        binding.pkStartAnimLastFrame.setImageBitmap(bitmap)
                        startAnim()
                    }
                }
            }

            override fun onVideoComplete() {
                //noop
            }

            override fun onVideoDestroy() {
                //noop
            }

            // A failed load hides the player so it does not cover the seats.
            override fun onFailed(errorType: Int, errorMsg: String?) {
                ThreadUtils.runOnUiThread {
                    binding.pkStartAnim.toGone()
                }
            }
        })
    }

    /**
     * Cancelling a running fade triggers its onAnimationCancel, which also hides the last-frame
     * image.
     */
    override fun cancelPkStartAnim() {
        binding.pkStartAnim.cancel()
        binding.pkStartAnim.toGone()
        if (startPkAnim?.isRunning == true) {
            startPkAnim?.cancel()
        }
    }

    /**
     * Kept so that cancelPkStartAnim and a repeated startAnim can cancel an unfinished fade.
     */
    private var startPkAnim : ObjectAnimator?  = null

    //startPkAnim动画
    private fun startAnim() {
        // Cancelling the previous fade hides both views through its cancel callback; the new
        // fade's start callback shows the image again.
        startPkAnim?.cancel()
        // Fades alpha from 1 to 0 over 300 ms.
        startPkAnim = ObjectAnimator.ofFloat(binding.pkStartAnimLastFrame, "alpha", 1f, 0f).apply {
            duration = 300
        }
        startPkAnim?.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                // Resets alpha, because an earlier fade may have left the image transparent.
                binding.pkStartAnimLastFrame.alpha = 1f
                binding.pkStartAnimLastFrame.toVisible()
            }

            // Both the end and cancel callbacks hide the video view and the image, so neither
            // remains on screen afterwards.
            override fun onAnimationEnd(animation: Animator) {
                binding.pkStartAnim.toGone()
                binding.pkStartAnimLastFrame.toGone()
            }

            override fun onAnimationCancel(animation: Animator) {
                binding.pkStartAnim.toGone()
                binding.pkStartAnimLastFrame.toGone()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        startPkAnim?.start()

    }

    /**
     * Delegated to the current layout; null when no layout is shown.
     */
    override val pkEndAnimSmallView: View?
        get() = liveLinkLayout?.getPkEndAnimSmallView()


    /**
     * Implemented by the host. Add and remove calls come in pairs for each layout so that
     * clean-screen handling tracks only the live views.
     */
    interface Listener {
        fun addCleanScreenViews(views: List<View>)
        fun removeCleanScreenViews(views: List<View>)
        fun onCloseLink()
    }
}
