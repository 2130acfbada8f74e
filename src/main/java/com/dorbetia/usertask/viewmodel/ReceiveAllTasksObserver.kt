/*
 * Passes each ReceiveAllCoinMsg from the Rx stream into the view model's receiveAllCoinLiveData
 * with postValue, and hands the Throwable LiveData to the base observer unchanged.
 */
package com.dorbetia.usertask.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.usertask.bean.ReceiveAllCoinMsg

class ReceiveAllTasksObserver(
    private val viewModel: UserTasksViewModel,
    data: MutableLiveData<Throwable>
) : RxViewModel.RxObserver<ReceiveAllCoinMsg>(data) {
    override fun onNext(t: ReceiveAllCoinMsg) {
        viewModel.receiveAllCoinLiveData.postValue(t)
    }
}
