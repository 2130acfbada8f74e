/*
 * Handles a failed load: ends the refresh indicator and, for a first load only, shows the
 * empty-download state.
 */
package com.dorbetia.music.download

import com.dorbetia.live.base.R
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout

internal class DownloadItemsLoadErrorHandler(private val activity: DownloadListActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.binding.refreshLayout.finish()
        // A failed load-more keeps the rows already on screen.
        if (!activity.viewModel.isLoadMore) {
            activity.binding.layoutState.setState(CommonStateLayout.State.NoContentState(false, activity.getString(R.string.live_music_download_empty)))
        }
    }
}
