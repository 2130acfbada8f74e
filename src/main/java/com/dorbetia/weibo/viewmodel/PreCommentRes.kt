/*
 * Calls preComment on the model's api for weiboId and returns its HttpResult unchanged.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.network.client.HttpResult
import com.dorbetia.weibo.bean.WeiboEmpty

internal suspend fun preCommentRes(model: WeiboViewModel, weiboId: Long): HttpResult<WeiboEmpty> {
    return model.api.preComment(weiboId)
}
