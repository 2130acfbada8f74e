/*
 * Each invocation creates a new RxLiveData pairing a list of Streamer with a Boolean flag.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.viewmodel.RxLiveData

private object CallableStreamerListLiveDataFactory : () -> RxLiveData<Pair<List<Streamer>, Boolean>> {
    override fun invoke() = RxLiveData<Pair<List<Streamer>, Boolean>>()
}
