/*
 * Shows a PK score bar made of two score labels and a guideline whose percent splits the bar by
 * the left side's share of the total score. setScore is the entry point: it updates the labels,
 * pulses whichever score changed with a scale animation, and passes the computed split to
 * setProgress, which animates the guideline. show() resets the scores, the label text and the
 * split to 0.5. It must run before setScore, because setProgress does nothing while the view is
 * not VISIBLE. hide() makes the bar invisible and clears lastProgress, so the next split is
 * applied without animation.
 */
package com.dorbetia.live.widget.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.dorbetia.live.databinding.PbLivePkBinding
import com.dorbetia.sawa.base.extension.getLayoutInflater
import com.opensource.svgaplayer.SimpleSVGACallback
import kotlin.math.max
import kotlin.math.min

class PkProgressbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: PbLivePkBinding = PbLivePkBinding.inflate(getLayoutInflater(), this, true)

    /**
     * Guideline percent that was last applied. A value of 0 means nothing has been applied since
     * creation or hide(), and that makes setProgress jump to the new split instead of animating.
     */
    private var lastProgress: Float = 0f
    private var animator: ValueAnimator? = null

    private var leftAnim: ObjectAnimator? = null
    private var rightAnim: ObjectAnimator? = null

    var lastLeftScore: Int = 0
    var lastRightScore: Int = 0

    /**
     * Set when a score changes while its pulse is still running. The end listener then replays the
     * pulse once, however many changes arrived in the meantime.
     */
    private var ignoreLeftAnim = false
    private var ignoreRightAnim = false

    init {
        initViews()
    }

    private fun initViews() {
        // Repeats the divider SVGA 10000 times rather than playing it once.
        binding.ivProgress.loops = 10000
        binding.ivProgress.setSvgaAssetsPath(
            "svga/ic_live_room_pk_progress_divide.svga",
            object : SimpleSVGACallback() {}, true
        )
    }

    /**
     * Shared by every progress animator; on each frame it moves the guideline to the animated
     * percent.
     */
    private val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
        val value = it.animatedValue as Float
        binding.guidelineProgress.setGuidelinePercent(value)
    }

    fun setScore(left: Int, right: Int) {
        // Example: 30 vs 10 gives 30/40 = 0.75, and 1 vs 99 gives 0.01, which is clamped up to
        // 0.1, so each side keeps at least 10% of the bar. A zero on one side pins the split to
        // 0.1 or 0.9, and 0 vs 0 is an even 0.5.
        val progress = if (left == 0 && right == 0) {
            0.5f
        } else if (left == 0) {
            0.1f
        } else if (right == 0) {
            0.9f
        } else {
            min(0.9f, max(0.1f, left / (left + right).toFloat()))
        }

        val leftScoreChanged = (lastLeftScore != left)
        val rightScoreChanged = (lastRightScore != right)

        binding.tvLeftScore.setText(left.toString())
        binding.tvRightScore.setText(right.toString())
        lastLeftScore = left
        lastRightScore = right

        // Local copies let the null checks smart-cast; newly built animators are written back to
        // the fields.
        var leftAnim = leftAnim
        var rightAnim = rightAnim

        var startLeftAnim = false
        // Each side's pulse is built once and reused. If it is mid-run, it is not restarted but
        // flagged to replay after it ends.
        if (leftScoreChanged) {
            if (leftAnim == null) {
                leftAnim = ObjectAnimator.ofPropertyValuesHolder(
                    binding.tvLeftScore,
                    PropertyValuesHolder.ofFloat("scaleX", 1.0f, SCORE_SCALE, 1.0f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.0f, SCORE_SCALE, 1.0f)
                )
                leftAnim.duration = 600L
                leftAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (ignoreLeftAnim) {
                            ignoreLeftAnim = false
                            startLeftAnim()
                        }
                    }
                })
                this.leftAnim = leftAnim
                startLeftAnim = true
            } else if (!leftAnim.isRunning) {
                startLeftAnim = true
            } else {
                ignoreLeftAnim = true
            }
        }

        var startRightAnim = false
        if (rightScoreChanged) {
            if (rightAnim == null) {
                rightAnim = ObjectAnimator.ofPropertyValuesHolder(
                    binding.tvRightScore,
                    PropertyValuesHolder.ofFloat("scaleX", 1.0f, SCORE_SCALE, 1.0f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.0f, SCORE_SCALE, 1.0f)
                )
                rightAnim.duration = 600L
                rightAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (ignoreRightAnim) {
                            ignoreRightAnim = false
                            startRightAnim()
                        }
                    }
                })
                this.rightAnim = rightAnim
                startRightAnim = true
            } else if (!rightAnim.isRunning) {
                startRightAnim = true
            } else {
                ignoreRightAnim = true
            }
        }

        if (leftAnim != null && startLeftAnim) {
            leftAnim.start()
        }

        if (rightAnim != null && startRightAnim) {
            rightAnim.start()
        }
        binding.ivProgress.isVisible = !(progress == 0f || progress == 1f)
        // A score change forces a new progress animation even when the split itself is unchanged.
        setProgress(progress, leftScoreChanged || rightScoreChanged)
    }

    private fun setProgress(progress: Float, isChange: Boolean) {
        if (this.visibility != VISIBLE) {
            return
        }
        // The first split since creation or hide() is set directly, so the bar does not sweep in
        // from 0.
        if (lastProgress == 0f) {
            binding.guidelineProgress.setGuidelinePercent(progress)
            lastProgress = progress
            return
        }
        if (lastProgress != progress || isChange) {
            // The new animator starts from lastProgress, which is the previous target, and not
            // from where the cancelled animator stopped.
            animator?.cancel()
            animator = null
            animator = ValueAnimator.ofFloat(lastProgress, progress).apply {
                addUpdateListener(animatorUpdateListener)
                duration = ANIM_DURATION
                start()
            }
            lastProgress = progress
        }
    }

    fun show() {
        // Calling show() again while the bar is already visible keeps the current scores and
        // split.
        if (this.visibility == VISIBLE) {
            return
        }
        this.visibility = VISIBLE
        // Dropping the pulse animators makes the next changed score build fresh ones.
        leftAnim?.cancel()
        leftAnim = null

        rightAnim?.cancel()
        rightAnim = null

        lastLeftScore = 0
        lastRightScore = 0
        ignoreLeftAnim = false
        ignoreRightAnim = false

        binding.tvLeftScore.setText("0")
        binding.tvRightScore.setText("0")

        binding.guidelineProgress.setGuidelinePercent(0.5f)
    }

    fun hide() {
        this.visibility = INVISIBLE
        animator?.cancel()
        animator = null
        lastProgress = 0f
    }

    private fun startLeftAnim() {
        // The start is posted to the next animation frame instead of being made inside the same
        // animator's onAnimationEnd.
        ViewCompat.postOnAnimation(this) {
            leftAnim?.start()
        }
    }

    private fun startRightAnim() {
        ViewCompat.postOnAnimation(this) {
            rightAnim?.start()
        }
    }

    companion object {
        private const val SCORE_SCALE = 1.5f
        private const val ANIM_DURATION: Long = 300L
    }
}
