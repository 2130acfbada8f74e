/*
 * Holds one noble tier's display data, decodable from JSON by either Gson or
 * kotlinx.serialization, because both annotation sets map the same snake_case keys onto the
 * renamed properties.
 */
package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class NobleBaseInfoItem {
    /**
     * Six tier numbers, 1 through 6, declared as plain vals rather than const.
     */
    companion object{
        val LEVEL_1 = 1
        val LEVEL_2 = 2
        val LEVEL_3 = 3
        val LEVEL_4 = 4
        val LEVEL_5 = 5
        val LEVEL_6 = 6
    }
    var icon: String  = ""
    var name: String = ""
    var desc: String = ""
    var level: Int = 0
    var mount: NobleMountItem? = null
    @SerializedName("icon_background")
    @SerialName("icon_background")
    var decorateBg: String = ""
    @SerializedName("icon_border")
    @SerialName("icon_border")
    var decorateFrame: String = ""
    @SerializedName("comment_color")
    @SerialName("comment_color")
    var commonColor: String? = null
    @SerializedName("left_days")
    @SerialName("left_days")
    var leftDays: Int = 0
}
