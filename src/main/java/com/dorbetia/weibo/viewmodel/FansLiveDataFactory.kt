/*
 * Supplies a new, empty BaseLiveData for follow list results on every invocation.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.WeiboFollowListResult

internal object FansLiveDataFactory : () -> BaseLiveData<WeiboFollowListResult> {
    override fun invoke(): BaseLiveData<WeiboFollowListResult> {
        return BaseLiveData()
    }

}
