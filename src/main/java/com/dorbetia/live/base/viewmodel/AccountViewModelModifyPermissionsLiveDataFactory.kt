/*
 * Creates a new RxLiveData of Any, so both Int values and Throwables can be posted.
 */
package com.dorbetia.live.base.viewmodel

internal object AccountViewModelModifyPermissionsLiveDataFactory : (()-> RxLiveData<Any>) {
    override fun invoke() = RxLiveData<Any>()
}
