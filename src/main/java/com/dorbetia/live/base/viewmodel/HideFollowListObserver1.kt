package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.dao.DataJavaModule

// The observer is an inner class of the view model, so it is created with the view model as its outer instance.
fun HideFollowListObserver1(viewModel: AccountViewModel): RxViewModel.RxObserver<Int> = with(viewModel) {
    object : RxViewModel.RxObserver<Int>() {
    /**
     * Only the cached user changes; no LiveData is notified, success or failure.
     */
    override fun onNext(t: Int) {
        DataJavaModule.getUserInfo().permissions = t
    }
}
}
