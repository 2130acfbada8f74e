/*
 * Returns a new BaseLiveData of AccountCard on each call, so no two calls share an instance.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.coroutine.BaseLiveData

internal object AccountCardLiveDataFactory: () -> BaseLiveData<AccountCard> {
    override fun invoke(): BaseLiveData<AccountCard> {
        return BaseLiveData()
    }
}
