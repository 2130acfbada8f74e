/*
 * Brief account record holding an id, an avatar URL and a nickname, all defaulting to empty
 * strings.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both annotation sets map the JSON key account_id onto accountId, for Gson and kotlinx
 * serialization alike.
 */
@Serializable
data class SimpleAccountInfoV2Item(
    /**用户id*/
    @SerializedName("account_id")
    @SerialName("account_id")
    val accountId: String = "",
    /**用户头像，URL*/
    val icon: String = "",
    /**用户名*/
    val nickname: String = "",
)
