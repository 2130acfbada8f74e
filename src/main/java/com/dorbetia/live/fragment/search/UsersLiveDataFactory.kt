/*
 * Creates a new, empty MutableLiveData for search account results on each call.
 */
package com.dorbetia.live.fragment.search

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.bean.search.SearchAccountsResult

object UsersLiveDataFactory : () -> MutableLiveData<SearchAccountsResult> {
    override fun invoke() = MutableLiveData<SearchAccountsResult>()
}
