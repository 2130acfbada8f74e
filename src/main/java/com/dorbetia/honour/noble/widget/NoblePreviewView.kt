/*
 * Shows a looping preview of a noble effect. It loads an icon and a background image, slides a
 * channel layout in from the left, holds it, slides it out to the right and repeats, while
 * starting an animation view once per run. Child sizes are scaled from the view's width the first
 * time it gets a non-zero size. A startPreview call made before that is held in pendingPreview
 * until initViews runs. cancelAnimator tears down the set, its listeners and animView together,
 * and is used by stopPreview, detach and restarts.
 */
package com.dorbetia.honour.noble.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorbetia.honour.databinding.ViewNoblePreviewBinding
import com.dorbetia.live.base.utils.loadImage

/**
 * 贵族功能生效预览
 */
class NoblePreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewNoblePreviewBinding.inflate(LayoutInflater.from(context), this, true)
    private var animatorSet: AnimatorSet? = null
    private var channelWidth = 0
    private var hasInit = false
    private var pendingPreview = false
    private var animateUrl = ""
    private var bgUrl = ""
    private var iconUrl = ""

    fun startPreview(animateUrl: String, bgUrl: String, iconUrl: String) {
        this.animateUrl = animateUrl
        this.bgUrl = bgUrl
        this.iconUrl = iconUrl
        // Before the first size is known, channelWidth is unset, so the start is deferred to
        // initViews.
        if (hasInit) startPreviewImpl() else pendingPreview = true
    }

    fun isAnim(): Boolean = animatorSet?.isRunning ?: false

    fun stopPreview() {
        cancelAnimator()
    }

    private fun startPreviewImpl() {
        pendingPreview = false
        binding.ivIcon.loadImage(iconUrl)
        binding.ivBg.loadImage(bgUrl)
        animatorSet?.run {
            cancelAnimator()
        }
        // The channel starts one full view width off to the left and leaves by its own width to
        // the right.
        val from = -width.toFloat()
        val to = channelWidth.toFloat()
        val in1 = ObjectAnimator.ofFloat(binding.layoutChannel, "translationX", from, 0f)
            .apply {
                duration = 200L
            }
        // The channel holds in place for 4.8s before the 200ms exit, so one cycle lasts about 5.2s
        // including the 200ms entry.
        val out = ObjectAnimator.ofFloat(binding.layoutChannel, "translationX", 0f, to)
            .apply {
                duration = 200L
                startDelay = 4800L
            }
        animatorSet = AnimatorSet().apply {
            playSequentially(in1, out)
            addListener(listener)
            start()
        }
    }

    private var animViewStart = false
    private val listener = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            // onAnimationStart fires again on each loop restart. The flag keeps animView loading
            // only once until cancelAnimator clears it.
            if (!animViewStart) {
                animViewStart = true
                binding.animView.load(animateUrl, true)
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Restarting on end is what makes the preview loop. cancelAnimator removes the
            // listeners before cancelling, so its own end callback cannot restart the set.
            animatorSet?.start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // 首次获得有效尺寸后再按宽度初始化子视图
        if (!hasInit && w > 0 && h > 0) {
            initViews()
            hasInit = true
        }
    }

    private fun initViews() {
        // Sizes are based on a 250-unit design width. For example, a 500px view gives a scale of
        // 0.5, an icon and channel height of 71px, a channel width of 270px and a 110px top
        // margin.
        val scale = 250 / width.toFloat()
        var px = (35.5f / scale).toInt()
        (binding.ivIcon.layoutParams as MarginLayoutParams).apply {
            width = px
            height = px
        }
        binding.ivIcon.requestLayout()

        channelWidth = (135.4f / scale).toInt()
        (binding.layoutChannel.layoutParams as MarginLayoutParams).apply {
            width = channelWidth
            height = px
            topMargin = (55 / scale).toInt()
        }
        binding.layoutChannel.requestLayout()
        // A preview requested before sizing starts here, now that channelWidth is known.
        if (pendingPreview)  startPreviewImpl()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    private fun cancelAnimator() {
        pendingPreview = false
        binding.animView.cancel()
        animViewStart = false
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both dimensions, so the height is measured from the same
        // constraint as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
