package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

/**
 * A page of the hot timeline. The next page is asked for with queryToken; the server sends "end"
 * after the last page. isRefresh is set by the caller: true for the first page.
 */
data class WeiboQueryListResult(
    val items: List<WeiboInfo>,
    @SerializedName("query_token") val queryToken: String,
) {
    var isRefresh: Boolean = false
}
