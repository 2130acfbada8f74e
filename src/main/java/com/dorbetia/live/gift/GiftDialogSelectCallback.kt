/*
 * Function object given to the receiver picker; each chosen AccountItem is forwarded to the
 * fragment together with a fixed source label.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.base.bean.room.AccountItem

/**
 * 选择送礼对象弹窗回调
 */
internal class GiftDialogSelectCallback(private val fragment: GiftDialogFragment) :
    (AccountItem) -> Unit {
    override fun invoke(ac: AccountItem) {
        fragment.updateGiftReceiver(ac, "GiftSelectReceiverDialog-选择送礼对象")
    }
}
