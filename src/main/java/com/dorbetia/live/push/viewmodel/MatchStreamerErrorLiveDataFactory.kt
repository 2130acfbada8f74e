/*
 * Each invocation creates a new RxLiveData pairing a Throwable with an Int.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData

private object MatchStreamerErrorLiveDataFactory : () -> RxLiveData<Pair<Throwable, Int>> {
    override fun invoke() = RxLiveData<Pair<Throwable, Int>>()
}
