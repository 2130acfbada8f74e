/*
 * Gson-mapped result of a noble diamond payment, holding ori_diamonds and the account's diamond
 * balance. toString renders the whole object as JSON.
 */
package com.dorbetia.live.bean.noble

import com.dorbetia.live.bean.gift.AccountDiamondItem
import com.dorbetia.live.base.utils.getDisableHtmlGson
import com.google.gson.annotations.SerializedName

import io.reactivex.Observable

class NobleDiamondPayResult {
    @SerializedName("ori_diamonds")
    var oriDiamonds = 0

    @SerializedName("account_info")
    var accountInfo: AccountDiamondItem? = null
    /**
     * Uses the Gson from getDisableHtmlGson, so the nested account_info is serialized too.
     */
    override fun toString(): String {
        if ((this as Any) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        } else {
            return getDisableHtmlGson().toJson(this)
        }
    }
}
