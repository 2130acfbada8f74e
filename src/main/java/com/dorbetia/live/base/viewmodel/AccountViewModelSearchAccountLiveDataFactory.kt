/*
 * Creates a new RxLiveData that carries SearchAccountResult values each time it is invoked.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.account.SearchAccountResult

internal object AccountViewModelSearchAccountLiveDataFactory : (()->RxLiveData<SearchAccountResult>) {
    override fun invoke() = RxLiveData<SearchAccountResult>()
}
