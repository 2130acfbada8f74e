/*
 * Creates a new BaseLiveData carrying Long values on each invoke.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData

private object DeleteCommentLiveDataFactory : () -> BaseLiveData<Long> {
    override fun invoke() = BaseLiveData<Long>()
}
