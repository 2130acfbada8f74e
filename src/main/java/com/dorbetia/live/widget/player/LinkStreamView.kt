/*
 * Shows one co-host stream in a frame. startLink stores the stream id, switches to a loading state
 * and asks PushHelper to render the stream into the inner TextureView. While the view is attached,
 * a play-state callback registered with LivePushHolder switches it between playing and waiting,
 * for events whose stream id matches. isAudio decides whether the avatar over a mask or the video
 * surface is shown. Taps on the close button or on the whole frame go to optional lambdas.
 */
package com.dorbetia.live.widget.player

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.DevConstants
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.live.databinding.LinkZegoStreamViewBinding
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.base.LinkInfo
import com.dorbetia.live.push.base.PushHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 *连麦界面
 */
class LinkStreamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * bind() runs while the properties are initialised, so click listeners are wired at
     * construction. This must stay above waitingAnimator, which reads binding.waitingImg.
     */
    private val binding = LinkZegoStreamViewBinding.inflate(layoutInflater, this, true).bind()

    /**
     * Both are lateinit. onClick checks isInitialized, so a tap with no listener set is simply
     * ignored.
     */
    lateinit var clickListener: (View) -> Unit
    lateinit var closeClicklistener: () -> Unit

    private var isAudio = false
    /**
     * One full turn every 1600 ms, repeated until cancelled. showWaiting starts it, and every
     * other state method cancels it.
     */
    private val waitingAnimator = ObjectAnimator
        .ofFloat(binding.waitingImg, "rotation", 0f, 360f).setDuration(1600)
        .apply {
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            // 每圈首尾各停顿一段，中间匀速旋转
            interpolator = TimeInterpolator { input ->
                val document = 0.0625f
                    // With 0.0625, the first 100 ms of each turn (0.0625 × 1600) hold at 0° and
                    // the last 100 ms hold at 360°. The middle 1400 ms map linearly. For example,
                    // input 0.5 gives (0.5 − 0.0625) / 0.875 = 0.5.
                    if (input < document) {
                    0f
                } else if (input >= document && input < 1 - document) {
                    (input - document) / (1 - document * 2)
                } else {
                    1f
                }
            }
        }

    init {
        // The label is added after the inflated layout, so in debug builds it is drawn centred on
        // top of it.
        if (DevConstants.DEBUG) {
            val debugText = TextView(context).apply {
                setTextColor(Color.WHITE)
                text = "LinkStreamView"
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }
            addView(debugText)
        }
    }

    private fun LinkZegoStreamViewBinding.bind(): LinkZegoStreamViewBinding {
        nickNameTv.isSelected = true
        liveCloseLink.setOnClickListener(this@LinkStreamView)
        setOnClickListener(this@LinkStreamView)
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The callback is registered only while attached, so state updates never touch a detached
        // view.
        LivePushHolder.addPlayStateCallback(playSateCallback)
    }

    override fun onDetachedFromWindow() {
        LivePushHolder.removePlayStateCallback(playSateCallback)
        super.onDetachedFromWindow()
    }

    val videoView: TextureView
        get() = binding.linkView

    /**
     * This only sets the id used to filter callbacks. It does not start playback; startLink does.
     */
    fun setStreamId(streamId: String) {
        this.streamId = streamId
    }

    var nickName: String? = null
        set(value) {
            field = value
            binding.nickNameTv.text = value
            // The name stays hidden until showPlaying, showConnect or showWaiting reveals the text
            // or the avatar.
            binding.nickNameTv.visibility = View.INVISIBLE
        }

    fun setAvatar(icon: String?, nobleIcon: String?) {
        binding.bzivAvatar.visibility = View.INVISIBLE
        // A null icon is loaded as an empty string. The avatar stays invisible until a playing or
        // waiting state shows it.
        binding.bzivAvatar.load(icon ?: "", nobleIcon, null)
    }

    fun setIsAudio(isAudio: Boolean) {
        this.isAudio = isAudio
        // The surface is hidden with alpha rather than visibility, so the TextureView keeps its
        // place in the layout.
        binding.linkView.alpha = if(isAudio) 0f else 1f
    }

    private fun showLoading() = binding.apply {
        // The loading icon depends on isAudio, so isAudio must be set before this runs.
        statusImg.setImageResource(
            if (isAudio) {
                R.drawable.voice
            } else {
                R.drawable.video_loading
            }
        )
        statusImg.visibility = View.VISIBLE
        mask.visibility = View.VISIBLE
        linkView.alpha = 0f
        waitingImg.visibility = View.GONE
        waitingMask.visibility = View.GONE
        waitingAnimator.cancel()
    }

    private fun showPlaying() = binding.apply {
        // In audio mode the avatar is shown over the mask. In video mode the surface is revealed
        // instead.
        if(isAudio) {
            statusImg.visibility = View.GONE
            mask.visibility = View.VISIBLE
            bzivAvatar.visibility = View.VISIBLE
        } else {
            statusImg.visibility = View.GONE
            bzivAvatar.visibility = View.GONE
            linkView.alpha = 1f
        }
        nickNameTv.visibility = View.VISIBLE
        waitingImg.visibility = View.GONE
        waitingMask.visibility = View.GONE
        waitingAnimator.cancel()
    }

    /**
     * Same as showPlaying, except that in video mode statusImg and the avatar are left as they
     * were.
     */
    private fun showConnect() = binding.apply {
        if(isAudio) {
            statusImg.visibility = View.GONE
            mask.visibility = View.VISIBLE
            bzivAvatar.visibility = View.VISIBLE
        } else {
            linkView.alpha = 1f

        }
        nickNameTv.visibility = View.VISIBLE
        waitingImg.visibility = View.GONE
        waitingMask.visibility = View.GONE
        waitingAnimator.cancel()
    }

    /**
     * 主播推流中
     */
    fun showPushing() {
        showPlaying()
    }

    fun showWaiting() = binding.apply {
        // The surface is hidden and the avatar shown whatever isAudio is, with the spinner running
        // on top.
        statusImg.visibility = View.GONE
        mask.visibility = View.VISIBLE
        bzivAvatar.visibility = View.VISIBLE
        linkView.alpha = 0f
        waitingImg.visibility = View.VISIBLE
        waitingMask.visibility = View.VISIBLE
        waitingAnimator.start()
    }


    /**
     * Set by setStreamId or startLink. Events carrying any other stream id are ignored.
     */
    internal var streamId = ""
    private val playSateCallback = object: PushHelper.PlaySateCallback {
        override fun onPlayStateUpdate(stateCode: Int, streamID: String) {
            if(streamId == streamID){
                // State code 0 means playing; every other code falls back to the waiting state.
                if(stateCode == 0) {
                    showPlaying()
                } else {
                    showWaiting()
                }
            }
        }

        override fun onRenderRemoteVideoFirstFrame(streamID: String) {
            if (streamId == streamID) {
                // A first rendered frame also counts as playing, even without a state update.
                showPlaying()
            }
        }
    }

    fun showSpeaking() = binding.run {
        iconSpeak.visibility = View.VISIBLE
    }

    fun hideSpeaking() = binding.run {
        iconSpeak.visibility = View.GONE
    }

    fun hideCloseBtn() = binding.run {
        liveCloseLink.visibility = View.GONE
    }
    fun showCloceBtn() = binding.run {
        liveCloseLink.visibility = View.VISIBLE
    }

    /**
     * 开始拉取连麦流，并显示加载状态
     */
    fun startLink(
        sid: String,
        pushHelper: PushHelper,
        isAudio: Boolean?,
        icon: String?,
        nickName: String?,
        nobleIcon: String?
    ) = binding.apply {
        // A null isAudio keeps the mode from the previous call or from setIsAudio.
        if(isAudio != null) {
            this@LinkStreamView.isAudio = isAudio
        }

        nickNameTv.text = nickName
        bzivAvatar.load(icon ?: "", nobleIcon, null)
        nickNameTv.visibility = View.INVISIBLE
        bzivAvatar.visibility = View.INVISIBLE
        showLoading()

        val linkInfo = LinkInfo().apply {
            streamId = sid
        }
        pushHelper.startLink(linkInfo, linkView)
        // The id is stored after startLink returns, so matching callbacks only take effect from
        // that point.
        this@LinkStreamView.streamId = sid
    }

    override fun onClick(v: View?) {
        // The close button is checked first, then the frame itself. Clicks from any other view
        // reach no listener, but every click is still passed to trackViewOnClick.
        if (v == binding.liveCloseLink) {
            if(::closeClicklistener.isInitialized) {
                closeClicklistener.invoke()
            }
        } else if (v == this) {
            if(::clickListener.isInitialized) {
                clickListener.invoke(this)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
