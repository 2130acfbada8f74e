/*
 * Creates a new, empty BaseLiveData of Long and Boolean pairs per invoke.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData

private object LikeCommentLiveDataFactory : () -> BaseLiveData<Pair<Long, Boolean>> {
    override fun invoke() = BaseLiveData<Pair<Long, Boolean>>()
}
