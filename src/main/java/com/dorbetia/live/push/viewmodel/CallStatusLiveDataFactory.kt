/*
 * Each invocation creates a new RxLiveData for LiveBetweenCallStreamerStatusMsg values; the object
 * keeps no state of its own.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.push.bean.LiveBetweenCallStreamerStatusMsg

private object CallStatusLiveDataFactory: () -> RxLiveData<LiveBetweenCallStreamerStatusMsg> {
    override fun invoke() = RxLiveData<LiveBetweenCallStreamerStatusMsg>()
}
