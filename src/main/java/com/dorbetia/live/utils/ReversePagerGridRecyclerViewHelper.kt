/*
 * Shows an adapter's items as a horizontal, paged grid of rowCount by columnCount cells, wrapping
 * the caller's adapter in ReverseRecyclerAdapter. init must run first: it installs the adapter,
 * the layout manager and a page listener, applies the first list and then attaches the snap
 * helper. The page listener copies the page index and page size into current and pageSize, moves
 * the dot indicator, and forwards both events to pageListener. updateList sets the view height to
 * one or two rows, sets the dot count, and scrolls to the wrapped adapter's last position.
 */
package com.dorbetia.live.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.widget.recycler.ReverseRecyclerAdapter
import com.dorbetia.live.base.widget.recycler.ReverseRecyclerAdapterChild
import com.dorbetia.live.widget.DotLayout
import com.gcssloop.widget.PagerGridLayoutManager
import com.gcssloop.widget.PagerGridSnapHelper

/**
 * 反向多行多页的RecyclerView帮助类
 */
class ReversePagerGridRecyclerViewHelper(
    val recyclerView: RecyclerView,
    val adapter: ReverseRecyclerAdapterChild<*>,

    /**
     * 每行的高度
     */
    val itemHeight: Int,

    /**
     * 列数
     */
    val columnCount: Int,

    /**
     * 行数
     */
    val rowCount: Int,

    /**
     * 滚动指示条
     */
    val dotLayout: DotLayout? = null,
    val dotParams: DotLayout.Params? = null,
) {
    private val layoutManager = PagerGridLayoutManager(rowCount, columnCount,
        PagerGridLayoutManager.HORIZONTAL)

    /**
     * Sets the layout manager's continuous-scroll option to false before init attaches it to the
     * RecyclerView.
     */
    init {
        layoutManager.setAllowContinuousScroll(false)
    }
    /**
     * Optional outside listener, called after the helper has updated its own current, pageSize and
     * dots.
     */
    var pageListener: PagerGridLayoutManager.PageListener? = null

    /**
     * 列表不超过一行时是否只显示一行
     */
    var allowOneLine = true

    /**
     * Last page index reported through onPageSelect; setCurrentIndex does not write it directly.
     */
    var current = 0

    /**
     * Value last passed to onPageSizeChanged, separate from the local pageSize in updateList,
     * which is columnCount * rowCount.
     */
    var pageSize = 0

    /**
     * With the default empty list and allowOneLine true, the height is one row and the dots are
     * hidden, because the page count is 0.
     */
    fun init(list: List<Any> = ArrayList()) {
        recyclerView.adapter = ReverseRecyclerAdapter(adapter, columnCount, rowCount)
        recyclerView.layoutManager = layoutManager
        layoutManager.setPageListener(object : PagerGridLayoutManager.PageListener {
            override fun onPageSelect(pageIndex: Int) {
                // The dots are touched only when both dotLayout and dotParams were given; the same
                // rule holds in updateList.
                if (dotLayout != null && dotParams != null) {
                    dotLayout.setCurrent(pageIndex)
                }
                current = pageIndex
                pageListener?.onPageSelect(pageIndex)
            }

            override fun onPageSizeChanged(pageSize: Int) {
                // The qualified this is needed because the parameter shadows the field of the same
                // name.
                this@ReversePagerGridRecyclerViewHelper.pageSize = pageSize
                pageListener?.onPageSizeChanged(pageSize)
            }
        })
        updateList(list)
        val snapHelper = PagerGridSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
    }

    fun updateList(list: List<Any>, tag: String = "") {
        // 显示的行数：单行布局或数据不超过一行时为1，否则为2
        val lines = if (rowCount == 1) {
            1
        } else {
            // With 4 columns and 2 rows, 3 items give 1 line and 5 items give 2; when allowOneLine
            // is false, even 3 items give 2.
            if (list.size <= columnCount && allowOneLine) {
                1
            } else {
                2
            }
        }
        val pageSize = columnCount * rowCount
        // Ceiling division: with 8 cells per page, 9 items give 1 + 1 = 2 pages and 16 give 2.
        // columnCount and rowCount must be non-zero, or this divides by zero.
        val pageCount = list.size / pageSize + if (list.size % pageSize == 0) 0 else 1
        recyclerView.layoutParams.height = itemHeight * lines
        if (dotLayout != null && dotParams != null) {
            if (pageCount > 1) {
                dotParams.setCount(pageCount)
                dotLayout.setParams(dotParams)
                dotLayout.visibility = View.VISIBLE
            } else {
                dotLayout.visibility = View.GONE
            }
        }
        // With zero or one item there is no scroll. Otherwise the target is the wrapped adapter's
        // itemCount - 1, not list.size, and post defers the scroll until the current layout work
        // has run.
        if (list.size > 1) {
            recyclerView.post {
                recyclerView.scrollToPosition(adapter.itemCount - 1)
            }
        }
    }

    /**
     * Moves by page index; current changes only when the layout manager later reports
     * onPageSelect.
     */
    fun setCurrentIndex(index: Int) {
        layoutManager.scrollToPage(index)
    }

    companion object {
        const val TAG = "ReversePagerGridRecyclerViewHelper"
    }
}
