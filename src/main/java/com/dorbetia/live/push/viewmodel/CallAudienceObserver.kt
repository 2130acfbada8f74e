/*
 * Builds an observer for a streamer's call to one audience member, posting a triple of account id,
 * a time value and an error code to streamerCallAudienceLiveData.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.audit.AuditPunishLiveCallType
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxViewModel

fun CallAudienceObserver(viewModel: StreamerCallViewModel, accountId: String): RxViewModel.RxObserver<Int> = with(viewModel) {
    object : RxViewModel.RxObserver<Int>() {
        override fun onNext(t: Int) {
            // The Int is multiplied by 1000 as a Long, so 15 becomes 15000, and the code is 0 on
            // success.
            viewModel.streamerCallAudienceLiveData.postValue(Triple(accountId, t * 1000L, 0))
        }

        override fun onError(e: Throwable) {
            if(e is ServerException){
                // A server error posts a zero time with the server's code; any other error only
                // reaches the base handler.
                viewModel.streamerCallAudienceLiveData.postValue(Triple(accountId, 0L, e.code))
                viewModel.liveCallOnUiThread(e, AuditPunishLiveCallType.STREAMER_APPLY_USER)
            }
            super.onError(e)
        }
    }
}
