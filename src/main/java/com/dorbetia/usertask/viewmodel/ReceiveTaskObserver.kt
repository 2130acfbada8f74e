/*
 * Posts each ReceiveTaskMsg into the view model's receiveTaskLiveData with postValue; unlike the
 * all-tasks observer, it builds its base with isLoginProtected set to true.
 */
package com.dorbetia.usertask.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.usertask.bean.ReceiveTaskMsg

class ReceiveTaskObserver(
    private val viewModel: UserTasksViewModel,
    data: MutableLiveData<Throwable>
) : RxViewModel.RxObserver<ReceiveTaskMsg>(data, isLoginProtected = true) {
    override fun onNext(t: ReceiveTaskMsg) {
        viewModel.receiveTaskLiveData.postValue(t)
    }
}
