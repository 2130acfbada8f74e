/*
 * Caches each account status in LiveDAO and then posts it to the view model's account status
 * LiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.LiveAccountStatus
import com.dorbetia.live.dao.LiveDAO

class LiveViewModelAccountStatusObserver(val viewModel: LiveViewModel) :
    RxViewModel.RxObserver<LiveAccountStatus>() {
    override fun onNext(status: LiveAccountStatus) {
        // Stored first, so the DAO already holds this status when the posted value reaches
        // observers.
        LiveDAO.setAccountStatus(status)
        viewModel.accountStatusLiveData.postValue(status)
    }
}
