/*
 * Horizontally scrolling table host that inflates a layout with a vertical NestedScrollView, a
 * table container and a load-more footer. Callers fill the container through setAdapter, which
 * hands row building to the adapter and, in RTL, then scrolls to the right edge. Scrolling down to
 * the bottom of the vertical scroll view fires loadMoreListener. showNoMore and hideMore toggle
 * the footer, and clean empties the table and hides the footer.
 */
package com.dorbetia.live.widget.table

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.R
import com.dorbetia.live.base.widget.load.LoadMoreFooterView
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.blankj.utilcode.util.ScreenUtils

class TableViewLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : HorizontalScrollView(context, attributeSet){

    /**
     * 是否 rtl
     */
    private val isRtl = GlobalDirectionUtil.isRtl()

    private lateinit var viewLoadMore : LoadMoreFooterView

    private lateinit var tableContainerView: LinearLayout

    var loadMoreListener : (() -> Unit) ?= null

    /**
     * Fires when scrollY grew and the view can no longer scroll down. For example, a move from 880
     * to 900 at the bottom invokes the listener, and this can repeat on later scroll events there.
     */
    @Suppress("MagicNumber")
    private val scrollListener by lazy { NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        //加载更多逻辑
        if (scrollY - oldScrollY > 0f && !v.canScrollVertically(1)) { //上拉
            loadMoreListener?.invoke()
        }
    }}

    init {
        val inflater = LayoutInflater.from(context)
        overScrollMode = OVER_SCROLL_NEVER
        // Passing this view as parent attaches the inflated layout to it, so root is this view and
        // the lookups below search its subtree.
        val root = inflater.inflate(R.layout.widget_table_view, this)
        tableContainerView = root.findViewById(R.id.table_container)

        root.findViewById<NestedScrollView>(R.id.scrollView)?.setOnScrollChangeListener(scrollListener)
        root.findViewById<View>(R.id.container)?.apply {
            // The container and the table are both kept at least one screen wide, so a table with
            // few columns still spans the full width.
            this.minimumWidth = ScreenUtils.getScreenWidth()
        }
        tableContainerView.minimumWidth = ScreenUtils.getScreenWidth()

        viewLoadMore = root.findViewById(R.id.load_more)
    }

    private fun isScrollToRight() : Boolean {
        return if (isRtl) {
            tableContainerView.right == scrollX + width
        } else {
            tableContainerView.right == scrollX + width
        }
    }

    private fun isScrollToLeft() : Boolean {
        return scrollX == 0
    }

    /**
     * 刷新显示数据
     */
    fun <T> setAdapter(adapter : TableViewAdapter<T>, data: List<T>) {
        // The scroll is posted so it runs after layout, when width is known. HorizontalScrollView
        // clamps scrollTo to its maximum scroll, so passing width lands on the right end.
        adapter.showTable(tableContainerView, data)
        //数据加载完成后做一次位置调整
        if (GlobalDirectionUtil.isRtl()) {
            //rtl模式展示默认滚动到右侧
            post { scrollTo(width, 0) }
        }
    }

    fun showNoMore(noMore: Boolean) {
        // The footer is always made visible first, and noMore then selects its no-more-data state.
        viewLoadMore.toVisible()
        viewLoadMore.setNoMoreData(noMore)
    }

    fun hideMore() {
        viewLoadMore.toGone()
    }

    fun clean() {
        tableContainerView.removeAllViews()
        hideMore()
    }
}
