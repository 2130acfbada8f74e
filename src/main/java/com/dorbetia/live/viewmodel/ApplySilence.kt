/*
 * Sends a silence request for one account and passes the result on. On success it shows a toast
 * and publishes a RoomSilenceRsp to both the shared silenceFlow and silenceLiveData. On failure it
 * posts the exception to the error live data and toasts its message.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.utils.ext.toastOrMessage
import com.dorbetia.live.bean.live_room.RoomSilenceRsp
import com.dorbetia.resource.R
import kotlinx.coroutines.launch

internal suspend fun LiveViewModel.applySilence(expire: Int, accountId: String) {
    val result = safeApiCall {
        liveRoomApi.liveRoomSilence(expire, accountId, "", "").toZpResult()
    }
    if (result is ZpResult.Success) {
        // An expire of 0 is treated as lifting the silence; any other value applies it.
        if (expire == 0) {
            Toasty.showShort(R.string.live_user_card_unsilence_success)
        } else {
            Toasty.showShort(R.string.live_user_card_silence_success)
        }
        val rsp = RoomSilenceRsp(accountId, expire)
        viewModelScope.launch {
            RoomSilenceRsp.silenceFlow.emit(rsp)
        }
        silenceLiveData.postValue(rsp)
    } else if (result is ZpResult.Error) {
        val e = result.exception
        silenceLiveData.errorLiveData.postValue(e)
        Toasty.showShort(e.toastOrMessage)
    }
}
