/*
 * Callback run after a block request: it marks the account as blocked, shows a toast naming it,
 * clears its followed flag and tells the activity the follow state changed.
 */
package com.dorbetia.weibo

import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.toast
import com.dorbetia.weibo.bean.WeiboAccountInfo

class BlockResultCallback(private val info: WeiboAccountInfo, private val activity: WeiboAccountInfoActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        info.inMyBlack = true
        toast(
            R.string.live2_pulled_black_success.getString2("{nickname}" to info.nickname)
        )
        info.isFollowed = false
        activity.onFollowChange()
    }
}
