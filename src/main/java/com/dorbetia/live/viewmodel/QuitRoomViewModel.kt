/*
 * Lets an anchor quit a live room through the Kotlin network API on an IO coroutine tied to the
 * ViewModel's scope. The call is wrapped by safeApiCallLoading on quitRoomLiveData, which yields
 * either Success or Error. Success resets the room's film state and then publishes the response,
 * and Error goes to errorLiveData.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCallLoading
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.api.NewLiveApi
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveRoomQuitRspMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuitRoomViewModel: ZpViewModel() {
    private val liveApi: NewLiveApi by lazy {
        Network.proxyKt(NewLiveApi::class.java)
    }
    val quitRoomLiveData: ZpLiveData<LiveRoomQuitRspMsg> by lazy { ZpLiveData() }

    fun quitRoomAnchor(roomId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The when branches cover both ZpResult outcomes, Success and Error.
            when (val result = quitRoomLiveData.safeApiCallLoading {
                liveApi.liveRoomQuit(roomId = roomId, xCliUt = "3").toZpResult()
            }) {
                is ZpResult.Success -> {
                    // The cached room status is reset before the response is posted. This way
                    // observers that react to the quit already see the cleared film state.
                    RoomStatusDAO.getInstance(roomId).roomStatus.resetFilm()
                    quitRoomLiveData.postValue(result.data)
                }
                is ZpResult.Error -> quitRoomLiveData.errorLiveData.postValue(result.exception)
            }
        }
    }
}
