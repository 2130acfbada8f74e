/*
 * Holds string constants that name share entry sources, and exposes the WeChat, Weibo and QQ app
 * ids taken from the base configuration.
 */
package com.dorbetia.live.share

import com.dorbetia.live.base.wechat.ShareConfig
import com.dorbetia.live.base.wechat.WeChatUtils

object ShareConfigUtils {

    const val SOURCE_LIVE_BOTTOM = "直播间底部按钮"
    const val SOURCE_LIVE_H5 = "h5"
    const val SOURCE_LIVE_END = "直播结束页上方入口"
    const val SOURCE_LIVE_OFFICIAL = "官方频道"

    //直播间相关入口
    const val SOURCE_LIVE_COMMON_SCREEN = "公屏中分享入口"
    const val SOURCE_LIVE_RED_PAPER = "领红包弹窗"
    const val SOURCE_LIVE_MILLION_CAR = "百万豪车"
    const val SOURCE_LIVE_PARTY = "聚会模式邀请观众空列表入口"
    const val SOURCE_OTHER = "其他"

    /**
     * Each id is read through a getter on every access rather than captured when the object is
     * initialised, so it always reflects the current value in WeChatUtils or ShareConfig.
     */
    val wechatAppId: String
        get() {
            return WeChatUtils.appId
        }

    val weiBoAppId: String
        get() {
            return ShareConfig.weiBoAppId
        }

    val qqAppId: String
        get() {
            return ShareConfig.qqAppId
        }
}
