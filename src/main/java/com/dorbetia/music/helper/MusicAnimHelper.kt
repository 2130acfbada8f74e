/*
 * Animates a copy of an item's image from its on-screen rect to the download or collect button and
 * then shows a short confirmation bubble near that button. Callers emit AnimData on the shared
 * flowEvent, and every live helper's collector passes it to startAnim, which adds a temporary
 * ImageView to parent. The flying view scales and translates over 500 ms. It is removed 100 ms
 * after it ends. Once no flying view remains, showBubble positions the single lazily inflated
 * bubble under the target and hides it after 3 s. Starting a new animation first clears pending
 * removals and hides any visible bubble.
 */
package com.dorbetia.music.helper

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.android.utils.getDpf
import com.dorbetia.music.impl.databinding.ViewMusicBubbleBinding
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MusicAnimHelper(
    private val lifecycleOwner: LifecycleOwner,
    private val parent: FrameLayout,
    private val listener: Listener,
) {
    /**
     * Chooses which Listener rect is the target and which text and icon the bubble shows.
     */
    enum class Type {
        Download,
        Collect
    }

    companion object {
        /**
         * Lives in the companion, so every helper instance collects the same events; with no
         * replay, an event emitted while no helper is collecting is lost.
         */
        val flowEvent = MutableSharedFlow<AnimData>()
    }

    /**
     * Inflated and added to parent, hidden, on first access, which is the first startAnim call.
     */
    private val bubbleViewBinding: ViewMusicBubbleBinding by lazy { createBubbleView() }
    data class AnimData(
        val type: Type,
        /** 动画起始的位置 */
        val startRect: Rect,
        val drawable: Drawable,
    )

    /**
     * The collector runs in the owner's lifecycleScope, so it stops when that lifecycle is
     * destroyed.
     */
    init {
        lifecycleOwner.lifecycleScope.launch {
            flowEvent.collectLatest {
                startAnim(it)
            }
        }
    }

    private var hideBubbleJob: Job? = null

    /**
     * Flying views whose animation has started but not ended; the bubble appears only once this is
     * empty.
     */
    private val animViews = mutableListOf<View>()

    private var waitAnimJob: Job? = null
    /**
     * Finished views still inside their 100 ms removal delay; startAnim removes them immediately
     * instead.
     */
    private val waitingRemoveView = mutableListOf<View>()

    /**
     * View向下载/收藏按钮的位置动画
     */
    private fun startAnim(animData: AnimData) {
        val startRect = animData.startRect
        // An empty start rect has nothing to animate, and a zero width would make the scale below
        // a division by zero.
        if (startRect.width() <= 0 || startRect.height() <= 0) {
            return
        }
        // 如果有动画的view在等待被移除
        waitingRemoveView.forEach {
            parent.removeView(it)
        }
        waitingRemoveView.clear()
        waitAnimJob?.cancel()
        hideBubbleJob?.cancel()
        bubbleViewBinding.run {
            if (root.isVisible) {
                animHide(root)
            }
        }

        // The Listener rects must share parent's coordinate space, because startRect is applied as
        // margins in parent.
        val endRect = when(animData.type) {
            Type.Download -> listener.getDownloadRect()
            Type.Collect -> listener.getCollectRect()
        }

        // 创建动画视图
        val params = FrameLayout.LayoutParams(startRect.width(), startRect.height()).apply {
            // The margins with left gravity place the copy exactly over the start rect.
            leftMargin = startRect.left
            topMargin = startRect.top
            gravity = Gravity.LEFT
        }
        val animView = ImageView(parent.context).apply {
            layoutParams = params
            setImageDrawable(animData.drawable)
            // Kept hidden until the animator starts; the start listener then shows it and
            // registers it in animViews.
            visibility = View.GONE
        }
        parent.addView(animView)

        // 计算缩放和位移
        val scale = getDpf(30) / startRect.width().toFloat()
        val translateX = endRect.left + endRect.width().toFloat() / 2 - ((startRect.left + startRect.width().toFloat() / 2))
        val translateY = endRect.top + endRect.height().toFloat() / 2 - ((startRect.top + startRect.height().toFloat() / 2))
        val propertyScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, scale)
        val propertyScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, scale)
        val propertyRotationY = PropertyValuesHolder.ofFloat("translationX", 0f , translateX)
        val propertyRotationX = PropertyValuesHolder.ofFloat("translationY", 0f , translateY)
        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(animView, propertyScaleX, propertyScaleY, propertyRotationY, propertyRotationX)
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                animView.visibility = View.VISIBLE
                animViews.add(animView)
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animViews.remove(animView)
                waitingRemoveView.add(animView)
                // Only the latest removal job is kept here, and cancelling it before the delay
                // leaves the view to be removed through waitingRemoveView.
                waitAnimJob = lifecycleOwner.lifecycleScope.launch {
                    delay(100)
                    waitingRemoveView.remove(animView)
                    parent.removeView(animView)
                    if (animViews.isEmpty()) {
                        showBubble(animData.type, endRect)
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        objectAnimator.duration = 500
        objectAnimator.start()
    }

    private fun showBubble(type: Type, endRect: Rect) {
        // 不同状态下区分icon
        bubbleViewBinding.ivCheck.isVisible = type == Type.Collect
        bubbleViewBinding.tvText.text = when (type) {
            Type.Download -> getStringGlobal(com.dorbetia.resource.R.string.live2_music_downloading)
            Type.Collect -> getStringGlobal(com.dorbetia.resource.R.string.live2_music_collect_success)
        }
        bubbleViewBinding.root.run {
            // Places the bubble's top at the target's bottom edge.
            val destY = endRect.top.toFloat() + endRect.height()
            translationY = destY
            val screenWidth = ZpScreenUtils.getScreenWidth()
            // The bubble points toward whichever side has more room. For example, with a screen
            // width of 1080 and a target spanning 900 to 960, the left gap of 900 is not less than
            // the right gap of 120, so translationX becomes -(120 + 30 - getDpf(14)).
            translationX = if (endRect.left < screenWidth - endRect.right) {
                endRect.left.toFloat() + endRect.width() / 2f - getDpf(14)
            } else {
                val distance = screenWidth - endRect.right
                -(distance.toFloat() + endRect.width() / 2f - getDpf(14)) * 1f
            }
            animShow(this)
            // Cancelled by the next startAnim, so a new animation replaces the pending auto-hide.
            hideBubbleJob = lifecycleOwner.lifecycleScope.launch {
                delay(3000)
                animHide(this@run)
            }
        }
    }

    private fun animShow(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setDuration(100).start()
    }

    /**
     * Setting GONE at the end makes isVisible false, which startAnim checks before hiding again.
     */
    private fun animHide(view: View) {
        view.animate()
            .alpha(0f)
            .setDuration(100)
            .withEndAction {
                view.visibility = View.GONE
            }
            .start()
    }

    private fun createBubbleView(): ViewMusicBubbleBinding {
        val view = LayoutInflater.from(parent.context).inflate(com.dorbetia.music.impl.R.layout.view_music_bubble, parent, false)
        view.isVisible = false
        // Tapping the bubble dismisses it early and reports the click to the Sensors analytics
        // tracker.
        view.setOnClickListener {
            animHide(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        parent.addView(view)
        return ViewMusicBubbleBinding.bind(view)
    }


    /**
     * Supplies the download and collect target rects in parent's coordinates each time an
     * animation starts.
     */
    interface Listener {
        fun getDownloadRect(): Rect
        fun getCollectRect(): Rect
    }
}
