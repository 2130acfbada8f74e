/*
 * Builds an observer for cancelling a call to one audience member. On success it posts the account
 * id, the current wall-clock time in milliseconds and code 0 to streamerCallAudienceLiveData.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.audit.AuditPunishLiveCallType
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxViewModel

fun CancelAudienceCallObserver(viewModel: StreamerCallViewModel, accountId: String): RxViewModel.RxObserver<Int> = with(viewModel) {
    object : RxViewModel.RxObserver<Int>() {
        override fun onNext(t: Int) {
            viewModel.streamerCallAudienceLiveData.postValue(Triple(accountId, System.currentTimeMillis(), 0))
        }

        override fun onError(e: Throwable) {
            // Unlike the call observer, the base handler runs first and no error triple is posted;
            // server errors get only the call-type handling.
            super.onError(e)
            if(e is ServerException){
                viewModel.liveCallOnUiThread(e, AuditPunishLiveCallType.STREAMER_APPLY_USER)
            }
        }
    }
}
