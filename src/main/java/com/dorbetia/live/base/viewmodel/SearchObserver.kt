package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.account.SearchAccountResult

class SearchObserver(
    private val viewModel: AccountViewModel
) : RxViewModel.RxObserver<SearchAccountResult>() {
    /**
     * postValue delivers on the main thread, and only the latest pending result reaches observers.
     */
    override fun onNext(ret: SearchAccountResult) {
        viewModel.searchAccountLiveData.postValue(ret)
    }
}
