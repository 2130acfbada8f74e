/*
 * Describes one entry in a share panel: a platform code taken from the companion constants, the
 * name shown under the icon, and a drawable resource id that ShareItemHolder loads with
 * setImageResource.
 */
package com.dorbetia.music.share

data class ShareItem(
    val sharePlatform: Int,
    val shareName: String,
    val shareIcon: Int
) {
    companion object {
        /** 微信好友 */
        const val SHARE_PLATFORM_WECHAT_CONTACT = 1
        /** 微信朋友圈 */
        const val SHARE_PLATFORM_WECHAT_CIRCLE = 2
        /** QQ好友 */
        const val SHARE_PLATFORM_QQ_CONTACT = 3
        /** QQ空间 */
        const val SHARE_PLATFORM_QQ_SPACE = 4
        /**
         * 微博
         */
        const val SHARE_PLATFORM_SINA = 5
        const val SHARE_PLATFORM_APP_CONTACT = 6
        /**
         * 复制链接
         */
        const val SHARE_PLATFORM_COPY_LINK = 7
        /**
         * 更多
         */
        const val SHARE_PLATFORM_MORE = 8
    }
}
