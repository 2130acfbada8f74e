/*
 * Serializable badge data whose fields default to empty strings; the kotlinx and Gson annotations
 * map the same snake_case keys onto each field.
 */
package com.dorbetia.live.base.bean.account

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OfficialCertification {
    var icon: String = ""
    @SerialName("toast_text")
    @SerializedName("toast_text")
    var toastText: String = ""
    @SerialName("guild_name")
    @SerializedName("guild_name")
    var guildName: String = ""
}
