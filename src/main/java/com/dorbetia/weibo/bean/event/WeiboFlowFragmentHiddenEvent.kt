/*
 * Event carrying one hidden flag, fixed when the object is built.
 */
package com.dorbetia.weibo.bean.event

class WeiboFlowFragmentHiddenEvent(
    val hidden: Boolean
) {
}
