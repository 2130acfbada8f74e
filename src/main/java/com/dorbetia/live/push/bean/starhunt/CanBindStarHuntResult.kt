/*
 * Gson fills these from is_can_bind and left_seconds; absent keys leave false and zero.
 */
package com.dorbetia.live.push.bean.starhunt

import com.google.gson.annotations.SerializedName

class CanBindStarHuntResult {
    @SerializedName("is_can_bind")
    var isCanBind = false //是否可以绑定主播

    @SerializedName("left_seconds")
    var leftSeconds: Long = 0
}
