/*
 * Shows a long toast after a favorite is removed, passing the removed item's name for the {music}
 * placeholder in the success text.
 */
package com.dorbetia.music.favorite

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.R
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.network.api.AudioBaseItem

/**
 * 取消收藏成功回调
 */
internal object RemoveFavoriteSuccessToast : (AudioBaseItem) -> Unit {
    override fun invoke(it: AudioBaseItem) {
        Toasty.showLong(
            getString2(
                R.string.live_music_favorite_remove_success,
                "{music}" to it.name
            )
        )
    }
}
