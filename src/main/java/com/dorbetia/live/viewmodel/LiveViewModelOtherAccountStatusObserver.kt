/*
 * Posts the other account's live status to the view model's LiveData; errors use the inherited
 * base observer handling.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.LiveAccountStatus

class LiveViewModelOtherAccountStatusObserver(
    private val viewModel: LiveViewModel
) : RxViewModel.RxObserver<LiveAccountStatus>() {
    override fun onNext(t: LiveAccountStatus) {
        viewModel.otherAccountStatusLiveData.postValue(t)
    }
}
