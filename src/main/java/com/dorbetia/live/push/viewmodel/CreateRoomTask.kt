/*
 * Creates a live room through livePushApi and passes the outcome to the view model and to
 * tracking. On success, onCreateRoomSuccess runs in a new viewModelScope coroutine, so execute
 * returns without waiting for it. On failure, the exception is posted to createLiveData's error
 * channel. Both paths report the result through trackGoLiveBtnClick.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.comm.ZpResult
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.push.push.PushSaUtils
import com.dorbetia.network.api.LiveRoomVoiceLayoutEnum
import kotlinx.coroutines.launch

class CreateRoomTask(
    private val viewModel: LivePushViewModel,
    private val mode: PushMode,
    private val title: String,
    private val cover: String,
    private val isAudioKtv: Boolean,
    private val isChatRoom: Boolean,
    private val layout: LiveRoomVoiceLayoutEnum?,
    private val roomHash: String,
) {

    suspend fun execute() {
        // safeApiCall yields a ZpResult, and the when below handles its Success and Error cases.
        when (val result = safeApiCall {
            viewModel.livePushApi.create(
                title,
                cover,
                isAudioKtv,
                true,
                isChatRoom,
                layout?.value,
            ).toZpResult()
        }) {
            is ZpResult.Success -> {
                val data = result.data
                viewModel.viewModelScope.launch { viewModel.onCreateRoomSuccess(data, mode, roomHash) }
                PushSaUtils.trackGoLiveBtnClick(mode, "success", data.rtcInfo)
            }
            is ZpResult.Error -> {
                val exception = result.exception
                viewModel.createLiveData.errorLiveData.postValue(exception)
                // Server errors are tracked by their numeric code, and other errors by their
                // message, with a fixed text used when the message is null.
                PushSaUtils.trackGoLiveBtnClick(mode, if (exception is ServerException) {
                    exception.code.toString()
                } else exception.message ?: "请求失败")
            }
        }
    }

}
