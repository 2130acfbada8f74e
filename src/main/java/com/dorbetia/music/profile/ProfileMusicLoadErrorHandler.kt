/*
 * Ends the refresh on a load failure and shows the no-network state only when not loading more, so
 * a failed page append keeps the current screen.
 */
package com.dorbetia.music.profile

import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout

internal class ProfileMusicLoadErrorHandler(private val fragment: ProfileMusicTabFragment) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        fragment.binding.refreshLayout.finish()
        if (!fragment.viewModel.isLoadMore) {
            fragment.binding.layoutState.setState(CommonStateLayout.State.NoNetworkState())
        }
    }
}
