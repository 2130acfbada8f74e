/*
 * Creates a new, empty BaseLiveData for WeiboCommentResult values on every invoke call.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.WeiboCommentResult

private object CommentListLiveDataFactory :
    () -> BaseLiveData<WeiboCommentResult> {
    override fun invoke() = BaseLiveData<WeiboCommentResult>()
}
