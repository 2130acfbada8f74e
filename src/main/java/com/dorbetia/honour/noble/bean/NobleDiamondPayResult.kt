/*
 * Holds the server's reply to buying a noble tier with diamonds: the updated account info and the
 * diamond count before payment.
 */
package com.dorbetia.honour.noble.bean

import com.dorbetia.live.base.bean.account.AccountDiamondItem
import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.gson.annotations.SerializedName

/**
 * 使用钻石购买Noble的数据
 */
class NobleDiamondPayResult {
    /**
     * Stays null when the reply has no account_info.
     */
    @SerializedName("account_info")
    var accountInfo: AccountDiamondItem? = null

    /**
     * 支付前钻石数量, 非赠送开通后需要减去的数量
     */
    @SerializedName("ori_diamonds")
    var oriDiamonds: Int = 0

    /**
     * Prints the whole object as JSON through disableHtmlGson.
     */
    override fun toString(): String {
        return disableHtmlGson.toJson(this)
    }
}
