/*
 * Builds an observer that replaces the cached manager ids with the queried items' account ids,
 * then posts the full result. Errors go to the supplied LiveData.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.push.bean.manager.QueryManagerResult

fun LivePushViewModel.queryManagerObserver(
    data: MutableLiveData<Throwable>
): RxObserver<QueryManagerResult> {
    val model = this
    return object : RxObserver<QueryManagerResult>(errorLiveData = data) {
        override fun onNext(result: QueryManagerResult) {
            // Cleared first so that ids missing from this result are dropped.
            model.managerDAO.clear();
            model.managerDAO.putAll(result.items.map { it.accountId })
            model.queryManagerResultLiveData.postValue(result)
        }

    }
}
