/*
 * Holds one page of follow-list accounts with its page number, page size and a has-more flag.
 */
package com.dorbetia.weibo.bean

class WeiboFollowListResult(
    val items: List<WeiboAccountInfo>,
    val hasMore: Boolean,
    val page: Int,
    val pageSize: Int
)
