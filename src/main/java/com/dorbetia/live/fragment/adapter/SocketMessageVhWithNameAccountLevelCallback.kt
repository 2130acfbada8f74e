/*
 * Runs once a level badge bitmap is created, telling the adapter to refresh spans for that account
 * level; the bitmap is not used here.
 */
package com.dorbetia.live.fragment.adapter

import android.graphics.Bitmap
import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.widget.dialog.fans.UserLevelViewCreatePopupWin

internal class SocketMessageVhWithNameAccountLevelCallback(private val adapter: SocketMessageAdapterKt) :
    UserLevelViewCreatePopupWin.Callback {
    override fun onBitmapCreated(accountLevel: AccountLevel, bitmap: Bitmap) {
        adapter.updateAccountLevelSpan(accountLevel)
    }
}
