/*
 * Creates a new, empty BaseLiveData for WeiboSubCommentResult values on every call to invoke.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.WeiboSubCommentResult

private object CommentCommentListLiveDataFactory :
    () -> BaseLiveData<WeiboSubCommentResult> {
    override fun invoke() = BaseLiveData<WeiboSubCommentResult>()
}
