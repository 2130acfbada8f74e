/*
 * Each invoke returns its own empty BaseLiveData for WeiboListResult values, separate from others.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.WeiboListResult

private object HotTimelineLiveDataFactory : () -> BaseLiveData<WeiboListResult> {
    override fun invoke() = BaseLiveData<WeiboListResult>()
}
