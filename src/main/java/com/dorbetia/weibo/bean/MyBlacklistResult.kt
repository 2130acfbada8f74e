/*
 * One page of blacklisted accounts, with page, pageSize and a hasMore flag.
 */
package com.dorbetia.weibo.bean

class MyBlacklistResult(
    val items: List<WeiboBlacklistAccount>,
    val hasMore: Boolean,
    val page: Int,
    val pageSize: Int
)
