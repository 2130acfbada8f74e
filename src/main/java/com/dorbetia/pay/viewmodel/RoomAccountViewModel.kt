/*
 * Fetches the live room account status on the IO dispatcher inside viewModelScope, so the request
 * is cancelled when the view model is cleared. safeApiCall wraps the call as a ZpResult: success
 * data goes to accountStatusLiveData and the exception goes to its errorLiveData.
 */
package com.dorbetia.pay.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveRoomAccountStatusRspMsg
import com.dorbetia.network.api.LiveRoomApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoomAccountViewModel : ZpViewModel() {

    /**
     * The API proxy is built lazily, on the first accountStatus call.
     */
    private val liveRoomApi by lazy { Network.proxyKt(LiveRoomApi::class.java) }

    val accountStatusLiveData = ZpLiveData<LiveRoomAccountStatusRspMsg>()

    /**
     * 查询直播间账号状态
     */
    fun accountStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            // Both request arguments are passed as null.
            when (val result = safeApiCall { liveRoomApi.liveRoomAccountStatus(null, null).toZpResult() }) {
                is ZpResult.Success -> accountStatusLiveData.postValue(result.data)
                is ZpResult.Error -> accountStatusLiveData.errorLiveData.postValue(result.exception)
            }
        }
    }
}
