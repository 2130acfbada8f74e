/*
 * Factory object used by lazy; each invoke returns a new, empty RxLiveData of AccountFieldItem
 * lists.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.account.AccountFieldItem

internal object UserInfoViewModelCheckStatusLiveDataInitializer: () -> RxLiveData<List<AccountFieldItem>> {
    override fun invoke(): RxLiveData<List<AccountFieldItem>> {
        return RxLiveData<List<AccountFieldItem>>()
    }
}
