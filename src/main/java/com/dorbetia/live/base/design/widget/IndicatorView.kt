/*
 * Draws a row of page dots with a separate selected marker laid over them, and slides the marker
 * to the current position. Each rebuild clears the views and fills a horizontal LinearLayout with
 * one circle per item in the unselected colour. It then adds the marker above the row in the
 * FrameLayout and places it with translationX. After that, setCurrentItem only changes the
 * translation. The count and colour setters rebuild at once, while the size and shape settings
 * take effect only at the next rebuild.
 */
package com.dorbetia.live.base.design.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.dorbetia.android.utils.dp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.setCircleDrawable
import com.dorbetia.live.base.utils.setRoundCornerDrawable

class IndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Dot width, height and per-side margin in px, 5dp, 5dp and 3dp by default. Changing them does
     * not rebuild the existing dots.
     */
    private var indicatorWidth: Int = 0
    private var indicatorHeight: Int = 0
    private var indicatorMargin: Int = 0

    private var size = 0
    private var index = 0

    /**
     * Distance from one dot's start to the next: width plus both margins, so 5dp+2*3dp=11dp with
     * the defaults.
     */
    private var stepSize = 0

    private var selectIndicator: View? = null
    private var selectedColor: Int = Color.WHITE
    /**
     * Half-transparent white.
     */
    private var unselectColor: Int = Color.parseColor("#80ffffff")
    private var selectorUseCircle = false

    init {
        indicatorWidth = 5.dp
        indicatorHeight = 5.dp
        indicatorMargin = 3.dp
    }

    fun setIndicatorSize(width: Int, height: Int, margin: Int) {
        indicatorWidth = width
        indicatorHeight = height
        indicatorMargin = margin
    }

    fun setItemSize(size: Int) {
        if (this.size != size) {
            this.size = size
            // Keeps the selection in range when the count shrinks. Index 4 with a new size of 3
            // becomes 2, and size 0 resets it to 0.
            if (index >= size) {
                index = if (size > 0) size - 1 else 0
            }
            removeAllViews()
            if (size > 0) {
                initViews()
            }
        }
    }

    fun setSelectorUseCircle(selectorUseCircle: Boolean) {
        this.selectorUseCircle = selectorUseCircle
    }

    fun setColor(selectedColor: Int, unselectColor: Int) {
        this.selectedColor = selectedColor
        this.unselectColor = unselectColor
        removeAllViews()
        if (size > 0) {
            initViews()
        }
    }

    fun setIndicatorInfo(size: Int, selectedColor: Int, unselectColor: Int) {
        this.size = size
        this.selectedColor = selectedColor
        this.unselectColor = unselectColor
        removeAllViews()
        if (size > 0) {
            initViews()
        }
    }

    private fun initViews() {
        val container = LinearLayout(context)
        container.orientation = LinearLayout.HORIZONTAL
        for (i in 0 until size) {
            val view = View(context)
            view.setCircleDrawable(unselectColor, 2.5f)
            val lp = LinearLayout.LayoutParams(indicatorWidth, indicatorHeight)
            lp.leftMargin = indicatorMargin
            lp.rightMargin = indicatorMargin
            container.addView(view, lp)
        }
        // Set before the marker is sized and placed, because both use it.
        stepSize = indicatorWidth + indicatorMargin * 2
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addView(container, params)

        val indicator = View(context)
        val indicatorParams: LayoutParams
        if (selectorUseCircle) {
            indicator.setCircleDrawable(selectedColor, 2.5f)
            indicatorParams = LayoutParams(indicatorWidth, indicatorHeight)
            indicatorParams.leftMargin = indicatorMargin
            indicatorParams.rightMargin = indicatorMargin
        } else {
            indicator.setRoundCornerDrawable(selectedColor, 2.5f)
            // A bar marker spans a full step with no margins, covering one dot and its margins. A
            // circle marker instead copies the dot size and margins, so it sits exactly over a
            // dot.
            indicatorParams = LayoutParams(stepSize, indicatorHeight)
        }
        addView(indicator, indicatorParams)

        selectIndicator = indicator
        // Reset before the stored index is applied, so a rebuild keeps the current selection.
        indicator.translationX = 0f
        updateSelectIndicator()
    }

    fun setCurrentItem(index: Int) {
        // Out-of-range and unchanged indexes are ignored.
        if (index >= 0 && index < size) {
            if (this.index != index) {
                this.index = index
                updateSelectIndicator()
            }
        }
    }

    override fun removeAllViews() {
        super.removeAllViews()
        // Drops the marker reference, so updateSelectIndicator does nothing until initViews adds a
        // new marker.
        this.selectIndicator = null
    }

    private fun updateSelectIndicator() {
        selectIndicator?.run {
            // Moves the marker by index steps, negative in right-to-left layouts. Index 2 with an
            // 11dp step gives 22dp, or -22dp in right-to-left.
            translationX = if (GlobalDirectionUtil.isRtl()) {
                (-index * stepSize).toFloat()
            } else {
                (index * stepSize).toFloat()
            }
        }
    }
}
