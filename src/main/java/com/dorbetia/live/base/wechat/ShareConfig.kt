/*
 * Resolves the app IDs used for sharing. The WeChat ID mirrors whatever WeChatUtils.init last
 * registered, while the QQ and Weibo IDs are picked from DevConstants.FLAVOR, giving an empty
 * string for any other flavor.
 */
package com.dorbetia.live.base.wechat

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor

object ShareConfig {
    /**
     * This getter is read on every access, so it stays empty until WeChatUtils.init has run with a
     * non-empty ID.
     */
    val wechatAppId get() = WeChatUtils.appId

    /**
     * QQ APP_ID
     */
    val qqAppId get() = when (DevConstants.FLAVOR) {
        Flavor.Live -> LIVE_QQ_SHARE_APP_ID
        Flavor.Sahna -> SAHNA_QQ_SHARE_APP_ID
        else -> ""
    }

    /**
     * 微博APP_ID
     */
    val weiBoAppId get() = when (DevConstants.FLAVOR) {
        Flavor.Live -> LIVE_WEIBO_SHARE_APP_ID
        Flavor.Sahna -> SAHNA_WEIBO_SHARE_APP_ID
        else -> ""
    }

    private const val LIVE_QQ_SHARE_APP_ID = "LIVE_QQ_APP_ID_PLACEHOLDER"
    private const val LIVE_WEIBO_SHARE_APP_ID = "LIVE_WEIBO_APP_ID_PLACEHOLDER"

    private const val SAHNA_QQ_SHARE_APP_ID = "SAHNA_QQ_APP_ID_PLACEHOLDER"
    private const val SAHNA_WEIBO_SHARE_APP_ID = "SAHNA_WEIBO_APP_ID_PLACEHOLDER"

}
