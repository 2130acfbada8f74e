package com.dorbetia.live.activity

/**
 * [ProfileActivity] 中的 tab
 */
enum class ProfileTab {
    /**
     * Declaration order matches the pager positions: 0 is Live and 1 is Weibo.
     */
    Live, // 主播页 tab
    Weibo // 微博 tab
}
