/*
 * Gson-mapped record of remaining name and icon change chances, previously used names and an
 * optional message.
 */
package com.dorbetia.setting.bean.account

import com.google.gson.annotations.SerializedName

class AccountModifyHistory {
    @SerializedName("name_chance")
    var nameChance: Int = 0

    @SerializedName("icon_chance")
    var iconChance: Int = 0

    /**
     * 已经使用过的名称
     */
    @SerializedName("used_names")
    var usedNames: List<String> = emptyList()

    var msg: String? = null
}
