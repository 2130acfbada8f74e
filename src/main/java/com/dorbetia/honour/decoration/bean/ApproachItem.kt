/*
 * Gson-mapped record for one approach (entry effect) decoration, with snake_case JSON keys bound
 * through SerializedName. DecorationStoreItem.from copies a subset of it and leaves out canBuy,
 * joinShow, nobleName and level.
 */
package com.dorbetia.honour.decoration.bean

import com.google.gson.annotations.SerializedName

class ApproachItem {
    companion object {
        const val TYPE_COMMON = 0
        const val TYPE_MILLION_CAR = 1 // 是否百万坐驾
    }

    var id = 0
    var sort = 0

    @SerializedName("decor_id")
    var decorId = 0

    @SerializedName("is_show")
    var isShow = false

    @SerializedName("can_buy")
    var canBuy = false

    var price = 0

    @SerializedName("original_price")
    var originalPrice = 0

    /**
     * Read from approach_type. DecorationStoreItem.from forwards it as approachType, whose own
     * default is TYPE_COMMON.
     */
    @SerializedName("approach_type")
    var type = 0

    @SerializedName("day_count")
    var dayCount = 0

    @SerializedName("expire_at")
    var expireAt = 0

    @SerializedName("join_show")
    var joinShow = ""

    var cover = ""
    var img = ""
    var name = ""
    var source = ""
    var tag = ""
    var noble: NobleItem? = null
    @SerializedName("noble_name")
    var nobleName: String = ""

    // h5 图片
    var bgUrl: String = ""
    var iconUrl: String = ""
    var level = 0
}
