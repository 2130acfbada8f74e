/*
 * A ViewPager whose height matches its tallest child instead of the height it is given. onMeasure
 * measures every child first, then passes the largest height to ViewPager's own measurement as an
 * exact spec.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

/**
 * 高度自适应的ViewPager
 */
class HeightWrapContentViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams
            child.measure(widthMeasureSpec, ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, lp.height))
            val h = child.measuredHeight
            if (h > maxHeight) maxHeight = h
        }
        // For example, children 120px and 200px tall give a 200px pager, and with no children the
        // height is 0.
        val realHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, realHeightMeasureSpec)
    }
}
