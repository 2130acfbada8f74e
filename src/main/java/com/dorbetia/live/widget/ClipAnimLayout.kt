/*
 * Reveals or hides the frame's content from the top down by animating the bottom edge of a clip
 * rectangle, between 0 and the view height, over duration ms. The clip is applied in draw, so it
 * covers the background and all children. A show requested before the view has a height is held in
 * pendingShow and replayed by onSizeChanged. While doingAnim is set, further show and hide calls
 * do nothing.
 */
package com.dorbetia.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat

/**
 * 通过裁剪区域实现展开/收起动画
 */
class ClipAnimLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val clipRect = Rect()
    private var doingAnim = false
    private var pendingShow = false
    var duration: Long = 250L

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Any resize resets the clip to the whole view, then replays a show that was waiting for a
        // height.
        super.onSizeChanged(w, h, oldw, oldh)
        clipRect.left = 0
        clipRect.right = w
        clipRect.top = 0
        clipRect.bottom = h
        if (pendingShow) {
            show()
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(clipRect)
        super.draw(canvas)
        canvas.restore()
    }

    fun show() {
        if (doingAnim) {
            return
        }
        val height = height
        if (height == 0) {
            // 等待 onSizeChanged 以后 绘制
            pendingShow = true
            return
        }
        doingAnim = true
        // For a 300 px tall view, clipRect.bottom climbs from 0 to 300, exposing more rows on each
        // frame.
        ValueAnimator.ofInt(0, height).apply {
            addUpdateListener {
                clipRect.bottom = (it.animatedValue as Int)
                ViewCompat.postInvalidateOnAnimation(this@ClipAnimLayout)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    doingAnim = false
                    pendingShow = false
                }
            })
            duration = this@ClipAnimLayout.duration
            start()
        }
    }

    fun hide(endListener: (() -> Unit)? = null) {
        // Cleared even if the hide then returns early, so a deferred show can't reappear after a
        // hide.
        pendingShow = false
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
                ViewCompat.postInvalidateOnAnimation(this@ClipAnimLayout)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    doingAnim = false
                    // Runs only when the animation really ran; early returns never call it.
                    // clipRect.bottom stays 0 afterwards, so the view draws nothing until show or
                    // a resize.
                    endListener?.invoke()
                }
            })
            duration = this@ClipAnimLayout.duration
            start()
        }
    }
}
