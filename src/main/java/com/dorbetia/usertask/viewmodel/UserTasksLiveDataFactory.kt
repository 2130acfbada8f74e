/*
 * Creates a separate RxLiveData for UserTaskMsg each time invoke runs, usable wherever such a
 * function fits.
 */
package com.dorbetia.usertask.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.usertask.bean.UserTaskMsg

object UserTasksLiveDataFactory: () -> RxLiveData<UserTaskMsg>  {
    override fun invoke(): RxLiveData<UserTaskMsg> {
        return RxLiveData()
    }
}
