/*
 * Plays a one-shot entry animation on the red packet view of the live detail screen, then calls
 * updateRedpaperView. The view first wobbles by rotation for one second. It then spends 300 ms
 * shrinking to 60% while sliding sideways and upward. The side it slides toward depends on the
 * layout direction and the room's party state. The view is shown only while the animation runs.
 */
package com.dorbetia.live.fragment.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.CycleInterpolator
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.FragmentLiveDetailBinding
import com.dorbetia.live.extension.dpf

class RedPacketAnimHelper(
    val roomId: Int,
    var binding: FragmentLiveDetailBinding,
    val updateRedpaperView: () -> Unit
) {
    fun startRedPacketEnterAnim() {
        val binding = this.binding

        //红包下落动画：左右摇晃，缩小至60%，同时平移上移
        val redpaperWidth = binding.ivRedpaperAnim.width.coerceAtLeast(binding.ivRedpaperAnim.layoutParams.width)
        val rotate = ObjectAnimator.ofFloat(binding.ivRedpaperAnim, "rotation", 0f, 30f)
        binding.ivRedpaperAnim.pivotX = redpaperWidth / 2f
        binding.ivRedpaperAnim.pivotY = redpaperWidth / 2f
        // CycleInterpolator(4f) turns the 0 to 30 range into four sine swings within 1000 ms,
        // tilting between -30 and 30 degrees.
        rotate.interpolator = CycleInterpolator(4f)
        rotate.duration = 1000

        val scale = ValueAnimator.ofFloat(1f, 0.6f).apply {
            addUpdateListener {
                binding.ivRedpaperAnim.scaleX = it.animatedValue as Float
                binding.ivRedpaperAnim.scaleY = it.animatedValue as Float
            }
        }
        val isPartying = RoomStatusDAO.getInstance(roomId).liveRoomParty.isPartying
        // In left-to-right layout, not partying gives multiplier 1 (shift by marginEnd), while
        // partying gives -1 (shift by marginStart). Right-to-left flips both signs.
        val direction = if (GlobalDirectionUtil.isRtl()) isPartying else !isPartying
        val multiplier = if (direction) 1 else -1
        val translate = if (isPartying) {
            ValueAnimator.ofFloat(0f, (multiplier * binding.ivRedpaperAnim.marginStart).toFloat())
        } else {
            ValueAnimator.ofFloat(0f, (multiplier * binding.ivRedpaperAnim.marginEnd).toFloat())
        }
        // The end point sits 50 dp above the container's current vertical offset.
        val drop = ValueAnimator.ofFloat(0f, -50.dpf + binding.clLotteryContainer.translationY)
        translate.interpolator = AccelerateInterpolator()
        drop.interpolator = AccelerateInterpolator()
        translate.addUpdateListener {
            binding.ivRedpaperAnim.translationX = it.animatedValue as Float
        }
        drop.addUpdateListener {
            binding.ivRedpaperAnim.translationY = it.animatedValue as Float
        }
        val dropAnim = AnimatorSet().apply {
            // The set's 300 ms replaces each child's own duration.
            duration = 300L
            playTogether(scale, translate, drop)
        }

        val set = AnimatorSet()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                binding.ivRedpaperAnim.visibility = View.VISIBLE
            }

            // This fires only after both phases, since the listener is on the outer sequential
            // set.
            override fun onAnimationEnd(animation: Animator) {
                binding.ivRedpaperAnim.visibility = View.INVISIBLE
                updateRedpaperView()
            }
        })
        set.playSequentially(rotate, dropAnim)
        set.start()
    }

    companion object {
        const val TAG = "RedPacketAnimHelper"
    }
}
