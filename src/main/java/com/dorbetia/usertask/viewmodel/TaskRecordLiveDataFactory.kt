/*
 * Produces a new RxLiveData holding a List of LiveTaskReceiveRecord on each invoke; no instance is
 * reused between calls.
 */
package com.dorbetia.usertask.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.usertask.bean.LiveTaskReceiveRecord

object TaskRecordLiveDataFactory: () -> RxLiveData<List<LiveTaskReceiveRecord>>  {
    override fun invoke(): RxLiveData<List<LiveTaskReceiveRecord>> {
        return RxLiveData()
    }
}
