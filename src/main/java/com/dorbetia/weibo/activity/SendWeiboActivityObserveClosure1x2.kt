/*
 * Handles a publish error by ending publishing, toasting any non-empty server message, and
 * reporting the failure with a cause.
 */
package com.dorbetia.weibo.activity

import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.weibo.stat.WeiboSaUtil
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils

internal class SendWeiboActivityObserveClosure1x2(private val activity: SendWeiboActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.onPublishFinish()
        // The cause is the server code as text, so code 500 gives "500". Other errors get one of
        // two fixed labels, chosen by whether the network is connected.
        val cause = when(it){
            is ServerException -> {
                if (it.msg.isNotEmpty()){
                    ToastUtils.showShort(it.msg)
                }
                "${it.code}"
            }
            else -> {
                if (NetworkUtils.isConnected()) {
                    "其他原因"
                } else {
                    "无网络"
                }
            }
        }
        WeiboSaUtil.reportPostResult(activity.source, false, cause)

    }

}
