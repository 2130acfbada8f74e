/*
 * Extends the round-corner progress bar so the main progress layout can be painted with a
 * two-color horizontal gradient from XML attributes and, when narrower than it is tall, clipped to
 * a rounded outline. setupStyleable builds the gradient before the superclass reads its own
 * attributes, and initView caches the inner progress view. drawProgress sizes each progress
 * layout, and both it and createGradientDrawable compare against that cached view to choose which
 * layout gets the gradient and the clip.
 */
package com.akexorcist.roundcornerprogressbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dorbetia.live.base.R
import com.dorbetia.base.utils.GlobalDirectionUtil

class BZRoundCornerProgressBar : RoundCornerProgressBar {
    // 进度条图像
    var rcProgressDrawable: Drawable? = null
    var startColor = 0
    var endColor = 0
    private var inner_layout_progress: View? = null
    // 是否使用clipOutline
    var useClip = false
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView() {
        super.initView()
        inner_layout_progress =
            findViewById<View>(R.id.layout_progress)
    }

    override fun setupStyleable(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundCornerProgress)
        rcProgressDrawable =
            typedArray.getDrawable(R.styleable.RoundCornerProgress_rcProgressDrawable)
        startColor =
            typedArray.getColor(R.styleable.RoundCornerProgress_rcStartColor, 0)
        endColor = typedArray.getColor(R.styleable.RoundCornerProgress_rcEndColor, 0)
        // A color of 0 counts as unset, so the gradient replaces the XML drawable only when both
        // colors are nonzero; under RTL it runs from right to left.
        if (startColor != 0 && endColor != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                val drawable = GradientDrawable()
                drawable.colors = intArrayOf(startColor, endColor)
                if (GlobalDirectionUtil.isRtl()) {
                    drawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT
                } else {
                    drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                }
                rcProgressDrawable = drawable
            }
        }
        typedArray.recycle()
        super.setupStyleable(context, attrs)
    }

    protected override fun drawProgress(
        layoutProgress: LinearLayout,
        max: Float,
        progress: Float,
        totalWidth: Float,
        radius: Int,
        padding: Int,
        colorProgress: Int,
        isReverse: Boolean
    ) {
        // Width is the padded track scaled by progress over max; e.g. totalWidth 200, padding 10,
        // max 100 and progress 25 give 180 / 4 = 45.
        val progressWidth =
            ((totalWidth - padding * 2) / (max / progress)).toInt()
        // 当roundRect及child继承clip之外的情况，则不clip
        val canClip =
            (useClip && progressWidth < layoutProgress.getHeight()
                    && layoutProgress.getHeight() > 0)
        val drawable = createGradientDrawable(layoutProgress, colorProgress)
        // The outline does the rounding for the inner layout, so its own corners stay square;
        // otherwise radius 20 with padding 10 gives 15.
        val radius1: Float = if (canClip && layoutProgress == inner_layout_progress) {
            // clip生效后，会设置最后的高度，间接实现最后的ProgressBar为橄榄型
            0f
        } else {
            (radius - padding / 2).toFloat()
        }
        drawable.cornerRadii = floatArrayOf(
            radius1,
            radius1,
            radius1,
            radius1,
            radius1,
            radius1,
            radius1,
            radius1
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layoutProgress.background = drawable
        } else {
            layoutProgress.setBackgroundDrawable(drawable)
        }
        // Under RTL the left margin pushes the bar to the right end, e.g. 200 - 45 = 155.
        val params = layoutProgress.layoutParams
        if (params is ViewGroup.MarginLayoutParams
            && GlobalDirectionUtil.isRtl()
        ) {
            (params).leftMargin =
                (totalWidth - progressWidth).toInt()
        }
        // 解决无法clip的核心代码
        if (canClip && totalWidth > 0 && layoutProgress == inner_layout_progress && layoutProgress.outlineProvider !is ProgressClipProvider) {
            // The provider check installs the outline once; its rectangle spans the whole
            // totalWidth at this radius, not just the current progress width.
            layoutProgress.clipToOutline = true
            layoutProgress.outlineProvider =
                (ProgressClipProvider(radius.toFloat(), totalWidth.toInt()))
            layoutProgress.clipToOutline = true
        }
        // Reassigning layoutParams after changing the width applies both the margin and the width.
        params.width = progressWidth
        layoutProgress.layoutParams = params
    }

    private fun createGradientDrawable(
        layoutProgress: LinearLayout,
        color: Int
    ): GradientDrawable {
        // The inner layout gets the same rcProgressDrawable instance each time, so drawProgress
        // edits its corner radii in place; any other layout gets the superclass drawable for the
        // given color.
        return if (layoutProgress == inner_layout_progress && rcProgressDrawable is GradientDrawable) {
            rcProgressDrawable as GradientDrawable
        } else super.createGradientDrawable(color)
    }

}
