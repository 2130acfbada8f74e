/*
 * Ends the activity's publish state with the result's success flag, then always hands the result
 * to onPublishSuccess.
 */
package com.dorbetia.weibo.ui.sendWeibo

import com.dorbetia.weibo.bean.SendWeiboResult

class ObserveSendResultCallback(private val activity: SendWeiboActivity) : (SendWeiboResult) -> Unit {
    override fun invoke(result: SendWeiboResult) {
        activity.onPublishFinish(result.success)
        activity.onPublishSuccess(result)
    }
}
