/*
 * Returns a new RxLiveData of LoginResult on each call, separate from the instances
 * FacebookLoginLiveDataFactory returns.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.LoginResult

internal object GoogleLoginLiveDataFactory: () -> RxLiveData<LoginResult> {
    override fun invoke(): RxLiveData<LoginResult> {
        return RxLiveData()
    }
}
