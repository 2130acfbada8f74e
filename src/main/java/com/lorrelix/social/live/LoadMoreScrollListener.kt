/*
 * Asks the chat adapter to load more messages when a scroll comes to rest with the first item,
 * position 0, visible.
 */
package com.lorrelix.social.live

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: IMChatActivity
): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Checked only once scrolling has settled, not while dragging or flinging.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //滚动到消息第一个
            val findFirstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
            // Position -1 (no items) or any later position skips loading, and so does a null
            // adapter.
            if (findFirstVisibleItemPosition == 0) {
                activity.messageAdapter?.loadMore()
            }
        }
    }
}
