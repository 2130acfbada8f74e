package com.dorbetia.usertask.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.usertask.bean.UserTaskMsg

// RxObserver is an inner class of RxViewModel, so it is created with the view model as receiver.
fun GetUserTasksObserver(
    viewModel: UserTasksViewModel,
    callback: (t: UserTaskMsg) -> Unit,
    errorCallback: (throwable: Throwable) -> Unit
): RxObserver<UserTaskMsg> = with(viewModel) {
    object : RxObserver<UserTaskMsg>() {
        /**
         * Each result goes straight to the caller; nothing is stored on the view model.
         */
        override fun onNext(t: UserTaskMsg) {
            callback(t)
        }

        override fun onError(e: Throwable) {
            // The base handling runs first, then the caller's callback, so both see every error.
            super.onError(e)
            errorCallback(e)
        }
    }
}
