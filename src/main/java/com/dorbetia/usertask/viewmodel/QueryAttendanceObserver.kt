package com.dorbetia.usertask.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.usertask.bean.UserTaskStatus

// RxObserver is an inner class of RxViewModel, so it is created with the view model as receiver.
fun QueryAttendanceObserver(
    viewModel: UserTasksViewModel,
    errorLiveData: MutableLiveData<Throwable>
): RxObserver<UserTaskStatus> = with(viewModel) {
    object : RxObserver<UserTaskStatus>(errorLiveData) {
        override fun onNext(t: UserTaskStatus) {
            // postValue hands the status to the main thread, so observers see only the newest if
            // several arrive together.
            viewModel.queryAttendLiveData.postValue(t)
        }
    }
}
