/*
 * Builds an observer for a call between streamers. It posts the result, or the server error code,
 * to callCountDownLiveData with the streamer id and logs each outcome.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxViewModel

fun CallObserver(viewModel: StreamerCallViewModel, streamerId: String): RxViewModel.RxObserver<Int> = with(viewModel) {
    object : RxViewModel.RxObserver<Int>() {
        override fun onNext(ret: Int) {
            viewModel.callCountDownLiveData.postValue(Triple(ret, streamerId, ""))
            // Cancelled only after a result arrives; the error path does not call it here.
            uiDelegate.cancel()
            SaLog.d("call_between_streamer", msg = "result=$ret, streamer_id=$streamerId", source = "StreamerCallViewModel")
        }

        override fun onError(e: Throwable) {
            // The base handler runs before anything is posted. Errors that are not ServerException
            // post nothing and are only logged.
            super.onError(e)
            if (e is ServerException) {
                viewModel.callCountDownLiveData.postValue(Triple(e.code, streamerId, e.toastOrMessage))
                SaLog.e("call_between_streamer", "error", "${e.code}, ${e.msg}", "StreamerCallViewModel")
            } else {
                SaLog.e("call_between_streamer", "error", "${e.message}", "StreamerCallViewModel")
            }
        }
    }
}
