/*
 * Shows one AudioGuildItem as a circular avatar plus a bubble-shaped text label, placed at a
 * random spot inside an area set by changeSize. setData fills the views and picks random margins
 * for the avatar. Once the text has been laid out, updateView positions the text and shifts the
 * bubble's triangle so it stays near the avatar when the text is pinned to an edge. show and
 * hideWithAnim share one animator field, so starting either cancels the other. setData leaves the
 * view at alpha 0 until show runs.
 */
package com.dorbetia.music.drainage

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.music.impl.databinding.ViewMusicDrainageBinding
import com.dorbetia.network.api.AudioGuildItem
import com.dorbetia.resource.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment

class MusicDrainageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet) {

    private val viewBinding: ViewMusicDrainageBinding
    init {
        clipChildren = false
        viewBinding = ViewMusicDrainageBinding.inflate(LayoutInflater.from(context), this)
    }


    /**
     * Area in pixels that setData scatters the avatar over. The defaults are 100x120 dp with 14dp
     * horizontal and 2dp vertical margins, and changeSize replaces them.
     */
    private var width = getDp(100)
    private var height = getDp(120)
    private var horizontalMargin = getDpf(14)
    private var verticalMargin = getDpf(2)
    /**
     * Builds a new background on every call: 6dp rounded corners and a 3dp outward triangle on the
     * bottom edge. The triangle is moved along that edge by offset pixels, so it can keep pointing
     * toward the avatar after the text is pinned.
     */
    private fun updateTextBackground(offset: Float) {
        val builder = ShapeAppearanceModel.builder()
        val edgeTreatment = OffsetEdgeTreatment(
            TriangleEdgeTreatment(getDpf(3), false),
            offset
        )
        builder.setAllCorners(RoundedCornerTreatment())
        builder.setAllCornerSizes(getDpf(6))
        builder.setBottomEdge(edgeTreatment)
        val model = builder.build()
        val drawable = MaterialShapeDrawable(model)
        drawable.setPaintStyle(Paint.Style.FILL_AND_STROKE)
        drawable.fillColor = ColorStateList.valueOf(Color.parseColor("#1FFFFFFF"))
        drawable.strokeWidth = getDpf(1)
        drawable.strokeColor = ColorStateList.valueOf(Color.parseColor("#1FFFFFFF"))
        viewBinding.tvText.background = drawable
    }

    var item: AudioGuildItem? = null

    /**
     * Only stores the values; they take effect on the next setData call.
     */
    fun changeSize(width: Int, height: Int, horizontalMargin: Float, verticalMargin: Float) {
        this.width = width
        this.height = height
        this.horizontalMargin = horizontalMargin
        this.verticalMargin = verticalMargin
    }

    /**
     * 设置数据,会先隐藏控件,根据数据刷新
     * 刷新完成后调用 {@see show} 显示
     */
    fun setData(item: AudioGuildItem) {
        this.item = item
        alpha = 0f
        viewBinding.ivAvatar.loadImageCircle(item.icon, R.drawable.ic_live_avatar)
        viewBinding.tvText.text = item.text
        // Free span for the random placement. For example, 100dp wide with 14dp margins gives 100
        // - 28 - 40 = 32dp, so the avatar's left margin lands between 14dp and 46dp.
        var nRectWidth = (width - 2 * horizontalMargin - getDpf(40)).toInt()
        var nRectHeight = (height - verticalMargin - getDpf(86)).toInt()
        // Clamped because a negative bound would make the range below empty, and random() throws
        // on an empty range.
        if (nRectWidth <= 0) nRectWidth = 1
        if (nRectHeight <= 0) nRectHeight = 1
        val leftOffset = (0 .. nRectWidth).random() + horizontalMargin
        val bottom = (0.. nRectHeight).random() + verticalMargin
        viewBinding.ivAvatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = leftOffset.toInt()
            bottomMargin = bottom.toInt()
        }
        // Clears the margin left by a previous updateView before the text is measured again.
        viewBinding.tvText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = 0
        }
        // One-shot listener: it removes itself on the first layout after the new text is set, then
        // positions the text using its real measured width.
        viewBinding.tvText.addOnLayoutChangeListener(object : OnLayoutChangeListener {//要重新适配
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                updateView(leftOffset.toInt(), width)
            }
        })
    }

    /**
     * offsetX + 20dp is the point the text centres on. Example with width 300, w 120 and 20dp =
     * 40px: offsetX 10 gives tvOffsetX 50, which is in the left half. Overflow is 60 - 50 = 10, so
     * the text is pinned at 0 and the triangle shifts by -10. On the right, tvOffsetX 270 gives
     * overflow 60 - 30 = 30, so the text is pinned at 180 and the triangle shifts by +30. Without
     * overflow the text is centred at tvOffsetX - w/2.
     */
    private fun updateView(offsetX: Int, width: Int) {
        val w = viewBinding.tvText.width
        var tvOffsetX = offsetX + getDpf(20)
        var background = 0f
        var tvLeft = 0f
        if (tvOffsetX < width / 2.0f) {
            // Overflow past the left edge: pin the text and shift the arrow instead
            val overflow = w / 2.0f - tvOffsetX
            tvLeft = -overflow
            if (overflow > 0) {
                tvLeft = 0f
                background = -overflow
            }
        } else {
            // Overflow past the right edge: pin the text and shift the arrow instead
            val overflow = w / 2.0f - (width - tvOffsetX)
            tvLeft = tvOffsetX - w / 2.0f
            if (overflow > 0) {
                tvLeft = width - w.toFloat()
                background = overflow
            }
        }
        // Applied on the next animation frame rather than inside the layout callback that
        // triggered it.
        viewBinding.tvText.postOnAnimation {
            viewBinding.tvText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = tvLeft.toInt()
            }
            updateTextBackground(background)
        }
    }

    /**
     * Shared by show and hideWithAnim; each cancels the running animation before starting its own,
     * so the last call wins.
     */
    private var animator: ObjectAnimator? = null
    /**
     * 显示
     */
    fun show(delay: Long) {
        animator?.cancel()
        animator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1f)
        ).apply {
            duration = 200
            startDelay = delay
            interpolator = OvershootInterpolator()
            start()
        }
    }
    /**
     * Cancelling first stops a pending show or hide from changing alpha or visibility afterwards.
     */
    fun hideImmediately() {
        animator?.cancel()
        isVisible = false
    }

    /**
     * 隐藏
     * @param delay 延迟
     * @param onEnd 隐藏完成后
     */
    fun hideWithAnim(delay: Long, onEnd: (() -> Unit)? = null) {
        animator?.cancel()
        animator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.6f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.6f)
        ).apply {
            duration = 200
            startDelay = delay
            addListener(object : Animator.AnimatorListener {
                // Needed because Animator.cancel() also calls onAnimationEnd; without this flag a
                // superseded hide would still hide the view and fire onEnd.
                private var cancelled = false
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) return
                    isVisible = false
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

}
