/*
 * Passes loading changes to the fragment's loading action, except while the view model is loading
 * more.
 */
package com.dorbetia.music.profile

import com.dorbetia.common.onLoadingAction

internal class ProfileMusicLoadingHandler(private val fragment: ProfileMusicTabFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        if (!fragment.viewModel.isLoadMore) {
            fragment.onLoadingAction(loading)
        }
    }
}
