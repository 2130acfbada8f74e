/*
 * Expands or collapses this LinearLayout's children from the top down by animating the bottom edge
 * of a clip rectangle, between 0 and the height, over a fixed 250 ms. The clip is applied in
 * dispatchDraw, so only the children are cut while the layout's own background is still drawn in
 * full. doingAnim turns overlapping show and hide calls into no-ops.
 */
package com.dorbetia.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.ViewCompat

/**
 * 通过裁剪区域实现展开/收起动画
 */
class ClipAnimLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val clipRect = Rect()
    private var doingAnim = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A resize resets the clip to the whole view, ending any hidden state.
        clipRect.left = 0
        clipRect.right = w
        clipRect.top = 0
        clipRect.bottom = h
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(clipRect)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    fun show() {
        if (doingAnim) {
            return
        }
        val height = height
        // Unlike ClipAnimLayout, nothing is deferred here: a show before layout is simply dropped.
        if (height == 0) {
            return
        }
        doingAnim = true
        ValueAnimator.ofInt(0, height).apply {
            addUpdateListener {
                clipRect.bottom = (it.animatedValue as Int)
                ViewCompat.postInvalidateOnAnimation(this@ClipAnimLinearLayout)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    doingAnim = false
                }
            })
            duration = 250L
            start()
        }
    }

    fun hide(endListener: (() -> Unit)? = null) {
        if (doingAnim) {
            return
        }
        val height = height
        if (height == 0) {
            return
        }
        doingAnim = true
        ValueAnimator.ofInt(height, 0).apply {
            addUpdateListener {
                clipRect.bottom = (it.animatedValue as Int)
                ViewCompat.postInvalidateOnAnimation(this@ClipAnimLinearLayout)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    doingAnim = false
                    // Not called when hide returns early, whether because an animation is running
                    // or because the height is 0.
                    endListener?.invoke()
                }
            })
            duration = 250L
            start()
        }
    }
}
