/*
 * A square preview card that slides a channel strip in from the left, holds it, and slides it out
 * to the right, looping until it is cancelled. Sizes come from the first non-zero width. A
 * startPreview call made before that is remembered in pendingPreview and run once the sizes are
 * known. The first start of each animation set also loads animateUrl into animView a single time.
 * stopPreview and detaching from the window both go through cancelAnimator, which resets all of
 * this state.
 */
package com.dorbetia.live.honour.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.databinding.ViewNoblePreviewBinding

/**
 * 直播间 贵族装扮预览动效
 */
class NoblePreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var animatorSet: AnimatorSet? = null
    private var animateUrl: String = ""
    private var bgUrl: String = ""
    private var iconUrl: String = ""
    private val binding: ViewNoblePreviewBinding = ViewNoblePreviewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set in initViews and used as the slide-out distance.
     */
    private var channelWidth = 0
    private var hasInit = false
    private var pendingPreview = false
    /**
     * Keeps animView from reloading on every loop; cancelAnimator clears it.
     */
    private var animViewStart = false
    /**
     * 播放预览动画
     */
    fun startPreview(animateUrl: String, bgUrl: String, iconUrl: String) {
        this.animateUrl = animateUrl
        this.bgUrl = bgUrl
        this.iconUrl = iconUrl
        // Before the first non-zero size, the preview is only recorded, because the sizes are not
        // yet known.
        if (hasInit) {
            startPreviewImpl()
        } else {
            pendingPreview = true
        }
    }

    fun isAnim(): Boolean {
        return animatorSet?.isRunning ?: false
    }

    fun stopPreview() {
        cancelAnimator()
    }

    private fun startPreviewImpl() {
        pendingPreview = false
        binding.ivIcon.loadImage(iconUrl)
        binding.ivBg.loadImage(bgUrl)
        // Removes the old set's listener first, so ending the old set does not restart it.
        if (animatorSet != null) {
            cancelAnimator()
        }

        // The strip starts one view width off to the left and leaves by moving its own width to
        // the right.
        val from = -width.toFloat()
        val to = channelWidth.toFloat()
        val animator1 = ObjectAnimator.ofFloat(binding.layoutChannel, "translationX", from, 0F)
        animator1.duration = ((200))
        val animator2 = ObjectAnimator.ofFloat(binding.layoutChannel, "translationX", 0f, to)
        animator2.duration = ((200))
        // One cycle is 200 + 4800 + 200 = 5200 ms, with the strip at rest for 4.8 s.
        animator2.startDelay = 4800
        animatorSet = AnimatorSet()
        animatorSet?.playSequentially(animator1, animator2)
        animatorSet?.addListener(listener)
        animatorSet?.start()
    }

    /**
     * onAnimationStart fires on every restart of the set, so the animViewStart guard is needed.
     */
    private val listener = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if (!animViewStart) {
                animViewStart = true
                binding.animView.load(animateUrl, true)
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Restarting on end makes the preview loop. cancelAnimator removes this listener
            // before cancelling, so a cancel does not trigger a restart.
            animatorSet?.start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only the first non-zero size sets up the layout; later size changes do not rescale it.
        if (!hasInit) {
            if(w > 0 && h > 0) {
                initViews()
                hasInit = true
            }
        }
    }

    //根据宽度进行适配
    private fun initViews() {
        // Scales from a 250-wide design. Example: width 500 gives radio 0.5, an icon of 71 px, a
        // channel of 270 px (270.8 truncated) and a top margin of 110 px.
        val radio = 250f / width /* 原图宽度与真实宽度之比 */
        val iconSize = (35.5f / radio).toInt()
        val ivMarginLPParams = binding.ivIcon.layoutParams as MarginLayoutParams
        ivMarginLPParams.width = iconSize
        ivMarginLPParams.height = iconSize
        binding.ivIcon.requestLayout()

        channelWidth =( 135.4f / radio).toInt()
        val channelMarginLPParams = binding.layoutChannel.layoutParams as MarginLayoutParams
        channelMarginLPParams.width = channelWidth
        channelMarginLPParams.height = iconSize
        channelMarginLPParams.topMargin = (55 / radio).toInt()
        binding.layoutChannel.requestLayout()

        // Runs a preview that was requested before the size was known.
        if (pendingPreview) {
            startPreviewImpl()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = widthMeasureSpec
        // The width spec is passed for both dimensions, which keeps the view square.
        super.onMeasure(width, width)
    }

    private fun cancelAnimator() {
        // Clears the deferred request as well, so a pending preview will not start after a stop.
        pendingPreview = false
        binding.animView.cancel()
        animViewStart = false
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
    }
}
