/*
 * Holds the content and target of a link to share, and maps its scene code to a WeChat scene.
 */
package com.dorbetia.live.bean.kinoBridge

import com.dorbetia.live.base.wechat.WXScene

data class ShareLink(
    val title: String = "",
    val subTitle: String = "",
    val url: String = "",
    val thumbnail: String = "",
    val type: Int = 1,
    val scene: Int = -1
) {
    /**
     * Converts the stored integer on each call; the default scene of -1 is passed to toWxScene as
     * it is.
     */
    fun getWxScene() = WXScene.toWxScene(scene)
}
