package com.dorbetia.usertask.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.usertask.bean.UserTaskStatus

// RxObserver is an inner class of RxViewModel, so it is created with the view model as receiver.
fun QueryAttendanceCallbackObserver(
    viewModel: UserTasksViewModel,
    callback: ((t: UserTaskStatus) -> Unit),
    errorCallback: (throwable: Throwable) -> Unit

): RxObserver<UserTaskStatus> = with(viewModel) {
    // Unlike QueryAttendanceObserver, no error LiveData is given; failures reach the caller only
    // through errorCallback.
    object : RxObserver<UserTaskStatus>() {
        override fun onNext(t: UserTaskStatus) {
            callback(t)
        }

        override fun onError(e: Throwable) {
            // Base handling runs before errorCallback.
            super.onError(e)
            errorCallback(e)
        }
    }
}
