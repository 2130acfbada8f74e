/*
 * Slides and dims a floating view when vertical nested scrolling starts, then slides it back once
 * scrolling has stayed quiet. lastScrollCount acts as a scroll counter that onStopNestedScroll
 * snapshots and later compares, so any newer scroll cancels a pending show. endScrollCount stores
 * the counter at the last show, which stops two pending stops from both showing the view.
 */
package com.dorbetia.weibo.sidefloat

import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.sawa.base.extension.findActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 滚动时悬浮按钮侧移隐藏，停止滚动后再移回显示
 */
class FloatingSideShowBehavior
@JvmOverloads
constructor(private val alpha: Float = 0.6f) : FloatImageBehavior() {
    private var isShow = true
    private var hasEnd = true
    private val util = AnimatorUtil()

    internal var lastScrollCount = 0
    internal var endScrollCount = 0

    private var isAnimateIng = false

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        if (axes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            return true
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type)
    }

    override fun onNestedScroll(
        parent: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        // Scrolls during an animation are ignored. onStopNestedScroll resets isShow, so after a
        // stop a still-hidden view (hasEnd false) only advances the counter, which cancels pending
        // shows.
        if (!isAnimateIng && isShow) {
            if (hasEnd) {
                util.translateHide(child, alpha, object : StateListener() {
                    override fun onAnimationStart(view: View) {
                        super.onAnimationStart(view)
                        lastScrollCount++
                        hasEnd = false
                        isShow = false
                    }
                })
            } else {
                lastScrollCount++
            }
        }
    }

    override fun onStopNestedScroll(parent: CoordinatorLayout, child: View, target: View, type: Int) {
        super.onStopNestedScroll(parent, child, target, type)
        isShow = true
        // This snapshot is compared after one second, and any scroll in between changes the field,
        // which drops this show.
        val lastScrollCount = this.lastScrollCount
        (parent.context.findActivity() as? FragmentActivity)?.lifecycleScope.let {
            return@let it ?: AppScope.mainScope
        }.run {
            launch {
                delay(1000)
                if (lastScrollCount != this@FloatingSideShowBehavior.lastScrollCount) {
                    return@launch
                }
                // A non-touch (fling) stop shows at once. A touch stop waits 2 s more and shows
                // only if no show ran since the snapshot; for example, snapshot 1 with
                // endScrollCount already 1 after a fling is skipped.
                if (type == ViewCompat.TYPE_NON_TOUCH) {
                    showFloatBtn(child)
                } else {
                    AppScope.mainScope.launch {
                        delay(2000)
                        if (endScrollCount < lastScrollCount) {
                            showFloatBtn(child)
                        }
                    }
                }
            }
        }
    }

    internal fun showFloatBtn(child: View) {
        // Recording the counter here lets the delayed touch path see that a show already happened.
        endScrollCount = lastScrollCount
        util.translateShow(child, object : StateListener() {
            override fun onAnimationStart(view: View) {
                super.onAnimationStart(view)
                isShow = true
                hasEnd = true
            }
        })
    }

    // Inner so it can set the outer flag, and open so callers can add state changes at animation
    // start; isAnimateIng stays true until the animation ends or is cancelled.
    open inner class StateListener : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) {
            isAnimateIng = true
        }

        override fun onAnimationEnd(view: View) {
            isAnimateIng = false
        }

        override fun onAnimationCancel(view: View) {
            isAnimateIng = false
        }

    }
}
