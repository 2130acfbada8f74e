/*
 * Posts the like response string to the view model's like LiveData; errors use the inherited base
 * observer handling.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel

class LiveViewModelLikeObserver(
    private val viewModel: LiveViewModel
) : RxViewModel.RxObserver<String>() {
    override fun onNext(msg: String) {
        viewModel.likeLiveDate.postValue(msg)
    }
}
