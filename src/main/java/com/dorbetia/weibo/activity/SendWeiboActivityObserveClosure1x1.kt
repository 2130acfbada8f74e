/*
 * Forwards a publish result to the activity, first ending publishing with its success flag, then
 * passing the whole result.
 */
package com.dorbetia.weibo.activity

import com.dorbetia.weibo.bean.SendWeiboResult

internal class SendWeiboActivityObserveClosure1x1(private val activity: SendWeiboActivity) : (SendWeiboResult) -> Unit {
    override fun invoke(it: SendWeiboResult) {
        activity.onPublishFinish(it.success)
        activity.onPublishSuccess(it)
    }
}
