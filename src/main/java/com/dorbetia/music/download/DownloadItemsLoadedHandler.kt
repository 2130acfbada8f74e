/*
 * Applies a loaded page of download items to the list screen, choosing between the empty state and
 * the content.
 */
package com.dorbetia.music.download

import com.dorbetia.live.base.R
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout

internal class DownloadItemsLoadedHandler(private val activity: DownloadListActivity) : (List<DownloadCacheItem>) -> Unit {
    override fun invoke(it: List<DownloadCacheItem>) {
        if (it.isEmpty()) {
            activity.binding.layoutState.setState(CommonStateLayout.State.NoContentState(false, activity.getString(R.string.live_music_download_empty)))
        } else {
            activity.musicAdapter.setItems(it)
            activity.binding.layoutState.setState(CommonStateLayout.State.ContentState)
        }
        // Runs in both branches; hasMore() decides whether the footer keeps offering load-more.
        activity.binding.refreshLayout.finish(activity.viewModel.hasMore())
    }
}
