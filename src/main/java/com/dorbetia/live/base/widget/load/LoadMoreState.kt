/*
 * Footer phases used by LoadMoreRecyclerView: None, Visible, and Finish after a load.
 */
package com.dorbetia.live.base.widget.load

enum class LoadMoreState {
    None, Visible, Finish,
}
