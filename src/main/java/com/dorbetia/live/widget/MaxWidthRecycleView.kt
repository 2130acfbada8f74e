package com.dorbetia.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView no wider than [maxWidth] pixels; 0 means no limit.
 */
class MaxWidthRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var maxWidth: Int = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var spec = widthSpec
        if (maxWidth > 0) {
            val size = View.MeasureSpec.getSize(widthSpec)
            spec = when (View.MeasureSpec.getMode(widthSpec)) {
                View.MeasureSpec.UNSPECIFIED -> View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
                else -> View.MeasureSpec.makeMeasureSpec(minOf(size, maxWidth), View.MeasureSpec.getMode(widthSpec))
            }
        }
        super.onMeasure(spec, heightSpec)
    }
}
