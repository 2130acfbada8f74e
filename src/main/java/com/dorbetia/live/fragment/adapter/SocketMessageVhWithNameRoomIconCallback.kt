/*
 * Runs when a room icon bitmap loads: it logs the loaded url, then on the holder view's UI thread
 * asks the adapter to refresh icons keyed by the stored icon's url, not the callback's url.
 */
package com.dorbetia.live.fragment.adapter

import android.graphics.Bitmap
import com.dorbetia.live.base.bean.room.RoomIcon
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.live.base.utils.LogManager

internal class SocketMessageVhWithNameRoomIconCallback(
    private val vh: SocketMessageAdapterKt.VhWithName<*>,
    private val adapter: SocketMessageAdapterKt,
    private val icon: RoomIcon,
) :
    GlideImageHelper.Callback() {
    override fun onResourceReady(bitmap: Bitmap, url: String) {
        LogManager.d(
            "SocketMessageAdapter",
            "updateAccountIcons($url)",
        )
        vh.itemView.post {
            adapter.updateAccountIcons(icon.url)
        }
    }
}
