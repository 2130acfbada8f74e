/*
 * Refreshes the adapter's rows for a room icon once Glide has delivered its bitmap; the bitmap
 * itself is not stored.
 */
package com.dorbetia.live.fragment.adapter

import android.graphics.Bitmap

import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.RoomIcon
import com.dorbetia.live.base.utils.GlideImageHelper

class RoomIconCallback(
    private val vhWithName: SocketMessageAdapterKt.VhWithName<*>,
    private val adapter: SocketMessageAdapterKt,
    private val icon: RoomIcon
) : GlideImageHelper.Callback() {
        override fun onResourceReady(resource: Bitmap, url: String) {
            L.d("SocketMessageAdapter") { "updateAccountIcons($url)" }
            // Unlike the account callback, the refresh is keyed by the icon's url, and it runs
            // posted on the UI thread.
            vhWithName.itemView.post { adapter.updateAccountIcons(icon.url) }
        }
    }
