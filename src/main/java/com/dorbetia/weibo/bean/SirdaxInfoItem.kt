/*
 * Gson bean in which the JSON uid key fills suid, alongside nickname, icon, an is_real flag and an
 * integer sex.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

class SirdaxInfoItem {
    @SerializedName("uid")
    var suid = ""
    var nickname: String? = null
    var icon: String? = null
    @SerializedName("is_real")
    var isReal = false
    var sex = 0
}
