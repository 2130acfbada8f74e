/*
 * Carries one page of block-list users read by Gson; hasMore stays true when the key is absent.
 */
package com.dorbetia.live.bean

import com.dorbetia.live.base.entity.UserInfoItem
import com.google.gson.annotations.SerializedName

class QueryBlockListResult {
    @SerializedName("black_users")
    var blackUsers: List<UserInfoItem>? = null

    @SerializedName("has_more")
    var hasMore: Boolean = true
}
