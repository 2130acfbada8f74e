/*
 * Shows search results. An empty list switches to the no-content state with the empty-result text.
 * Otherwise it shows the content state, wires paging to search and replaces the adapter's items.
 */
package com.dorbetia.film.playlist

import com.dorbetia.adapter.ZpDiffMultiTypeAdapter
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout

/**
 * ## 搜索数据回调
 * 1.[ZpDiffMultiTypeAdapter.submitItems], 刷新界面数据
 * */
internal class SearchVideoResultObserver(
    private val dialog: SearchVideoDialog
) : Function1<List<SearchVideoViewModel.VideoItem>, Unit> {
    override fun invoke(it: List<SearchVideoViewModel.VideoItem>) {
        if (it.isEmpty()) {
            dialog.binding.contentState.setState(
                CommonStateLayout.State.NoContentState(
                    text = dialog.getString(com.dorbetia.live.base.R.string.live2_film_empty_search_result)
                )
            )
        } else {
            dialog.binding.contentState
                .setState(CommonStateLayout.State.ContentState)
            // The listener is set only after a non-empty result, so later load-more calls go to
            // loadMoreSearch.
            dialog.binding.refreshLayout
                .setOnLoadMoreListener(SearchLoadMoreListener(dialog))
            dialog.adapter.submitItems(it)
        }
        // Every result is tracked, labelled empty or non-empty, with an empty message.
        dialog.trackSearchResult(if (it.isEmpty()) "空" else "不为空", "")
    }
}
