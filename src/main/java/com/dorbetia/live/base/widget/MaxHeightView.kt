package com.dorbetia.live.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.live.base.R

/**
 * FrameLayout whose height is capped by maxHeightRatio: a value up to 1 is a share of the screen
 * height, a larger one a height in pixels. Without the attribute the height is not capped.
 */
class MaxHeightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var maxHeightRatio = 0f

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView)
            maxHeightRatio = array.getDimension(R.styleable.MaxHeightView_maxHeightRatio, 0f)
            array.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (maxHeightRatio > 0f) {
            val maxHeight = if (maxHeightRatio <= 1f) {
                (resources.displayMetrics.heightPixels * maxHeightRatio).toInt()
            } else {
                maxHeightRatio.toInt()
            }
            val size = View.MeasureSpec.getSize(heightMeasureSpec)
            val mode = View.MeasureSpec.getMode(heightMeasureSpec)
            heightSpec = if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            } else {
                heightMeasureSpec
            }
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
