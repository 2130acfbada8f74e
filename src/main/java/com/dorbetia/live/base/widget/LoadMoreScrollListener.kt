/*
 * Keeps only the sign of the latest scroll delta, then, when scrolling settles, asks the layout
 * manager for the last visible position to decide whether the end was reached. Subclasses supply
 * onLoadMore.
 */
package com.dorbetia.live.base.widget

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls onLoadMore when a scroll towards the end stops with the last item on screen.
 */
abstract class LoadMoreScrollListener : RecyclerView.OnScrollListener() {
    private var scrolledForward = false

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only the latest delta counts, so a final backward nudge just before idle stops the
        // trigger.
        scrolledForward = dy > 0 || dx > 0
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !scrolledForward) return
        val layoutManager = recyclerView.layoutManager ?: return
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) return
        val lastVisible = when (layoutManager) {
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: -1
            else -> -1
        }
        // With 20 items the last index is 19, so lastVisible 19 fires and 18 does not; unknown
        // layout managers give -1 and never fire.
        if (lastVisible >= itemCount - 1) {
            onLoadMore()
        }
    }
}
