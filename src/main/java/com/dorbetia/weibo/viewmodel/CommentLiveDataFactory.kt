/*
 * Returns a new, empty BaseLiveData for CommentResult values each time it is invoked.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.CommentResult

private object CommentLiveDataFactory : () -> BaseLiveData<CommentResult> {
    override fun invoke() = BaseLiveData<CommentResult>()
}
