/*
 * Creates a new, empty BaseLiveData holding a list of WeiboGuessYouLikeItem on every invoke.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.WeiboGuessYouLikeItem

private object GuessLiveDataFactory :
    () -> BaseLiveData<List<WeiboGuessYouLikeItem>> {
    override fun invoke() = BaseLiveData<List<WeiboGuessYouLikeItem>>()
}
