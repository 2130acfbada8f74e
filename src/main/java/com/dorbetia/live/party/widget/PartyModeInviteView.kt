/*
 * Shows the portrait invitation card for a party-mode room, with the same flow as the landscape
 * card but a background rounded only at the top. setData binds the avatar, texts and streamer
 * badge, routes both buttons to the Listener with the room id, and starts a countdown that updates
 * the label and ends with onFinish. Detaching from the window releases the countdown.
 */
package com.dorbetia.live.party.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.databinding.ViewPartyModeInviteBinding
import com.dorbetia.live.widget.dialog.call.CountDownProgress
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 组队模式-邀请用户弹框
 */
class PartyModeInviteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = ViewPartyModeInviteBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Created once with the view; each setData reuses it, and onDetachedFromWindow releases it.
     */
    private val countDownProgress = CountDownProgress()
    /**
     * The click and countdown callbacks look this up when they fire, so assigning it after setData
     * still takes effect.
     */
    var listener: Listener? = null

    init {
        binding.root.setBackgroundResource(R.drawable.shape_white_corner_top_22dp)
    }

    /**
     * roomId is passed back to the Listener but never shown; cardExpire is given to the countdown
     * as its duration.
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
        // The avatar is loaded from the 200-width variant of the icon URL and shown cropped to a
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
        // Without the streamer flag, the badge is removed from layout instead of merely hidden.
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
                    // Each tick writes the remaining value plus "s", e.g. 12 shows as "12s".
                    binding.tvCountDown.text = "${remainSeconds}s"
                }
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the countdown when this view is taken off the window.
        countDownProgress.onDestroyView()
    }

    interface Listener {
        fun onCancel(roomId: Int)
        fun onAccept(roomId: Int)
        fun onFinish()
    }
}
