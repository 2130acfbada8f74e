package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

/**
 * One page of an account list (follows, fans, blacklist) as the server sends it; list may be
 * missing, so callers fall back to an empty list.
 */
class WeiboAccountPageResult<T> {
    @SerializedName("list")
    var list: List<T>? = null

    @SerializedName("has_more")
    var hasMore: Boolean = false
}
