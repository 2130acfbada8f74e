/*
 * Posts each successful account search result unchanged to searchAccountLiveData; no other
 * handling happens here.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.account.SearchAccountResult

class AccountViewModelSearchObserver1(private val viewModel: AccountViewModel) : RxObserver<SearchAccountResult>() {
    override fun onNext(ret: SearchAccountResult) {
        viewModel.searchAccountLiveData.postValue(ret)
    }
}
