/*
 * Shows a landscape invitation card for a party-mode room. setData fills in the avatar, texts and
 * streamer badge, and wires the cancel and accept buttons to report the room id to the Listener.
 * It also starts a countdown whose ticks rewrite the label and whose end calls onFinish. Leaving
 * the window tears the countdown down.
 */
package com.dorbetia.live.party.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.databinding.ViewPartyModeInviteLandBinding
import com.dorbetia.live.widget.dialog.call.CountDownProgress
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 组队模式-邀请用户弹框-横屏
 */
class PartyModeInviteLandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = ViewPartyModeInviteLandBinding.inflate(LayoutInflater.from(context), this)
    /**
     * One countdown per view, reused by every setData call and released in onDetachedFromWindow.
     */
    private val countDownProgress = CountDownProgress()
    /**
     * Read when a click or finish happens rather than captured by setData, so it may be set before
     * or after setData.
     */
    var listener: Listener? = null

    init {
        binding.root.setBackgroundResource(R.drawable.shape_white_corner_20dp)
    }

    /**
     * roomId is never displayed and only flows back through the Listener; cardExpire becomes the
     * countdown duration.
     */
    fun setData(
        roomId: Int,
        title: String,
        desc: String,
        name: String,
        icon: String,
        cardExpire: Int,
        isStreamer: Boolean,
    ) {
        // The icon URL is first turned into its 200-width variant by QiniuUtils, then drawn as a
        // circle.
        binding.ivAvatar.loadImageCircle(
            QiniuUtils.getVersionUrl(
                icon,
                QiniuUtils.WIDTH_200
            )
        )
        binding.tvTitle.text = title
        binding.tvName.text = name
        binding.tvContent.text = desc
        // GONE rather than INVISIBLE, so a missing badge frees its space.
        binding.tvStreamerFlag.visibility = if (isStreamer) VISIBLE else GONE

        binding.btCancel.setOnClickListener {
            listener?.onCancel(roomId)
        }
        binding.btAccept.setOnClickListener {
            listener?.onAccept(roomId)
        }

        countDownProgress.setDuration(
            cardExpire,
            object : CountDownProgress.Listener {
                override fun onFinish() {
                    listener?.onFinish()
                }

                override fun countDown(remainSeconds: Int) {
                    // The remaining count gets an s suffix, so 5 is shown as "5s".
                    binding.tvCountDown.text = "${remainSeconds}s"
                }
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ties the countdown's teardown to this view leaving the window.
        countDownProgress.onDestroyView()
    }

    interface Listener {
        fun onCancel(roomId: Int)
        fun onAccept(roomId: Int)
        fun onFinish()
    }
}
