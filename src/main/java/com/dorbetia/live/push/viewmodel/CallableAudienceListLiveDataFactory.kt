/*
 * Each invocation creates a new RxLiveData pairing a CallTargetItem list with a Boolean, which is
 * used as the has-more flag.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.call.CallTargetItem

private object CallableAudienceListLiveDataFactory : () -> RxLiveData<Pair<List<CallTargetItem>, Boolean>> {
    override fun invoke() = RxLiveData<Pair<List<CallTargetItem>, Boolean>>()
}
