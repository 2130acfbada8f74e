/*
 * Each invoke returns a separate, empty BaseLiveData that carries Long values.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData

private object DeleteWeiboLiveDataFactory : () -> BaseLiveData<Long> {
    override fun invoke() = BaseLiveData<Long>()
}
