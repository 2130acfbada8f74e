/*
 * Applies a loaded list to the fragment: a non-empty list shows the content and fills the adapter,
 * an empty one shows the empty panel, and either way the refresh layout finishes.
 */
package com.dorbetia.music.profile

import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout

internal class ProfileMusicListLoadedHandler(private val fragment: ProfileMusicTabFragment) : (List<ProfileMusicTabModel.MusicData>) -> Unit {
    override fun invoke(it: List<ProfileMusicTabModel.MusicData>) {
        if (it.isNotEmpty()) {
            fragment.binding.layoutState.setState(CommonStateLayout.State.ContentState)
            fragment.musicAdapter.setItems(it)
        } else {
            fragment.setEmptyPanel()
        }
        fragment.binding.refreshLayout.finish(fragment.viewModel.isHasMore())
        // When there are no more pages, load-more is also forced closed.
        if (!fragment.viewModel.isHasMore()) {
            fragment.binding.refreshLayout.forceFinishLoadMoreWithNoMoreData()
        }
    }
}
