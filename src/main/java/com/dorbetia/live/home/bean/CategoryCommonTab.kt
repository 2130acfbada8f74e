/*
 * Describes a category tab by position, name, icon URLs and a type code matched against the
 * companion constants.
 */
package com.dorbetia.live.home.bean

import com.google.gson.annotations.SerializedName

class CategoryCommonTab {
    var position: Int = 0
    /*
     * 1: 推荐，2：同城，3：关注
     */
    var type: Int = 0
    var name: String = ""
    var icon: String = ""
    /**
     * Gson reads this from the JSON key selected_icon.
     */
    @SerializedName("selected_icon")
    var selectIcon: String = ""

    companion object {
        const val TYPE_RECOMMEND = 1
        const val TYPE_LBS = 2
        const val TYPE_FOLLOW = 3
    }
}
