/*
 * Gson model for a page of the block list; blackUsers may be null.
 */
package com.dorbetia.live.base.entity

import com.google.gson.annotations.SerializedName

/**
 * 黑名单：查询黑名单返回
 */
class QueryBlockListResult {
    @SerializedName("has_more")
    var hasMore = true

    @SerializedName("black_users")
    var blackUsers: List<UserInfoItem>? = null
}
