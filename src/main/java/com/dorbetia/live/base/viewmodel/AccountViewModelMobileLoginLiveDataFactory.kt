/*
 * Creates a fresh RxLiveData for GetWxId results on every invocation.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.GetWxId

internal object AccountViewModelMobileLoginLiveDataFactory : (()->RxLiveData<GetWxId>){
    override fun invoke() = RxLiveData<GetWxId>()
}
