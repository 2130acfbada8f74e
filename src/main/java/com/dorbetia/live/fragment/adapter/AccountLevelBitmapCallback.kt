/*
 * Forwards a finished account-level bitmap to the adapter, which refreshes the spans that show
 * that level; the bitmap argument is ignored here.
 */
package com.dorbetia.live.fragment.adapter

import android.graphics.Bitmap

import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.widget.dialog.fans.UserLevelViewCreatePopupWin

/**
 * bitmap 渲染完成后, 直接调用更新刷新
 */
class AccountLevelBitmapCallback(private val adapter: SocketMessageAdapterKt) : UserLevelViewCreatePopupWin.Callback {
    override fun onBitmapCreated(accountLevel: AccountLevel, bitmap: Bitmap) {
        adapter.updateAccountLevelSpan(accountLevel)
    }
}
