/*
 * Unread message count reported for one user type, mapped through Gson.
 */
package com.lorrelix.social.live

import com.google.gson.annotations.SerializedName

data class EasemobUnreadItem(
    @SerializedName("user_type")
    val userType: Int,
    @SerializedName("unread_cnt")
    val unreadCnt: Int,
)
