/*
 * Builds an Rx observer that relays the outcome of answering another streamer's call to the view
 * model. Successful status messages are posted to acceptCallStatusLiveData. Errors first go
 * through the base observer's onError.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.audit.AuditPunishLiveCallType
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.bean.LiveBetweenCallStreamerStatusMsg

fun AcceptCallObserver(viewModel: StreamerCallViewModel): RxViewModel.RxObserver<LiveBetweenCallStreamerStatusMsg> = with(viewModel) {
    object : RxViewModel.RxObserver<LiveBetweenCallStreamerStatusMsg>() {
        private val viewModel: StreamerCallViewModel = viewModel

        override fun onNext(t: LiveBetweenCallStreamerStatusMsg) {
            viewModel.acceptCallStatusLiveData.postValue(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Only ServerException goes on to liveCallOnUiThread; other errors stop after the base
            // handling.
            if (e is ServerException){
                viewModel.liveCallOnUiThread(e, AuditPunishLiveCallType.STREAMER_ANSWER_STREAMER)
            }
        }
    }
}
