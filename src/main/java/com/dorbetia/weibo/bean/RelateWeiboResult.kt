/*
 * Holds one Gson-parsed page of related-weibo items, whose has_more key maps to hasMore, plus a
 * writable pageIndex.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

data class RelateWeiboResult(
        val items: List<RelateWeiboInfo>,
        @SerializedName("has_more")
        val hasMore: Boolean,
        var pageIndex: Int,
)
