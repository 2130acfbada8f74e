/*
 * Shows a long generic network-error toast when removing a favorite fails, without using the error
 * itself.
 */
package com.dorbetia.music.favorite

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.R

/**
 * 取消收藏失败回调
 */
internal class RemoveFavoriteFailureToast(
    private val activity: FavoriteMusicActivity
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Toasty.showLong(activity.getString(R.string.live_network_request_error))
    }
}
