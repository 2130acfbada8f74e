package com.dorbetia.usertask.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver

// RxObserver is an inner class of RxViewModel, so it is created with the view model as receiver.
fun NotifyDoTaskObserver(viewModel: UserTasksViewModel, errorLiveData: MutableLiveData<Throwable>): RxObserver<Boolean> = with(viewModel) {
    object : RxObserver<Boolean>(errorLiveData) {
        override fun onNext(t: Boolean) {
            // postValue is used so results may arrive off the main thread; rapid posts may
            // collapse to the last value.
            viewModel.doTaskLiveData.postValue(t)
        }
    }
}
