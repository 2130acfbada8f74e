/*
 * Observes a category change request and posts true to modifyCategoryLiveData when it is done.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxViewModel

fun ModifyCategoryObserver(viewModel: LivePushViewModel): RxViewModel.RxObserver<Any> = with(viewModel) {
    object : RxViewModel.RxObserver<Any>() {
        override fun onNext(t: Any) {
            viewModel.modifyCategoryLiveData.postValue(true)
        }

        override fun onError(e: Throwable) {
            // Server code 1017 is also posted as done and skips the parent error handling; any
            // other error goes to the parent.
            if (e is ServerException && e.code == 1017) {
                viewModel.modifyCategoryLiveData.postValue(true)
                return
            }
            super.onError(e)
        }
    }
}
