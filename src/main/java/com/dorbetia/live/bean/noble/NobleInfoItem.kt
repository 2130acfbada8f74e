/*
 * Extends the base noble info with pay_info pricing and a benefit list. Both are created non-null,
 * so callers can read them even when the JSON omits them.
 */
package com.dorbetia.live.bean.noble

import com.dorbetia.live.base.bean.NobleBaseInfoItem
import com.dorbetia.live.base.utils.getExclusionStrategyGson
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import io.reactivex.Observable

class NobleInfoItem : NobleBaseInfoItem() {
    @SerializedName("pay_info")
    var payInfo = NoblePayInfo()
    var benefits = ArrayList<NobleBenefit>()
    /**
     * Fields excluded by the getExclusionStrategyGson strategy are left out of this JSON.
     */
    override fun toString(): String {
        val gson: Gson = getExclusionStrategyGson()
        if ((this as Any) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        return gson.toJson(this)
    }
}
