package com.dorbetia.live.bean.buy

import com.dorbetia.live.base.bean.account.AccountDiamondItem
import com.dorbetia.live.bean.payNoticeDialog.Reward
import com.google.gson.annotations.SerializedName

class BuyAnythingResult {
    /**
     * Stays null when the response has no account_info key.
     */
    @SerializedName("account_info")
    var accountInfo: AccountDiamondItem? = null

    // Gson may leave this null, so fall back to an empty list
    val rewards: List<Reward> = emptyList()
        get() = field ?: emptyList()
}
