/*
 * Creates a new BaseLiveData carrying String values on every invocation.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData

internal object AccountViewModelVerifyCodeLiveDataFactory : (()->BaseLiveData<String>){
    override fun invoke() = BaseLiveData<String>()
}
