/*
 * Ties a PullRefreshLayout and a LoadMoreRecyclerView to one request cycle. onRequest shows the
 * refresh spinner for a first page, and onFinish or onLoadError hide it and end loading.
 */
package com.dorbetia.live.base.widget.load

import com.dorbetia.live.base.widget.refresh.PullRefreshLayout

class LoadMoreUiHelper(
    val pullRefreshLayout: PullRefreshLayout,
    val recyclerView: LoadMoreRecyclerView,
    val hasFooter: Boolean,
    val enableLoadMore: Boolean = true
) {
    init {
        if (!hasFooter) {
            recyclerView.showFooter = false
        }
        // Only true is pushed; false leaves the view's setting unchanged.
        if (enableLoadMore) {
            recyclerView.enableLoadMore = true
        }
    }

    fun onRequest(nextPage: Boolean = false) {
        if (!nextPage) pullRefreshLayout.isRefreshing = true
    }

    fun onFinish(list: Collection<*>) {
        // An empty page is treated as the end of data.
        if (list.isEmpty()) {
            // 停止分页加载
            recyclerView.finishLoadMoreWithNoMoreData()
        } else {
            // 请求完成
            recyclerView.finishLoadMore(true)
        }

        // 停止下拉更新
        pullRefreshLayout.isRefreshing = false

    }

    fun onLoadError() {
        // 结束刷新
        pullRefreshLayout.isRefreshing = false
        // 结束加载更多
        recyclerView.finishLoadMore(false)
    }

}
