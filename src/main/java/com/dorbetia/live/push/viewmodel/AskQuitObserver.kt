/*
 * Builds the Rx observer for the ask-quit dialog request. A result posts its dialog to
 * askQuitLiveData, and an error goes to that LiveData's error channel; both paths clear
 * flagAskQuit.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.bean.rookiesupport.CommonDialogRes

fun AskQuitObserver(viewModel: LivePushViewModel): RxViewModel.RxObserver<CommonDialogRes> = with(viewModel) {
    object : RxViewModel.RxObserver<CommonDialogRes>(null, null, false) {

        override fun onNext(t: CommonDialogRes) {
            viewModel.flagAskQuit.set(false)
            viewModel.askQuitLiveData.postValue(t.dialog)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // getAndSet clears the flag and reports whether it was set, so the error is posted
            // only while the flag was raised.
            if (viewModel.flagAskQuit.getAndSet(false)) {
                viewModel.askQuitLiveData.errorLiveData.postValue(e)
            }
        }
    }
}
