/*
 * Reacts to a failed favorite-list load by always stopping the refresh layout's indicator.
 */
package com.dorbetia.music.favorite

import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout

/**
 * 加载收藏列表报错
 */
internal class FavoriteListLoadErrorHandler(
    private val activity: FavoriteMusicActivity
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.binding.refreshLayout.finish()
        // A failed load-more keeps the items already shown, so the no-network state is set only
        // when it is not a load-more request.
        if (!activity.viewModel.isLoadMore()) {
            activity.binding.layoutState.setState(CommonStateLayout.State.NoNetworkState())
        }
    }
}
