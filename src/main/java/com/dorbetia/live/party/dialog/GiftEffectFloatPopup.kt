/*
 * Shows a transparent, non-touchable popup holding a gift icon that grows in, shrinks while
 * travelling from startRect to targetRect, then fades out and dismisses itself. The window is
 * scale times the start rect's size and placed so its centre matches the start rect's centre. The
 * animation starts from a post on the content view, and a delayed dismiss uses the returned total
 * duration. Movement comes from PopupWindow.update calls in oa3's listener, which also reads oa4's
 * current value.
 */
package com.dorbetia.live.party.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.bean.gift.GiftEffect
import com.dorbetia.sawa.base.extension.getLocalVisibleRect

/**
 * 礼物图标飞向目标位置的效果
 *
 * @param startRect 礼物起始位置
 * @param targetRect 目标位置
 *
 */
class GiftEffectFloatPopup(
    val fragment: Fragment,
    val context: Context = fragment.requireContext(),
    val giftEffect: GiftEffect,
    val startRect: Rect,
    val targetRect: Rect,
) : PopupWindow(context) {
    companion object {
        const val TAG = "GiftEffectFloatPopup"
    }
    private val imageView = ImageView(context)
    /**
     * With 5, a 40x40 start rect gives a 200x200 window, and the icon's final 1/5 scale brings it
     * back to 40x40 on the target.
     */
    private val scale = 5f
    init {
        // Width and height must be set before startX and startY are first read, because both
        // lazily use them.
        width = (startRect.width() * scale).toInt()
        height = (startRect.height() * scale).toInt()
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        isFocusable = false
        isTouchable = false
        isOutsideTouchable = false
        val contentView = RelativeLayout(context)
        contentView.addView(imageView, FrameLayout.LayoutParams(width, height).apply {
            gravity = Gravity.CENTER
        })
        this.contentView = contentView
        imageView.adjustViewBounds = true
        imageView.loadImage(QiniuUtils.getVersionUrl(giftEffect.gift.icon, QiniuUtils.WIDTH_100))
        // The icon stays hidden until the posted block runs, then appears at scale 0 as the first
        // animation begins.
        imageView.visibility = View.INVISIBLE
        contentView.post {
            imageView.visibility = View.VISIBLE
            val totalMs = startAnim()
            contentView.postDelayed({
                L.d(TAG) { "dismiss: " }
                dismiss()
            }, totalMs.coerceAtMost(5 * 1000L))
        }
        isClippingEnabled = false
    }

    fun show() {
        // Returns without showing if the fragment has no activity.
        showAtLocation(fragment.activity?.window?.decorView ?: return, Gravity.NO_GRAVITY, startX.toInt(), startY.toInt())
    }

    /**
     * Centres the window on the start rect, using integer division. For example, left 100, width
     * 40 and window 200 give startX 100 - 80 = 20.
     */
    private val startX by lazy { startRect.left.toFloat() - (width - startRect.width())/2 }
    private val startY by lazy { startRect.top.toFloat() - (height - startRect.height())/2 }

    private fun startAnim(): Long {
        // 缩放 0 -> 1
        val set1 = AnimatorSet()
        set1.playTogether(
            ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f),
            ObjectAnimator.ofFloat(imageView, "scaleY", 0f, 1f),
        )
        set1.childAnimations.forEach {
            it.duration = 400
        }
        set1.duration = 400


        // 缩放 1 -> 1/scale，同时移动到目标位置
        val oa1 = ObjectAnimator.ofFloat(imageView,  "scaleX", 1f, 1f/scale)
        val oa2 = ObjectAnimator.ofFloat(imageView,  "scaleY", 1f, 1f/scale)
        val oa3 = ValueAnimator.ofFloat(startX, targetRect.left + (targetRect.width() - width)/2f)
        // Centres the window on the target rect vertically, then lifts it 5dp.
        val oa4 = ValueAnimator.ofFloat(startY, targetRect.top + (targetRect.height() - height)/2f - 5.dp)
        L.d(TAG) {
            "startAnim: [targetRect.top=${targetRect.top}, " +
                    "diffY=${(targetRect.height() - height)/2f}, " +
                    "targetRect.height()=${targetRect.height()}, " +
                    "height=${height}," +
                    "imageView=${imageView.getLocalVisibleRect()}]"
        }
        // Only oa3 moves the window, and it reads oa4's value at the same moment. This relies on
        // both animators sharing set2's duration. Update errors are printed rather than thrown.
        oa3.addUpdateListener {
            try {
                update((it.animatedValue as Float).toInt(), (oa4.animatedValue as Float).toInt(), width, height)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        val set2 = AnimatorSet()
        set2.playTogether(oa1, oa2, oa3, oa4)
        set2.childAnimations.forEach {
            it.duration = 700
        }
        set2.duration = 700
        val oaAlpha = ObjectAnimator.ofFloat(contentView, "alpha", 1f, 0f)
        oaAlpha.duration = 500
        // The total is 400 + 700 + 500 = 1600 ms, matching the sequential order below.
        val totalMs = set1.duration + set2.duration + oaAlpha.duration
        val startTs = System.currentTimeMillis()
        L.d(TAG) { "startAnim: [totalMs=$totalMs, scaleLagger.duration=${set1.duration}, set1.duration=${set2.duration}, oaAlpha.duration=${oaAlpha.duration}]" }
        val set = AnimatorSet()
        set.playSequentially(set1, set2, oaAlpha)
        set.start()
        // The listener is added after start and only logs the real elapsed time when the animation
        // ends.
        set.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                L.d(TAG) { "onEnd: time=${System.currentTimeMillis() - startTs}" }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // The init block uses this value to schedule the dismiss.
        return totalMs
    }
}
