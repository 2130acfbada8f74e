package com.dorbetia.honour.decoration.bean

import com.google.gson.annotations.SerializedName

/**
 * The noble rank a decoration comes with: it is had by opening that noble, not bought with
 * diamonds.
 */
class NobleItem {
    /** 贵族等级 */
    @SerializedName("level")
    var level = 0

    /** 贵族名称 */
    @SerializedName("name")
    var name = ""
}
