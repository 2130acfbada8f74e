/*
 * Each invocation creates a new RxLiveData typed Any, so any value fits.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData

private object CancelMatchStreamerLiveDataFactory : () -> RxLiveData<Any> {
    override fun invoke() = RxLiveData<Any>()
}
