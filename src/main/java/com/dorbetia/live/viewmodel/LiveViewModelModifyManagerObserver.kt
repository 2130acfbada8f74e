/*
 * Posts the returned int paired with this request's isCancel flag, so observers can tell cancel
 * requests apart from the others.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import kotlin.Pair

class LiveViewModelModifyManagerObserver(
    private val viewModel: LiveViewModel,
    private val isCancel: Boolean
) : RxViewModel.RxObserver<Int>() {

    override fun onNext(t: Int) {
        viewModel.modifyManagerLiveData.postValue(Pair(t, isCancel))
    }
}
