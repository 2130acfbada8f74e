/*
 * Holds one page of posts, a has_more flag and the page index that page belongs to.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

data class WeiboListResult(
    val items: List<WeiboInfo>,
    @SerializedName("has_more") val hasMore: Boolean,
    var pageIndex: Int
)
