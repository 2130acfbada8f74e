/*
 * Replaces the cached PK record list with one freshly fetched page and publishes it with a
 * has-more flag.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.safeApiCall

suspend fun StreamerCallViewModel.loadPkRecordList(limit: Int) {
   safeApiCall { refreshPkRecordListResult(limit) }.onSuccess {
       mPkRecordList.clear()
       mPkRecordList.addAll(it.items)
       // A full page, with size equal to limit, is taken to mean more records may follow.
       val hasNew = it.items.size == limit
       pkRecordCurOffset = mPkRecordList.size
       pkRecordListLiveData.postValue(Pair(mPkRecordList, hasNew))
   }
}
