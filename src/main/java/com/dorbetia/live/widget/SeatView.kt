/*
 * Seat view that first animates its translation and scale toward a center assigned by the
 * container. It then wanders randomly around that anchor in a chain of linear walks, each started
 * from the previous one's end callback. updateAnim and walkAnim are cancelled before any new
 * animation starts, and stop() ends both for good.
 */
package com.dorbetia.live.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.SizeF
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.utils.GlobalDirectionUtil
import kotlin.random.Random

class SeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SeatController {

    /**
     * Once stop() sets it, nothing clears it, so the view ignores later position updates.
     */
    private var isStoped = false
    private var anchorPosition: PointF? = null
    private var updateAnim: AnimationController? = null
    private var walkAnim: AnimationController? = null

    /**
     * Requires explicit pixel sizes in layoutParams, since MATCH_PARENT or WRAP_CONTENT yield
     * negative values here, and scale is not applied.
     */
    private fun getViewSize() = SizeF(layoutParams.width.toFloat(), layoutParams.height.toFloat())

    override fun center(): PointF {
        val viewSize = getViewSize()
        return PointF(x + viewSize.width / 2, y + viewSize.height / 2)
    }

    /**
     * 开始更新位置，然后移入走路模式
     */
    override fun updatePosition(center: PointF, scale: Float, padding: Float) {
        if (isStoped) return
        // The left-top is used directly as translation, so positions agree with center() only when
        // the layout left and top are zero; in RTL the x translation is mirrored.
        val leftTop = center.centerToLeftTop()
        anchorPosition = center
        updateAnim?.cancel()
        walkAnim?.cancel()
        updateAnim = AnimationController(
            view = this,
            duration = 400,
            interpolator = AccelerateInterpolator(),
            onEnd = {
                startFreeWalk(padding)
            }
        ).also { controller ->
            controller.play {
                val direction = if (GlobalDirectionUtil.isRtl()) { -1 } else { 1 }
                it.playTogether(
                    ObjectAnimator.ofFloat(this, "translationX", translationX, leftTop.x * direction),
                    ObjectAnimator.ofFloat(this, "translationY", translationY, leftTop.y),
                    ObjectAnimator.ofFloat(this, "scaleX", scaleX, scale),
                    ObjectAnimator.ofFloat(this, "scaleY", scaleY, scale),
                )
            }
        }
    }

    /**
     * 以指定的center为锚点的中心抖动
     */
    private fun startFreeWalk(padding: Float) {
        // Ends the walk loop once the view is detached, stopped or never anchored.
        if (!isAttachedToWindow) return
        if (isStoped) return
        val anchor = anchorPosition ?: return
        val target = PointF(anchor.x, anchor.y)
        // 随机偏移
        target.offset(randomUnit() * padding, randomUnit() * padding)
        val leftTop = target.centerToLeftTop()
        val distance = target.distanceTo(center())
        // 500ms走20dp
        val duration = (500 * distance / 20.dpf).toLong()
        walkAnim?.cancel()
        walkAnim = AnimationController(
            view = this,
            duration = duration,
            interpolator = LinearInterpolator(),
            onEnd = {
                startFreeWalk(padding)
            }
        ).also { controller ->
            controller.play {
                val direction = if (GlobalDirectionUtil.isRtl()) -1 else 1
                it.playTogether(
                    ObjectAnimator.ofFloat(this, "translationX", translationX, leftTop.x * direction),
                    ObjectAnimator.ofFloat(this, "translationY", translationY, leftTop.y),
                )
            }
        }
    }

    /**
     * Uniform in [-1, 1), so each axis moves up to padding either way from the anchor.
     */
    private fun randomUnit(): Float = Random.nextFloat() * 2 - 1

    /**
     * Example: a 100×100 view centered at (200, 150) gets left-top (150, 100).
     */
    fun PointF.centerToLeftTop(): PointF {
        val viewSize = getViewSize()
        return PointF(x - viewSize.width / 2, y - viewSize.height / 2)
    }

    fun stop() {
        isStoped = true
        walkAnim?.cancel()
        walkAnim = null
        updateAnim?.cancel()
        updateAnim = null
    }
}
