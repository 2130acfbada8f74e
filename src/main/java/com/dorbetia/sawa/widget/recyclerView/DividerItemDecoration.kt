/*
 * Draws dividers between the children of a RecyclerView laid out by a LinearLayoutManager, and
 * reserves matching gaps around each item. The drawable comes from the theme's listDivider
 * attribute, or is built from a color using the configured height and width. getItemOffsets opens
 * the gaps by adapter position, and onDraw then paints the drawable into those gaps for each
 * attached child. Optional strips can be drawn before the first item and after the last item. The
 * constructor packs the sizes into one vertical and one horizontal parameter set, and the
 * orientation picks which set is read.
 */
package com.dorbetia.sawa.widget.recyclerView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.DividerColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.sawa.base.SawaBaseHook

/**
 * 支持Divide长度 [height] 宽度，支持紧跟选择不同长度 [firstHeight] [firstWidth]，
 * 支持结尾修改长度 [lastHeight] [lastWidth] 等
 */
class DividerItemDecoration(
    context: Context,
    color: Int? = null,
    orientation: Int,
    height: Int = -1,
    firstHeight: Int = -1,
    firstWidth: Int = -1,
    width: Int = -1,
    lastHeight: Int = -1,
    lastWidth: Int = -1,
    /**
     * 水平 translation X
     * 垂直 translation Y
     */
    translation: Int = 0,
    /**
     * 水平: 上下 margin
     * 垂直: 左右 margin
     */
    margin: Int = 0,
) : RecyclerView.ItemDecoration() {

    private val mBounds = Rect()
    private var mDivider: Drawable? = null
    /**
     * Only VERTICAL is checked for, so any other value is drawn and offset as horizontal.
     */
    private var mOrientation = 0
    /**
     * This is read once at construction, so a later layout-direction change is not picked up by
     * this instance.
     */
    private val isRtl = SawaBaseHook.isRtl()

    /**
     * 垂直 Divider
     */
    data class VerticalParams(
        /**
         * 垂直: 默认高度
         */
        val height: Int,
        /**
         * 垂直: 第一个 Item 之前的高度
         */
        val firstHeight: Int = -1,
        /**
         * 垂直: 最后一个 Item 之后的高度
         */
        val lastHeight: Int = -1,
        /**
         * 垂直: Y 轴 translation
         * itemDecorator.draw() 默认绘制的行为是，在 child view 之后绘制，实际上由于 Divider 来源于前一个 child view，
         * Divider 实际上属于前一个 child view，所以在动画中，Divider 应该和 PreChildView 一起平移
         * 特别的，最后一个 Divider 会跟着最后一个 child view 一起平移
         */
        val translationY: Int = 0,
        /**
         * 垂直: 左右 margin
         */
        val marginHorizontal: Int = 0,
    )

    /**
     * 水平 Divider
     */
    data class HorizontalParams(
        /**
         * 水平: 默认宽度
         */
        val width: Int,
        /**
         * 水平: 第一个 Item 之前的宽度
         */
        val firstWidth: Int = -1,
        /**
         * 水平: 最后一个 Item 之后的宽度
         */
        val lastWidth: Int = -1,
        /**
         * 水平: X 轴 translation
         * itemDecorator.draw() 默认绘制的行为是，在 child view 之后绘制，实际上由于 Divider 来源于前一个 child view，
         * Divider 实际上属于前一个 child view，所以在动画中，Divider 应该和 PreChildView 一起平移
         * 特别的，最后一个 Divider 会跟着最后一个 child view 一起平移
         */
        val translationX: Int = 0,
        /**
         * 水平: 上下 margin
         */
        val marginVertical: Int = 0,
    )

    /**
     * Setting this replaces the drawable directly and leaves colorInt alone; setting it to null
     * turns off both drawing and offsets.
     */
    var drawable: Drawable?
        get() = mDivider
        set(value) {
            mDivider = value
        }

    private var colorInt: Int? = null
        set(value) {
            field = value
            updateDrawable()
        }

    /**
     * Both sets come from the same constructor arguments, so translation and margin feed the
     * vertical and the horizontal set alike.
     */
    private val vertical = VerticalParams(height, firstHeight, lastHeight, translation, margin)
    private val horizontal = HorizontalParams(width, firstWidth, lastWidth, translation, margin)

    private fun updateDrawable() {
        colorInt?.let { colorInt ->
            drawable = DividerColorDrawable(
                color = colorInt,
                height = vertical.height,
                width = horizontal.width,
            )
        } ?: kotlin.run {
            drawable = null
        }
    }

    /**
     * This runs after the fields above exist, so the colorInt setter can read vertical and
     * horizontal. An explicit color overrides the theme divider. With neither, a drawable from
     * 0x00000000 is still built, so mDivider is non-null and the gaps are still reserved.
     */
    init {
        val array = context.obtainStyledAttributes(ATTRS)
        mDivider = array.getDrawable(0)
        array.recycle()
        mOrientation = orientation
        if (color != null) {
            colorInt = color
        } else if (mDivider == null) {
            colorInt = 0x00000000
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        mDivider ?: return
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent, layoutManager)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val divider = mDivider ?: return
        val params = vertical
        canvas.save()
        var left: Int
        var right: Int

        // With clipToPadding set, the divider spans only the padded width and drawing is clipped
        // to the padded area; otherwise it spans the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        left += params.marginHorizontal
        right -= params.marginHorizontal

        val childCount = parent.childCount

        for (i in 0 until childCount) {
            // The last attached child gets no divider unless lastHeight is positive.
            if (i == childCount - 1 && params.lastHeight <= 0) {
                break
            }
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // The divider follows the child's translationY so that it moves with the child it
            // belongs to. For example, a decorated bottom of 300 and a translationY of 10.4 give
            // 310, and an intrinsic height of 2 then gives a top of 308.
            val bottom = mBounds.bottom + Math.round(child.translationY)
            val top = bottom - divider.intrinsicHeight
            // The first attached child also gets a firstHeight strip at the top of its decorated
            // bounds, drawn only while the strip's lower edge is above 0.
            if (i == 0 && params.firstHeight > 0) {
                if (mBounds.top + params.firstHeight > 0) {
                    divider.setBounds(left, mBounds.top, right, mBounds.top + params.firstHeight)
                    divider.draw(canvas)
                }
            }
            // The last child's strip is lastHeight tall and ends at its decorated bottom; every
            // other child uses the drawable's intrinsic height.
            if (i == childCount - 1 && params.lastHeight > 0) {
                divider.setBounds(left, bottom - params.lastHeight, right, bottom)
            } else {
                divider.setBounds(left, top, right, bottom)
            }
            divider.draw(canvas)
        }
        canvas.restore()
    }

    /**
     * This mirrors drawVertical along the x axis, with two differences. The end strips require the
     * adapter's first or last item to be visible, and the regular width comes from params.width
     * rather than from the drawable.
     */
    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView, layoutManager: LinearLayoutManager) {
        val divider = mDivider ?: return
        canvas.save()
        var top: Int
        var bottom: Int

        val params = horizontal

        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }

        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            // The last child is skipped only when the adapter's last item is visible and lastWidth
            // is not positive.
            if (i == childCount - 1 && lastVisible == layoutManager.itemCount - 1 && params.lastWidth <= 0) {
                break
            }
            val child = parent.getChildAt(i)
            layoutManager.getDecoratedBoundsWithMargins(child, mBounds)
            // The leading strip sits at the leading edge of the first child's decorated bounds
            // (its left edge in LTR, its right edge in RTL). This matches the firstWidth offset
            // that getItemOffsets reserves for position 0.
            if (i == 0 && firstVisible == 0 && params.firstWidth > 0) {
                val left: Int
                val right: Int
                if (isRtl) {
                    left = mBounds.right - params.firstWidth
                    right = mBounds.right
                } else {
                    left = mBounds.left
                    right = mBounds.left + params.firstWidth
                }
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
            // When the adapter's last item is visible, its child gets a lastWidth strip at the
            // trailing end inside its bounds instead of a regular divider.
            if (i == childCount - 1 && lastVisible == layoutManager.itemCount - 1 && params.lastWidth > 0) {
                val left: Int
                val right: Int
                if (isRtl) {
                    left = mBounds.left
                    right = left + params.lastWidth
                } else {
                    right = mBounds.right
                    left = right - params.lastWidth
                }
                divider.setBounds(left, top, right, bottom)
            } else {
                // A regular divider lies just past the child's trailing edge, in the next item's
                // leading offset. For example, in LTR a decorated right of 200 and a width of 8
                // give 200..208; in RTL a decorated left of 200 gives 192..200.
                val left: Int
                val right: Int
                if (isRtl) {
                    left = mBounds.left - params.width
                    right = mBounds.left
                } else {
                    left = mBounds.right
                    right = mBounds.right + params.width
                }
                divider.setBounds(left, top, right, bottom)
            }
            divider.draw(canvas)
        }
        canvas.restore()
    }

    /**
     * Offsets are keyed by adapter layout position, while onDraw walks attached children. With no
     * drawable, every offset is zero.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val count = parent.adapter?.itemCount ?: return
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        if (position == RecyclerView.NO_POSITION) return
        // Vertical gaps sit below each item. For example, a height of 2 and a translation of 4
        // give middle items a bottom offset of 6. The last item gets lastHeight or 0, and position
        // 0 also gets firstHeight on top.
        if (mOrientation == VERTICAL) {
            val params = vertical
            outRect.set(
                0,
                if (position == 0 && params.firstHeight > 0) {
                    params.firstHeight
                } else 0,
                0,
                if (position == count - 1 && params.lastHeight > 0) {
                    params.lastHeight
                } else if (position == count - 1) {
                    0
                } else {
                    params.height + params.translationY
                }
            )
        } else {
            val params = horizontal
            val left: Int
            val right: Int
            // Each item except the first reserves width on its leading side, and position 0
            // reserves firstWidth or nothing. The last item also reserves lastWidth on its
            // trailing side, and the sides are swapped when isRtl is true.
            if (position == 0 && params.firstWidth > 0) {
                left = params.firstWidth
            } else if (position == 0) {
                left = 0
            } else {
                left = params.width
            }
            if (position == count - 1 && params.lastWidth > 0) {
                right = params.lastWidth
            } else {
                right = 0
            }
            outRect.set(if (isRtl) right else left, 0, if (isRtl) left else right, 0)
        }
    }

    companion object {
        private const val TAG = "DividerItemDecoration"
        const val HORIZONTAL = LinearLayoutManager.HORIZONTAL
        const val VERTICAL = LinearLayoutManager.VERTICAL
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
