/*
 * Runs the pre-send weibo request and delivers its possibly null result to a callback.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.network.client.HttpResult
import com.dorbetia.weibo.bean.WeiboPreSendWeiboResult

internal suspend fun WeiboViewModel.preSendWeiboRsp() = api.preSendWeibo()


internal fun WeiboViewModel.preSendWeiboCallback(
    callback: (HttpResult<WeiboPreSendWeiboResult>?) -> Unit,
    rsp: HttpResult<WeiboPreSendWeiboResult>?
) {
    callback(rsp)
    // Reset after the callback runs, so the callback still sees checking in progress.
    isInChecking = false
}
