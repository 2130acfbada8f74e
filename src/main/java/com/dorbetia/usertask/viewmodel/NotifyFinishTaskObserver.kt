package com.dorbetia.usertask.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver

// RxObserver is an inner class of RxViewModel, so it is created with the view model as receiver.
fun NotifyFinishTaskObserver(viewModel: UserTasksViewModel, errorLiveData: MutableLiveData<Throwable>): RxObserver<Boolean> = with(viewModel) {
    object : RxObserver<Boolean>(errorLiveData) {
        override fun onNext(t: Boolean) {
            // postValue lets this run off the main thread; only the latest value is kept if
            // several arrive first.
            viewModel.doTaskLiveData.postValue(t)
        }
    }
}
