/*
 * Loads older chat messages when a scroll comes to rest with the first list item visible.
 */
package com.lorrelix.social.weibo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadOlderMessagesScrollListener internal constructor(
    private val lm: LinearLayoutManager,
    private val activity: WeiboChatActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Checking only in the idle state runs the load once per settled scroll, not on every
        // frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lm.findFirstVisibleItemPosition() == 0) {
            activity.messageAdapter?.loadMore()
        }
    }
}
