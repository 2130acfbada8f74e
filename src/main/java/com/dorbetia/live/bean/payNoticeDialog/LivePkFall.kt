/*
 * PK notice content listing audience accounts and Diamond entries; each list accepts either a
 * plural or a singular JSON key, and its getter returns an empty list when Gson wrote null.
 */
package com.dorbetia.live.bean.payNoticeDialog

import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.annotations.SerializedName

class LivePkFall : PayNoticeContentBase() {
    /**
     * 主播
     */
    @SerializedName(
            value = "audiences",
            alternate = ["audience"]
    )
    var audiences: List<AccountItem> = emptyList()
        // Gson may leave the field null
        get() = field ?: emptyList()

    @SerializedName(
            value = "diamonds",
            alternate = ["diamond"]
    )
    var diamonds: List<Diamond> = emptyList()
        get() = field ?: emptyList()
}
