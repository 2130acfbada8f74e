/*
 * Gson result holding the list under "users"; it stays null when the key is absent.
 */
package com.im.entity

import com.dorbetia.live.base.entity.UserInfoItem
import com.google.gson.annotations.SerializedName

class UserInfoBatchResult {
    @SerializedName("users")
    var users: List<UserInfoItem>? = null
}
