/*
 * Returns a new RxLiveData of UserInfo on each call; the object itself keeps no state.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.UserInfo

internal object AccountLoginLiveDataFactory: () -> RxLiveData<UserInfo> {
    override fun invoke(): RxLiveData<UserInfo> {
        return RxLiveData()
    }
}
