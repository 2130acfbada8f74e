/*
 * One noble tier from the info endpoint, adding pricing and a benefit list to the shared base
 * item.
 */
package com.dorbetia.honour.noble.bean

import com.dorbetia.live.base.bean.NobleBaseInfoItem
import com.dorbetia.live.base.utils.exclusionStrategyGson
import com.google.gson.annotations.SerializedName

/**
 * Noble接口 etc. noble/info
 */
class NobleInfoItem : NobleBaseInfoItem() {
    @SerializedName("pay_info")
    var payInfo: NoblePayInfo = NoblePayInfo()
    /**
     * Gson reads the "benefits" key; the list stays empty when the key is absent.
     */
    var benefits: ArrayList<NobleBenefit> = arrayListOf()

    override fun toString(): String {
        return exclusionStrategyGson.toJson(this)
    }
}
