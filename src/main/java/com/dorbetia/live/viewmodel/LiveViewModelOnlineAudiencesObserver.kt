/*
 * Posts online audience results to the view model's LiveData. The Throwable LiveData passed in
 * goes to the base observer constructor, because onError is not overridden here.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.OnlineAudiencesResult

class LiveViewModelOnlineAudiencesObserver(
    private val viewModel: LiveViewModel,
    data: MutableLiveData<Throwable>
) : RxViewModel.RxObserver<OnlineAudiencesResult>(data) {

    override fun onNext(audiences: OnlineAudiencesResult) {
        viewModel.onlineAudiencesLiveData.postValue(audiences)
    }
}
