/*
 * Event wrapping a sent WeiboInfo, which may be null.
 */
package com.dorbetia.weibo.bean.event

import com.dorbetia.weibo.bean.WeiboInfo

class WeiboSendSuccessEvent(
    val weiboInfo: WeiboInfo?
) {
}
