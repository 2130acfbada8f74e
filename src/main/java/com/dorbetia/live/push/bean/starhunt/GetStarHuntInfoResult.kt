/*
 * Wraps the info key; starHuntInfo stays null when the key is absent.
 */
package com.dorbetia.live.push.bean.starhunt

import com.google.gson.annotations.SerializedName

class GetStarHuntInfoResult {
    @SerializedName("info")
    var starHuntInfo: StarHuntInfo? = null
}
