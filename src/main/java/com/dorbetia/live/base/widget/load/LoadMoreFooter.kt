/*
 * Contract a load-more footer keeps: it supplies its view and updates for no-more-data and state
 * changes.
 */
package com.dorbetia.live.base.widget.load

import android.view.View

interface LoadMoreFooter {
    val view: View
    fun setNoMoreData(noMoreData: Boolean)
    fun onStateChanged(recyclerView: LoadMoreRecyclerView, oldState: LoadMoreState, newState: LoadMoreState)
}
