/*
 * Gson-mapped fan reward: a count, name, icon and an experience ratio that defaults to 1.
 */
package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName

class FansTaskFansReward {
    var num = 0
    var name = ""
    var icon = ""

    @SerializedName("exp_ratio")
    var expRatio = 1f
}
