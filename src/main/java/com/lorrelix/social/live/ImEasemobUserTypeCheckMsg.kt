/*
 * Gson model splitting usernames into visible and invisible lists, each empty when its key is
 * absent.
 */
package com.lorrelix.social.live

import com.google.gson.annotations.SerializedName

data class ImEasemobUserTypeCheckMsg(
    @SerializedName("visible_usernames")
    val visible: List<String> = emptyList(),
    @SerializedName("invisible_usernames")
    val invisible: List<String> = emptyList()
)
