package com.dorbetia.live.base.wechat

/**
 * 微信分享类型
 * 缺少了收藏类型
 */
object WeChatShareType {
    /**
     * session
     */
    const val SESSION = 1

    /**
     * timeline
     */
    const val TIMELINE = 2
}
