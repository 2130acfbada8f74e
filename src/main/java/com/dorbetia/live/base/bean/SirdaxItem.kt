package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName

/**
 * The social (Sirdax) account linked to a live account, as the "sirdax_info" of an account card;
 * null on the card when no social account is linked or it is hidden.
 */
class SirdaxItem {
    @SerializedName("uid")
    var suid: String = ""

    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("is_real")
    var isReal: Boolean = false

    @SerializedName("sex")
    var sex: Int = 0
}
