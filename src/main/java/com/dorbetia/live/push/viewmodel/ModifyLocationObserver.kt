/*
 * Observes a location change request; success needs no action, and failures are handled here.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxViewModel

fun ModifyLocationObserver(viewModel: LivePushViewModel): RxViewModel.RxObserver<Any> = with(viewModel) {
    object : RxViewModel.RxObserver<Any>() {
        override fun onError(e: Throwable) {
            // Code 1017 returns before the parent handling, so no error is shown and preLocation
            // is kept.
            if (e is ServerException && e.code == 1017) {//不提示错误
                return
            }
            super.onError(e)
            // Any other failure clears preLocation after the parent handling.
            viewModel.preLocation = ""
        }

        override fun onNext(t: Any) {
        }
    }
}
