/*
 * Delivers a pre-send response to its callback and only afterwards clears the view model's
 * isInChecking flag, so the flag stays set while the callback runs.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.weibo.bean.WeiboPreSendWeiboResult

internal class PreSendWeiboCallback(
    private val callback: (rsp: ZpServerResult<WeiboPreSendWeiboResult>) -> Unit,
    private val rsp: ZpServerResult<WeiboPreSendWeiboResult>,
    private val viewModel: WeiboViewModel
) {
    fun execute() {
        callback(rsp)
        viewModel.isInChecking = false
    }
}
