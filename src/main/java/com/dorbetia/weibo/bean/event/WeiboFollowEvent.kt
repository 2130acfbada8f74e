/*
 * Event wrapping a WeiboFollowResult that is fixed at construction.
 */
package com.dorbetia.weibo.bean.event

import com.dorbetia.weibo.bean.WeiboFollowResult

class WeiboFollowEvent(
    val res: WeiboFollowResult
) {
}
