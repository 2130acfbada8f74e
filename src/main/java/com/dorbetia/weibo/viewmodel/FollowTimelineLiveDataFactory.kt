/*
 * Creates a new, empty BaseLiveData for WeiboListResult values each time invoke is called.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.WeiboListResult

private object FollowTimelineLiveDataFactory : () -> BaseLiveData<WeiboListResult> {
    override fun invoke() = BaseLiveData<WeiboListResult>()
}
