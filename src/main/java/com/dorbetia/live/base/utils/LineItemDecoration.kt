/*
 * Reserves space between RecyclerView items and paints coloured divider lines into it.
 * getItemOffsets and onDraw both look up each view's adapter position and ask the same helpers
 * whether a top or bottom gap applies and how tall it is, so the space reserved matches the space
 * painted. Every item after the first gets a top line of lineHeight. The first item gets one only
 * when showFirstTop is set, and only the last item can get a bottom line, when showLastBottom is
 * set.
 */
package com.dorbetia.live.base.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.library.log.L

/**
 * [色值]线条[RecyclerView.ItemDecoration]
 *
 *
 * 示例:
 *
 * item之间的分割线, 就像这个效果一样
 *           item 1
 *              ---------
 *           item 2
 *              ---------
 *           item 3
 * 使用方法:
 *  ```
 *  setItemDecoration(LineItemDecoration(
 *  lineHeight = 1.dp,
 *  color = Color.GRAY,
 *  ))
 *  ```
 *
 *
 * 可选参数:
 *
 * 1.backgroundColor 背景色
 *
 * 2.startMargin 左边距
 *
 * 3.endMargin 右边距
 *
 * 4.showFirstTop
 *
 * 5.showLastBottom
 *
 *
 *
 *
 * @param lineHeight 分割线高度
 * @param color 分割线颜色
 * @param backgroundColor 背景色
 * @param startMargin 左边距
 * @param endMargin 右边距
 * @param showFirstTop 是否展示第一个的顶部
 * @param showLastBottom 是否展示最后一个的底部
 */
class LineItemDecoration(
    private val lineHeight: Int,
    private val color: Int,
    private val backgroundColor: Int = Color.TRANSPARENT,
    private val startMargin: Int = 0,
    private val endMargin: Int = 0,
    private val showFirstTop: Boolean = false,
    private val showLastBottom: Boolean = false,
    private var firstTopHeight: Int = lineHeight,
    private var lastBottomHeight: Int = lineHeight,
) : RecyclerView.ItemDecoration() {
    companion object {
        const val TAG = "LineItemDecoration"
    }
    /**
     * One Paint is reused across all draws, so its colour is set again before each drawRect.
     */
    private val paint = Paint()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = getPosition(view)
        // -1 covers views without RecyclerView.LayoutParams and RecyclerView.NO_POSITION; such
        // views get no offset.
        if (position == -1) {
            return
        }

        val showTop = isShowTop(position)
        val showBottom = isShowBottom(position, parent)

        if (showTop) {
            // Only top and bottom are written, so horizontal offsets stay as the caller left them.
            outRect.top = getTopHeight(position)
        }

        if (showBottom) {
            outRect.bottom = getBottomHeight(position, parent)
        }

        if (DevConstants.containsDevFlag(TAG)) {
            L.d(TAG) {
                "getItemOffsets: position=$position, showTop=$showTop, showBottom=$showBottom, outRect=$outRect, itemCount=${parent.layoutManager!!.itemCount}"
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.apply {
            isAntiAlias = true
        }
        val layoutDirection = getLayoutDirection(parent)
        // The margins follow reading direction: with RTL, startMargin 16 and endMargin 0, the line
        // is inset 0 on the left and 16 on the right.
        val realStartMargin = if(layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            endMargin
        } else {
            startMargin
        }
        val realEndMargin = if(layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            startMargin
        } else {
            endMargin
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)!!
            val position = getPosition(child)
            if (position == -1) {
                continue
            }
            val left = child.left.toFloat()
            val right = child.right.toFloat()
            val top = child.top.toFloat()
            val bottom = child.bottom.toFloat()
            val showTop = isShowTop(position)
            val showBottom = isShowBottom(position, parent)
            if (DevConstants.containsDevFlag(TAG)) {
                L.d(TAG) {
                    "onDraw: position=$position, showTop=$showTop, showBottom=$showBottom, itemCount=${parent.layoutManager!!.itemCount}"
                }
            }
            if (showTop) {
                val topHeight = getTopHeight(position)
                // The background fills the full-width gap before the line is drawn, so the margin
                // strips show backgroundColor instead of whatever lies behind.
                if (backgroundColor != Color.TRANSPARENT) {
                    paint.color = backgroundColor
                    c.drawRect(left, top - topHeight, right, top, paint)
                }
                paint.color = color
                // The first item's top line ignores the margins and spans the whole child width.
                if (position == 0) {
                    c.drawRect(left, top - topHeight, right, top, paint)
                } else {
                    // The rectangle sits just above the child: top=100 with lineHeight 2 paints y
                    // from 98 to 100, inset by the resolved margins.
                    c.drawRect(
                        left + realStartMargin, top - topHeight, right - realEndMargin, top, paint
                    )
                }
            }
            // The bottom line is full width with no background, and it is reached only for the
            // last item.
            if (showBottom) {
                paint.color = color
                c.drawRect(
                    left, bottom, right, bottom + getBottomHeight(position, parent), paint
                )
            }
        }
    }

    /**
     * 目标item顶部是否需要一个空间用来给[LineItemDecoration]绘制
     */
    private fun isShowTop(position: Int): Boolean {
        // Position 0 defers to showFirstTop, and every other position always gets top space.
        return if(position == 0) {
            showFirstTop
        } else {
            true
        }
    }

    /**
     * 目标item底部是否需要一个空间用来给[LineItemDecoration]绘制
     */
    private fun isShowBottom(position: Int, parent: RecyclerView): Boolean {
        // itemCount comes from the layout manager. With a single item, position 0 is both first
        // and last, so both flags apply to it.
        return if(position == parent.layoutManager!!.itemCount - 1) {
            showLastBottom
        } else {
            false
        }
    }

    /**
     * 获取目标item顶部需要的空间用来给[LineItemDecoration]
     */
    private fun getTopHeight(position: Int): Int {
        // firstTopHeight defaults to lineHeight unless the constructor overrides it.
        return if(position == 0) {
            firstTopHeight
        } else {
            lineHeight
        }
    }

    /**
     * 获取目标item底部需要的空间用来给[LineItemDecoration]
     */
    private fun getBottomHeight(position: Int, parent: RecyclerView): Int {
        return if(position == parent.layoutManager!!.itemCount - 1) {
            lastBottomHeight
        } else {
            lineHeight
        }
    }

    /**
     * 获取布局方向
     */
    private fun getLayoutDirection(parent: RecyclerView): Int {
        val layoutDirection = parent.layoutDirection
        // Any direction value other than LTR or RTL falls back to GlobalDirectionUtil's answer.
        return if(layoutDirection == View.LAYOUT_DIRECTION_LTR || layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            layoutDirection
        } else {
            GlobalDirectionUtil.queryLayoutDirection()
        }
    }

    /**
     * 获取[view]的索引
     */
    private fun getPosition(view: View): Int {
        val layoutParams = view.layoutParams
        // as? gives null for other LayoutParams types, which turns into -1 instead of a cast
        // exception.
        val lp = layoutParams as? RecyclerView.LayoutParams
            ?: return -1
        // viewAdapterPosition can differ from the layout position while adapter changes are still
        // pending.
        return lp.viewAdapterPosition
    }
}
