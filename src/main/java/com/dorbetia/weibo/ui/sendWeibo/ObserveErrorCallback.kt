/*
 * Handles a failed publish by ending the activity's publish state and reporting the failure with a
 * reason.
 */
package com.dorbetia.weibo.ui.sendWeibo

import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.weibo.stat.WeiboSaUtil
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils

class ObserveErrorCallback(private val activity: SendWeiboActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.onPublishFinish()
        // Server errors report their code as the reason; a non-empty message is also toasted.
        val reason = if (error is ServerException) {
            if (error.msg.isNotEmpty()) {
                ToastUtils.showShort(error.msg)
            }
            error.code.toString()
        } else {
            // Other errors are labelled by network connectivity.
            if (NetworkUtils.isConnected()) {
                "其他原因"
            } else {
                "无网络"
            }
        }

        WeiboSaUtil.reportPostResult(
            activity.source,
            false,
            reason
        )
    }
}
