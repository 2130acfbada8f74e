/*
 * Adds the account's diamond info to a buy result, which defaults to a new AccountDiamondItem
 * instead of null.
 */
package com.dorbetia.live.bean.gift

import com.dorbetia.live.base.bean.account.AccountDiamondItem
import com.google.gson.annotations.SerializedName

/**
 * 服务器主动返回的送礼数据
 */
class BuyResult : BaseBuyResult() {
    @SerializedName("account_info")
    var accountInfo: AccountDiamondItem? = AccountDiamondItem()
}
