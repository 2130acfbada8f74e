/*
 * Shows a tip once while a party is in progress. The tip is centered on an anchor x, bounces up
 * and down, and is hidden after five seconds. A preferences flag records that it has been shown,
 * so later update calls just hide the view. setMiddleX must supply the anchor before the 100 ms
 * positioning step runs.
 */
package com.dorbetia.live.gift.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dorbetia.android.utils.dpf
import com.dorbetia.library.log.L
import com.dorbetia.live.databinding.ViewRoomGiftDialogParty2TipsBinding
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.sawa.base.extension.marginLayoutParams
import com.dorbetia.sawa.base.extension.setTopMargin
import com.blankj.utilcode.util.SPUtils
import kotlin.math.absoluteValue

class GiftDialogParty2TipsView : FrameLayout {
    companion object {
        const val TAG = "GiftDialogParty2TipsView"
    }

    private object DAO {
        /**
         * Backed by a named preferences file. "is_first" defaults to true, so the tip appears once
         * until that stored data is cleared.
         */
        private val sp by lazy { SPUtils.getInstance("gift_dialog_party2_tips") }
        fun isFirst() = sp.getBoolean("is_first", true)
        fun setFirst(isFirst: Boolean) {
            sp.put("is_first", isFirst)
        }
    }

    private val binding: ViewRoomGiftDialogParty2TipsBinding by lazy {
        ViewRoomGiftDialogParty2TipsBinding.inflate(layoutInflater, this, false)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var shaking = false
    private var middleX = 0F
    private val shakeDistance = 10.dpf

    fun update(party: LiveRoomParty) {
        // Only party status 1 with the flag still true shows the tip. The flag is written to false
        // within this branch, so the branch does not run again while the stored flag stays false.
        if (party.status == 1 && DAO.isFirst()) {
            // 播放动画
            L.d(TAG) { "update: partying && first" }
            postDelayed({
                L.d(TAG) { "postDelayed: [middleX=$middleX, width=$width]" }
                // The view was made invisible rather than gone, so it has a width by now.
                // Centering example: middleX 200 and width 120 give marginStart 140.
                marginLayoutParams.marginStart = (middleX - width / 2f).toInt()
                layoutParams = marginLayoutParams
                isVisible = true
                shake()
            }, 100)
            addView(binding.root)
            // The top margin equals the bounce height, leaving room for the content to rise by
            // shakeDistance.
            binding.root.setTopMargin(shakeDistance.absoluteValue.toInt())
            // While shaking is true, further update calls leave the tip alone until the 5000 ms
            // runnable clears the flag and hides the view.
            shaking = true
            isInvisible = true
            DAO.setFirst(false)
            postDelayed({
                shaking = false
                isVisible = false
            }, 5000)
        } else if (shaking) {
            L.d(TAG) { "update: shaking" }
        } else {
            isVisible = false
            L.d(TAG) { "update: else" }
        }
    }

    private fun shake() {
        // Nine evenly spaced keyframes give three rises and returns, each of the 8 segments
        // lasting 3000 / 8 = 375 ms.
        val duration = 3000L
        ObjectAnimator.ofFloat(
            binding.root,
            "translationY",
            0f,
            -shakeDistance,
            0f,
            -shakeDistance,
            0f,
            -shakeDistance,
            0f,
        ).apply {
            setDuration(duration)
        }.start()
    }

    fun setMiddleX(x: Float) {
        L.d(TAG) { "setMiddleX: [x=$x, width=$width]" }
        // The value is only stored here. It takes effect when the delayed positioning runnable
        // reads it.
        middleX = x
    }

}
