/*
 * Shows a loaded favorite list. An empty list gets the empty-favorites message. Otherwise the
 * adapter receives the items and the content state is shown. In both cases the refresh layout is
 * finished using the view model's more-data flag.
 */
package com.dorbetia.music.favorite

import com.dorbetia.live.base.R
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.network.api.AudioBaseItem

/**
 * 监听收藏列表改变
 */
internal class FavoriteListLoadedHandler(
    private val activity: FavoriteMusicActivity
) : (List<AudioBaseItem>) -> Unit {
    override fun invoke(it: List<AudioBaseItem>) {
        if (it.isEmpty()) {
            activity.binding.layoutState.setState(
                CommonStateLayout.State.NoContentState(
                    text = activity.getString(R.string.live_music_favorite_empty)
                )
            )
        } else {
            activity.musicAdapter.setItems(it)
            activity.binding.layoutState.setState(CommonStateLayout.State.ContentState)
        }

        activity.binding.refreshLayout.finish(activity.viewModel.hasMore())
        // When there is no more data, load-more is also forced into its no-more-data state.
        if (!activity.viewModel.hasMore()) {
            activity.binding.refreshLayout.forceFinishLoadMoreWithNoMoreData()
        }
    }
}
