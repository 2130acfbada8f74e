/*
 * Refreshes one account's rows in the adapter once Glide has delivered that account's icon bitmap;
 * the bitmap itself is not stored here.
 */
package com.dorbetia.live.fragment.adapter

import android.graphics.Bitmap

import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.GlideImageHelper

class AccountIconCallback(
    private val vhWithName: SocketMessageAdapterKt.VhWithName<*>,
    private val adapter: SocketMessageAdapterKt,
    private val accountId: String
) : GlideImageHelper.Callback() {
        override fun onResourceReady(resource: Bitmap, url: String) {
            L.d("SocketMessageAdapter") { "updateAccountIcons($url)" }
            // Posting to the row's view runs the refresh on the UI thread, keyed by account id.
            vhWithName.itemView.post { adapter.updateAccount(accountId) }
        }
    }
