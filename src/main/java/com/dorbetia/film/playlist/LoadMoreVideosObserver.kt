/*
 * Appends a page of load-more results to the adapter. An empty page marks the refresh layout as
 * having no more data instead.
 */
package com.dorbetia.film.playlist

internal class LoadMoreVideosObserver(
    private val dialog: SearchVideoDialog
) : Function1<List<SearchVideoViewModel.VideoItem>, Unit> {
    override fun invoke(it: List<SearchVideoViewModel.VideoItem>) {
        if (it.isEmpty()) {
            dialog.binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            // The new list is the old items followed by the page, so earlier rows keep their
            // order.
            dialog.adapter.submitItems(
                dialog.adapter.items
                        + it
            )
            dialog.binding.refreshLayout.finish()
        }
    }
}
