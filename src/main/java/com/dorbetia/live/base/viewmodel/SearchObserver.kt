package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.account.SearchAccountResult

// The observer is an inner class of the view model, so it is created with the view model as its outer instance.
fun SearchObserver(viewModel: AccountViewModel): RxViewModel.RxObserver<SearchAccountResult> = with(viewModel) {
    object : RxViewModel.RxObserver<SearchAccountResult>() {
    /**
     * postValue delivers on the main thread, and only the latest pending result reaches observers.
     */
    override fun onNext(ret: SearchAccountResult) {
        viewModel.searchAccountLiveData.postValue(ret)
    }
}
}
