/*
 * Callback run after an unblock request that clears the account's blocked flag and shows a toast
 * naming the account.
 */
package com.dorbetia.weibo

import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.toast
import com.dorbetia.weibo.bean.WeiboAccountInfo

class UnblockResultCallback(private val info: WeiboAccountInfo) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        info.inMyBlack = false
        toast(
            R.string.live2_remove_black_list_tips.getString2("{nickname}" to info.nickname)
        )
    }
}
