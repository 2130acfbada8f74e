/*
 * Creates a new, empty MutableLiveData for search room results on each call.
 */
package com.dorbetia.live.fragment.search

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.bean.search.SearchRoomsResult

object RoomsLiveDataFactory : () -> MutableLiveData<SearchRoomsResult> {
    override fun invoke() = MutableLiveData<SearchRoomsResult>()
}
