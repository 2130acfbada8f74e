/*
 * Gson-mapped record for one headdress decoration. It repeats ApproachItem's common fields but has
 * no approach type, noble data or urls. DecorationStoreItem.from copies every field except canBuy.
 */
package com.dorbetia.honour.decoration.bean

import com.google.gson.annotations.SerializedName

class HeaddressItem  {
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

    @SerializedName("day_count")
    var dayCount = 0

    @SerializedName("expire_at")
    var expireAt = 0

    var cover = ""
    var img = ""
    var name = ""
    var source = ""
    var tag: String = ""
}
