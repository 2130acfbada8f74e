/*
 * Supplies a new, empty BaseLiveData holding lists of AccountModifyFieldItem each time it is
 * invoked.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.AccountModifyFieldItem

internal object CheckStatusLiveDataFactory : () -> BaseLiveData<List<AccountModifyFieldItem>> {
    override fun invoke(): BaseLiveData<List<AccountModifyFieldItem>> {
        return BaseLiveData()
    }

}
