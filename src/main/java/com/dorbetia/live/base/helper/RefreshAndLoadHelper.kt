/*
 * Ties a pull-to-refresh layout and a load-more RecyclerView to one page-request callback. Both
 * refresh and load-more call onRequest with a page number. The caller must then report the paging
 * result with setState and end the cycle with finishRequest, which stops the spinners. Both paths
 * share the state in nextPage, loadFinish and isLoadMore.
 */
package com.dorbetia.live.base.helper

import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout

/**
 * 通用下拉刷新、上拉加载功能辅助类
 *
 * TODO 继续深化，把RecyclerView的空页面、错误页等逻辑也放进来，统一配置，其他代码里都不用再写
 */
class RefreshAndLoadHelper(
    private val layoutRefresh: PullRefreshLayout,
    private val recyclerView: LoadMoreRecyclerView,
    private val onRequest: (page: Int) -> Unit,
) {
    /**
     * 下一页
     */
    private var nextPage = 0

    /**
     * 所有数据已经加载完毕
     */
    private var loadFinish = false

    /**
     * 当前正在执行加载更多
     */
    private var isLoadMore = false

    /**
     * The listeners are wired up here, so creating the helper is enough, but refresh() must still
     * be called to request the first page.
     */
    init {
        recyclerView.closeOverScrollMode()
        layoutRefresh.setOnRefreshListener {
            refresh()
        }
        recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // Once setState has reported loadFinish as true, reaching the end sends no more
                // requests until refresh resets it.
                if (!loadFinish) {
                    // 没有加载完毕，才请求接口
                    isLoadMore = true
                    request(nextPage)
                }
            }
        })
    }

    fun refresh() {
        // Refresh is ignored while the RecyclerView reports that it is loading.
        if (recyclerView.isLoading) {
            return
        }
        recyclerView.layoutManager?.scrollToPosition(0)
        layoutRefresh.isRefreshing = true
        recyclerView.setNoMoreData(false)
        // TODO 如果一开始没有数据，本来是不需要监听的
        recyclerView.setEnableLoadMore(false)
        nextPage = 0
        loadFinish = false
        isLoadMore = false
        request(nextPage)
    }

    /**
     * Call this before finishRequest. For example, after page 0 returns with more data,
     * setState(1, false) makes the next load-more request page 1.
     */
    fun setState(nextPage: Int, loadFinish: Boolean) {
        this.nextPage = nextPage
        this.loadFinish = loadFinish
    }

    fun finishRequest(success: Boolean) {
        layoutRefresh.isRefreshing = false
        recyclerView.setEnableLoadMore(true)
        // The load-more footer is finished only after a load-more request; a refresh only stops
        // the pull spinner.
        if (isLoadMore) {
            if (loadFinish) {
                recyclerView.finishLoadMoreWithNoMoreData()
            } else {
                recyclerView.finishLoadMore(success)
            }
        }
        isLoadMore = false
    }

    fun isFirstPage() = nextPage == 0

    private fun request(page: Int) {
        onRequest(page)
    }
}
