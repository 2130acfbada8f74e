/*
 * Runs when an account icon bitmap finishes loading: it logs the url, then asks the adapter to
 * refresh entries for the stored account id.
 */
package com.dorbetia.live.fragment.adapter

import android.graphics.Bitmap
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.live.base.utils.LogManager

internal class SocketMessageVhWithNameAccountIconCallback(
    private val vh: SocketMessageAdapterKt.VhWithName<*>,
    private val adapter: SocketMessageAdapterKt,
    private val accountId: String,
) :
    GlideImageHelper.Callback() {
    override fun onResourceReady(bitmap: Bitmap, url: String) {
        LogManager.d(
            "SocketMessageAdapter",
            "updateAccountIcons($url)",
        )
        // Posting runs the adapter update on the view's UI thread, after this callback returns.
        vh.itemView.post {
            adapter.updateAccount(accountId)
        }
    }
}
