/*
 * Lays out child views left to right and wraps them onto a new row when the next child would pass
 * the available width. onMeasure measures every child, settles on its own width, groups the
 * children into WarpLine rows and adds up the row heights to get its own height. onLayout then
 * places the children row by row from that stored row list. The row list is rebuilt on each
 * measure pass and must exist before layout runs. Gaps between children and between rows, plus an
 * optional width cap, come from the Type holder, which is filled from XML attributes or the two
 * setters.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.dorbetia.live.R

open class WarpLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Rows built by the latest onMeasure. Because the list is lateinit, reading it in onLayout
     * before any measure pass throws.
     */
    private lateinit var mWarpLineGroup: MutableList<WarpLine>

    private val mType: Type = Type(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthmode = MeasureSpec.getMode(widthMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val heighmode = MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        val count = childCount
        var index = 0
        // Children are measured with this layout's own specs, so each child may be as wide as the
        // whole layout.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        when (widthmode) {
            // Content width is the sum of the child widths, one horizontal gap between each pair,
            // and the horizontal padding. A non-zero max_Line_Width caps it; otherwise the spec
            // size caps it. An EXACTLY spec matches no branch and keeps the spec size.
            MeasureSpec.AT_MOST -> {
                var tempWidth = 0
                index = 0
                while (index < count) {
                    if (index != 0) {
                        tempWidth += mType.horizontal_Space.toInt()
                    }
                    tempWidth += getChildAt(index).measuredWidth
                    index++
                }
                tempWidth += paddingLeft + paddingRight
                if (mType.max_Line_Width != 0f) {
                    if (tempWidth > mType.max_Line_Width) {
                        width = mType.max_Line_Width.toInt()
                    } else {
                        width = tempWidth
                    }
                } else {
                    if (tempWidth <= width) {
                        width = tempWidth
                    }
                }
            }
            // With no limit, the width is sized to fit every child in a single row.
            MeasureSpec.UNSPECIFIED -> {
                var tempWidth2 = 0
                index = 0
                while (index < count) {
                    if (index != 0) {
                        tempWidth2 += mType.horizontal_Space.toInt()
                    }
                    tempWidth2 += getChildAt(index).measuredWidth
                    index++
                }
                tempWidth2 += paddingLeft + paddingRight
                width = tempWidth2
            }
        }

        var line: WarpLine = WarpLine()

        mWarpLineGroup = ArrayList()
        index = 0
        while (index < count) {
            // lineWidth already holds the padding, and the gap is added even for a row's first
            // child. Example: width 300, padding 10 on each side, children 100 wide, gap 10. The
            // first child checks 20+100+10=130 and the second 120+100+10=230. The third checks
            // 230+100+10=340, which is more than 300, so it starts a new row, giving two children
            // per row.
            if (line.lineWidth + getChildAt(index).measuredWidth + mType.horizontal_Space > width) {

                // A child too wide for an empty row still takes that row alone, and the row is
                // closed at once, so no stored row is ever empty.
                if (line.lineView.size == 0) {
                    val view = getChildAt(index)
                    line.addView(view)
                    mWarpLineGroup.add(line)
                    line = WarpLine()
                } else {
                    mWarpLineGroup.add(line)
                    line = WarpLine()
                    val view = getChildAt(index)
                    line.addView(view)
                }
            } else {
                val view = getChildAt(index)
                line.addView(view)
            }
            index++
        }

        // The last row is stored here only when it holds children; the contains check keeps it
        // from being added twice.
        if (line.lineView.size > 0) {
            if (!mWarpLineGroup.contains(line)) {
                mWarpLineGroup.add(line)
            }
        }
        // Height is the vertical padding plus each row's height, with one vertical gap between
        // consecutive rows.
        var tempHeight = 0
        tempHeight += paddingTop + paddingBottom
        var i = 0
        val len = mWarpLineGroup.size
        while (i < len) {
            if (i != 0) {
                tempHeight += mType.vertical_Space.toInt()
            }
            tempHeight += mWarpLineGroup[i].height
            i++
        }

        // AT_MOST clamps the height to the spec size, EXACTLY uses the spec size outright, and
        // UNSPECIFIED keeps the content height.
        when (heighmode) {
            MeasureSpec.AT_MOST -> if (tempHeight <= height) {
                tempHeight = tempHeight
            } else {
                tempHeight = height
            }
            MeasureSpec.UNSPECIFIED -> tempHeight = tempHeight
            MeasureSpec.EXACTLY -> tempHeight = height
        }

        setMeasuredDimension(width, tempHeight)

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // In RTL, each line starts at the right padding edge. The child width is subtracted
        // before a child is placed and the gap after, so the gap falls on the child's left side.
        val isRTL: Boolean = layoutDirection == LAYOUT_DIRECTION_RTL
        var top = paddingTop
        for (index in 0 until mWarpLineGroup.size) {
            var left: Int
            if (isRTL) left = measuredWidth - paddingRight
            else left = paddingLeft
            val line  = mWarpLineGroup[index]
            val lineSurplusSpace  = measuredWidth - line.lineWidth
            val lineViews: List<View> = line.lineView
            for (childIndex in lineViews.indices) {
                val view = lineViews[childIndex]
                if (isRTL) {
                    left -= view.measuredWidth
                }
                view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
                // A GONE child still moves the position by its measured width but adds no gap
                // after itself.
                if (isRTL && view.visibility != View.GONE) {
                    left -= mType.horizontal_Space.toInt()
                }
                // Left to right, the position moves past the child, plus one horizontal gap unless
                // the child is GONE.
                if (!isRTL) {
                    left += if (view.visibility == View.GONE) {
                        view.measuredWidth
                    } else {
                        view.measuredWidth + mType.horizontal_Space.toInt()
                    }
                }
            }
            // Each row is as tall as its tallest child, and the next row starts after that height
            // plus one vertical gap.
            top += line.height + mType.vertical_Space.toInt()
        }
    }

    /**
     * This only updates the stored value; the new gap is applied on the next measure and layout
     * pass.
     */
    fun setHorizontal_Space(horizontal_Space: Float) {
        mType.horizontal_Space = horizontal_Space
    }

    fun setVertical_Space(vertical_Space: Float) {
        mType.vertical_Space = vertical_Space
    }

    /**
     * One row of children. lineWidth starts at the horizontal padding, so it can be compared
     * directly with the layout's full width.
     */
    private inner class WarpLine {
        val lineView: MutableList<View> = ArrayList<View>()
        var lineWidth: Int = paddingLeft + paddingRight
        var height = 0

        fun addView(view: View) {
            if (lineView.size != 0) {
                lineWidth += mType.horizontal_Space.toInt()
            }
            height = if (height > view.measuredHeight) height else view.measuredHeight
            lineWidth += view.measuredWidth
            lineView.add(view)
        }
    }

    /**
     * Spacing settings read as pixel dimensions from the WarpLinearLayout XML attributes. Each
     * stays 0 when its attribute is absent or when no attributes are given, and a max_Line_Width
     * of 0 means no cap.
     */
    private class Type internal constructor(context: Context, attrs: AttributeSet?) {
        var horizontal_Space: Float = 0f
        var vertical_Space: Float = 0f
        var max_Line_Width: Float = 0f

        init {
            if (attrs != null) {
                val typedArray = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.WarpLinearLayout
                )
                horizontal_Space =
                    typedArray.getDimension(R.styleable.WarpLinearLayout_horizontal_Space, horizontal_Space)
                vertical_Space =
                    typedArray.getDimension(R.styleable.WarpLinearLayout_vertical_Space, vertical_Space)
                max_Line_Width =
                    typedArray.getDimension(R.styleable.WarpLinearLayout_max_Line_Width, max_Line_Width)
                // The TypedArray is recycled only after all three values have been read.
                typedArray.recycle()
            }
        }
    }

}
