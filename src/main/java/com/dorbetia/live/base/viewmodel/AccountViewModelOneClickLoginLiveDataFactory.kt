/*
 * Creates a new RxLiveData carrying LoginResult values on every invocation.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.LoginResult

internal object AccountViewModelOneClickLoginLiveDataFactory : (()->RxLiveData<LoginResult>){
    override fun invoke() = RxLiveData<LoginResult>()
}
