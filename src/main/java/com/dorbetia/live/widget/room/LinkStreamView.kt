/*
 * Shows one linked stream inside a live room, with its video surface, avatar, nickname, status
 * icon and a rotating waiting spinner. startLink loads the profile, shows the loading state and
 * hands the TextureView to PushHelper, then records the stream id. While the view is attached,
 * LivePushHolder delivers play-state and first-frame callbacks, and only those whose id matches
 * that stream switch the view between playing and waiting. isAudio decides whether the video
 * surface is shown or made transparent behind the avatar. Taps go to two optional lambda fields.
 */
package com.dorbetia.live.widget.room

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dorbetia.live.R
import com.dorbetia.live.base.widget.BZAvatarView
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.base.LinkInfo
import com.dorbetia.live.push.base.PushHelper
import com.bytedance.applog.tracker.Tracker
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LinkStreamView : FrameLayout, View.OnClickListener, PushHelper.PlaySateCallback {

    /**
     * Assigned only at the end of startLink; both callbacks ignore events whose stream id differs
     * from it.
     */
    var streamId: String = ""

    /**
     * Picks the loading icon and, in the playing states, whether the avatar or the video surface
     * is shown.
     */
    private var isAudio: Boolean = false
    /**
     * Assigned in every constructor path, so the lifecycle and state methods can use it without an
     * initialization check.
     */
    private lateinit var waitingAnimator: Animator

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.link_zego_stream_view, this)
        bind()
        // One full turn every 1600 ms, restarting forever; the custom interpolator makes it pause
        // briefly at the start and end of each turn.
        waitingAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.waiting_img), "rotation", 0f, 360f)
            .setDuration(1600)
            .apply {
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
                interpolator = TimeInterpolator { input -> interpolate(input) }
            }
    }

    private fun bind() {
        findViewById<TextView>(R.id.nick_name_tv).isSelected = true
        findViewById<ImageView>(R.id.live_close_link).setOnClickListener(this)
        setOnClickListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with removal in onDetachedFromWindow, so only attached views
        // receive stream events.
        LivePushHolder.addPlayStateCallback(this)
        // Resume only acts on a paused animator, so a spinner cancelled by a state method stays
        // stopped.
        waitingAnimator.resume()
    }

    override fun onDetachedFromWindow() {
        LivePushHolder.removePlayStateCallback(this)
        waitingAnimator.pause()
        super.onDetachedFromWindow()
    }

    /**
     * Looks up the same linkView that startLink passes to PushHelper.
     */
    val videoView: TextureView
        get() {
            return findViewById(R.id.linkView)
        }

    fun setNickName(nickName: String?) {
        findViewById<TextView>(R.id.nick_name_tv).text = nickName
        // Kept INVISIBLE so it still takes its layout space; showPlaying and showConnect make it
        // visible.
        findViewById<TextView>(R.id.nick_name_tv).visibility = View.INVISIBLE
    }

    fun setAvatar(icon: String?, nobleIcon: String?) {
        findViewById<BZAvatarView>(R.id.bziv_avatar).visibility = View.INVISIBLE
        findViewById<BZAvatarView>(R.id.bziv_avatar).load(icon.orEmpty(), nobleIcon, null)
    }

    /**
     * Hides video through alpha instead of visibility, so linkView stays in the layout.
     */
    fun setIsAudio(isAudio: Boolean) {
        this.isAudio = isAudio
        if (isAudio) {
            findViewById<TextureView>(R.id.linkView).alpha = 0f
        } else {
            findViewById<TextureView>(R.id.linkView).alpha = 1f
        }
    }

    /**
     * Sets the first state after startLink: the voice or video-loading icon over the mask, with
     * the surface transparent and the spinner stopped.
     */
    private fun showLoading() {
        findViewById<ImageView>(R.id.status_img).setImageResource(
            if (isAudio) {
                R.drawable.voice
            } else {
                R.drawable.video_loading
            }
        )
        findViewById<ImageView>(R.id.status_img).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.mask).visibility = View.VISIBLE

        findViewById<TextureView>(R.id.linkView).alpha = 0f
        findViewById<ImageView>(R.id.waiting_img).visibility = View.GONE
        findViewById<View>(R.id.waiting_mask).visibility = View.GONE
        waitingAnimator.cancel()
    }

    /**
     * Audio shows the avatar over the mask, while video hides the avatar and reveals the surface;
     * both reveal the nickname and stop the spinner.
     */
    private fun showPlaying() {
        if (isAudio) {
            findViewById<ImageView>(R.id.status_img).visibility = View.GONE
            findViewById<ImageView>(R.id.mask).visibility = View.VISIBLE
            findViewById<BZAvatarView>(R.id.bziv_avatar).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.status_img).visibility = View.GONE
            findViewById<BZAvatarView>(R.id.bziv_avatar).visibility = View.GONE
            findViewById<TextureView>(R.id.linkView).alpha = 1f
        }
        findViewById<TextView>(R.id.nick_name_tv).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.waiting_img).visibility = View.GONE
        findViewById<View>(R.id.waiting_mask).visibility = View.GONE
        waitingAnimator.cancel()
    }

    /**
     * Unlike showPlaying, the video branch only restores the surface alpha and leaves the status
     * icon and avatar as they were.
     */
    private fun showConnect() {
        if (isAudio) {
            findViewById<ImageView>(R.id.status_img).visibility = View.GONE
            findViewById<ImageView>(R.id.mask).visibility = View.VISIBLE
            findViewById<BZAvatarView>(R.id.bziv_avatar).visibility = View.VISIBLE
        } else {
            findViewById<TextureView>(R.id.linkView).alpha = 1f
        }
        findViewById<TextView>(R.id.nick_name_tv).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.waiting_img).visibility = View.GONE
        findViewById<View>(R.id.waiting_mask).visibility = View.GONE
        waitingAnimator.cancel()
    }

    fun showPushing() {
        showPlaying()
    }

    fun showWaiting() {
        findViewById<ImageView>(R.id.status_img).visibility = View.GONE
        findViewById<ImageView>(R.id.mask).visibility = View.VISIBLE
        findViewById<BZAvatarView>(R.id.bziv_avatar).visibility = View.VISIBLE
        findViewById<TextureView>(R.id.linkView).alpha = 0f
        findViewById<ImageView>(R.id.waiting_img).visibility = View.VISIBLE
        findViewById<View>(R.id.waiting_mask).visibility = View.VISIBLE
        // Calling start() restarts the rotation from 0 degrees.
        waitingAnimator.start()
    }

    fun showSpeaking() {
        findViewById<ImageView>(R.id.icon_speak).visibility = View.VISIBLE
    }

    fun hideSpeaking() {
        findViewById<ImageView>(R.id.icon_speak).visibility = View.GONE
    }

    fun hideCloseBtn() {
        findViewById<ImageView>(R.id.live_close_link).visibility = View.GONE
    }

    fun showCloceBtn() {
        findViewById<ImageView>(R.id.live_close_link).visibility = View.VISIBLE
    }

    fun startLink(
        sid: String,
        pushHelper: PushHelper,
        isAudio: Boolean?,
        icon: String?,
        nickName: String?,
        nobleIcon: String?) {
        // This must come before showLoading, which reads isAudio. A null argument keeps the
        // previous mode.
        if (isAudio != null) this.isAudio = isAudio
        findViewById<TextView>(R.id.nick_name_tv).text = nickName
        findViewById<BZAvatarView>(R.id.bziv_avatar).load(icon.orEmpty(), nobleIcon, null)
        findViewById<TextView>(R.id.nick_name_tv).visibility = View.INVISIBLE
        findViewById<BZAvatarView>(R.id.bziv_avatar).visibility = View.INVISIBLE
        showLoading()

        val linkInfo = LinkInfo()
        linkInfo.streamId = sid
        val textureView: TextureView = findViewById(R.id.linkView)
        // The id is recorded after the link starts, so the callbacks filter on it from this point
        // on.
        pushHelper.startLink(linkInfo, textureView)
        streamId = sid
    }

    override fun onClick(v: View?) {
        Tracker.onClick(v)
        when {
            // The branches compare by identity, so only the close button or this view itself
            // triggers a listener.
            v === findViewById<ImageView>(R.id.live_close_link) -> {
                // Both listeners are optional lateinit lambdas, and a tap before assignment does
                // nothing.
                if (this::closeClicklistener.isInitialized) closeClicklistener()
            }
            v === this -> {
                if (this::clickListener.isInitialized) clickListener(this)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    lateinit var closeClicklistener: () -> Unit
    lateinit var clickListener: (View) -> Unit

    override fun onPlayStateUpdate(stateCode: Int, streamID: String) {
        /*如果当前需要更新的流ID等于自身*/
        if (streamId == streamID) {
            // Code 0 means playing. Any other code falls back to the waiting spinner.
            if (stateCode == 0) {
                showPlaying()
            } else {
                showWaiting()
            }
        }
    }

    /**
     * Reaching the first rendered frame moves the view straight to the playing state.
     */
    override fun onRenderRemoteVideoFirstFrame(streamID: String) {
        if (streamId == streamID) {
            showPlaying()
        }
    }

    /**
     * The input is mapped to output with a hold at both ends. Below 7/112 (about 0.0625) it
     * returns 0, and above 105/112 (0.9375) it returns 1. Between them it rises linearly over
     * 98/112, so 0.5 gives (0.5−0.0625)/0.875 = 0.5. With the 1600 ms duration, that means 100 ms
     * still, 1400 ms turning and 100 ms still.
     */
    private fun interpolate(input: Float): Float {
        return when {
            input < (7 / 112f) -> 0f
            input in (7 / 112f)..(105 / 112f) -> (input - (7 / 112f)) / (98 / 112f)
            else -> 1f
        }
    }
}
