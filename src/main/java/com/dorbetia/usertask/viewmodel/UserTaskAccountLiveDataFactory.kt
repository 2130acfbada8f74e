/*
 * Serves as a no-argument function type that returns a fresh RxLiveData for UserTaskAccountMsg per
 * call.
 */
package com.dorbetia.usertask.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.usertask.bean.UserTaskAccountMsg

object UserTaskAccountLiveDataFactory: () -> RxLiveData<UserTaskAccountMsg>  {
    override fun invoke(): RxLiveData<UserTaskAccountMsg> {
        return RxLiveData()
    }
}
