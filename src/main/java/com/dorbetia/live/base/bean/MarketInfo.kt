package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName

/**
 * The store links of the app per Android market, parsed from the "markets" json of the server
 * config; a market without a link is null or empty.
 */
class MarketInfo {
    @SerializedName("oppo")
    var oppo: String? = null

    @SerializedName("vivo")
    var vivo: String? = null

    @SerializedName("xiaomi")
    var xiaomi: String? = null

    @SerializedName("huawei")
    var huawei: String? = null

    @SerializedName("yingyongbao")
    var yingyongbao: String? = null
}
