/*
 * Base for page indicator views. onPageScrolled stores the raw current page and scroll fraction
 * and redraws, and subclasses draw each item using the weight from getIndicatorOffset. Drawing
 * depends on pageCount, which only initIndicatorCount sets, and sizing is left to measureWidth and
 * measureHeight.
 */
package com.dorbetia.widget.carousel.indicator

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper

abstract class BaseIndicatorView(context: Context, attr: AttributeSet?, defStyle: Int) :
    View(context, attr, defStyle), Indicator {

    protected var rtl: Boolean = true
    protected var pageCount: Int = 0
    protected var currentIndex: Int = 0
    protected var offset: Float = 0f
    protected val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 获取当前指示器的偏移量
     * @param index 当前指示器序号
     * @param isRtl 是否是RTL顺序展示
     */
    protected fun getIndicatorOffset(index: Int, isRtl: Boolean): Float {
        // With isRtl, item index shows page pageCount-1-index, so with 4 pages item 0 follows page
        // 3.
        val realIndex = if (isRtl) {
            pageCount - 1 - index
        } else {
            index
        }
        val nextIndex = getNextIndex(currentIndex, pageCount)
        // Weight 1 means fully selected: at offset 0.3 the current page gets 0.7, the next page
        // 0.3 and all others 0.
        return when(realIndex) {
            currentIndex -> {
                1 - offset
            }
            nextIndex -> {
                offset
            }
            else -> {
                0f
            }
        }
    }

    /**
     * 当数据有变化时，可以要设置下指示器
     * @param pageCount count of your items
     * @param currentPage current position of ViewPager2
     */
    override fun initIndicatorCount(pageCount: Int, currentPage: Int) {
        this.pageCount = pageCount
        // INVISIBLE still keeps the measured space, unlike GONE; one page or none hides the
        // indicator.
        visibility = if(pageCount > 1) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // 个数有变化
        requestLayout()
    }

    @CallSuper
    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentIndex = position
        offset = positionOffset

        postInvalidate()
    }

    @CallSuper
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureWidth(widthMeasureSpec)
        val height = measureHeight(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * 返回下一指示器的序号
     * @param currentPage 当前选中的指示器序号
     * @param pageCount 指示器的总数
     */
    protected fun getNextIndex(currentPage: Int, pageCount: Int): Int {
        // Wraps at the end: with 5 pages, page 4 is followed by page 0, so the last page blends
        // into the first.
        return if (currentPage + 1 >= pageCount) 0 else currentPage + 1
    }

    abstract fun measureWidth(widthMeasureSpec: Int): Int

    abstract fun measureHeight(heightMeasureSpec: Int): Int
}
