/*
 * Supplies RxLiveData holders for UserTaskStatus values; each invoke call builds a new instance,
 * never a cached one.
 */
package com.dorbetia.usertask.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.usertask.bean.UserTaskStatus

object QueryAttendLiveDataFactory: () -> RxLiveData<UserTaskStatus>  {
    override fun invoke(): RxLiveData<UserTaskStatus> {
        return RxLiveData()
    }
}
