/*
 * Calls the api's preComment for one weibo id; PreCommentAction hands execute to
 * safeApiCallServer.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.weibo.bean.WeiboEmpty

internal class PreCommentRequest(
    private val viewModel: WeiboViewModel,
    private val weiboId: Long
) {
    suspend fun execute(): ZpServerResult<WeiboEmpty> = viewModel.api.preComment(weiboId)
}
