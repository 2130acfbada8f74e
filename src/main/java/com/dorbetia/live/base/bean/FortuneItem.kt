/*
 * Gson model for a diamond-count entry with icon, name and description; JSON keys that are absent
 * leave the zero or empty defaults.
 */
package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName

class FortuneItem {

    var diamonds = 0

    @SerializedName("required_diamonds")
    var requiredDiamonds = 0

    @SerializedName("total_diamonds")
    var totalDiamonds = 0

    var icon = ""

    var name = ""

    var desc = ""

}
