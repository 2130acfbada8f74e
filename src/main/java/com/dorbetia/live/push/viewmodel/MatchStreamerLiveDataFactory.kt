/*
 * Each invocation creates a new RxLiveData carrying MatchBetweenStreamerResult values; the object
 * keeps no state.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.push.bean.MatchBetweenStreamerResult

private object MatchStreamerLiveDataFactory : () -> RxLiveData<MatchBetweenStreamerResult> {
    override fun invoke() = RxLiveData<MatchBetweenStreamerResult>()
}
