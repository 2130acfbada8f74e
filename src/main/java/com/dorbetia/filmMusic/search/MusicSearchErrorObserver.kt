/*
 * Handles a failed music search by ending the refresh layout's loading, and shows the no-network
 * state only when the failure did not come from loading more.
 */
package com.dorbetia.filmMusic.search

import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout

class MusicSearchErrorObserver(private val fragment: SearchMusicFragment) : (Throwable)->Unit{
    override fun invoke(throwable: Throwable) {
        fragment.binding.refreshLayout.finish()
        if (!fragment.viewModel.isLoadMoreMusic) {
            fragment.binding.layoutState.setState(CommonStateLayout.State.NoNetworkState())
        }
    }
}
