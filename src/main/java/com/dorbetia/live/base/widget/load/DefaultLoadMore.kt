/*
 * Adapts a plain lambda to LoadMoreListener, calling it on each onLoadMore.
 */
package com.dorbetia.live.base.widget.load

@Suppress("unused")
class DefaultLoadMore(private val action: () -> Unit) : LoadMoreRecyclerView.LoadMoreListener {
    override fun onLoadMore() = action()
}
