/*
 * Gift task that Gson fills, mapping snake_case JSON keys to fields; status has no annotation, so
 * it is read under its own name.
 */
package com.dorbetia.live.fansclub.bean

import com.google.gson.annotations.SerializedName

class FansTask {
    @SerializedName("gift_id")
    var giftId = 0

    @SerializedName("gift_name")
    var giftName = ""

    @SerializedName("gift_icon")
    var giftIcon = ""

    @SerializedName("gift_exp")
    var giftExp = 0

    @SerializedName("gift_num")
    var giftNum = 0

    @SerializedName("total_exp")
    var totalExp = 0

    var status = 0

    /**
     * Tasks are equal when giftId and giftName match, and hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return (other as? FansTask)?.let {
            !(it.giftId != giftId || it.giftName != giftName)
        } ?: false
    }

    override fun hashCode(): Int {
        return giftId * 31 + giftName.hashCode()
    }
}
