package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

class ModifyHistoryResult {
    // Gson may leave the field null despite the declared type
    @SerializedName("used_names")
    var usedNames: List<String> = emptyList()
        get() = field ?: emptyList()
    /**
     * Remaining chances read as 0 when the server omits them.
     */
    @SerializedName("name_chance")
    var nameChance: Int = 0
    @SerializedName("icon_chance")
    var iconChance: Int = 0
    /**
     * msg stays empty when the server omits it.
     */
    var msg: String = ""
}
