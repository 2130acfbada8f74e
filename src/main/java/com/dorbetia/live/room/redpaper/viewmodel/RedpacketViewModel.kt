/*
 * Fetches and posts live-room red packet data: sending, claiming and listing packets, looking up
 * who claimed a packet, and checking the viewer's relationship to an account. Send, claim and
 * claim-list lookups are coroutines on viewModelScope that wrap the call in safeApiCall, then post
 * success data to a ZpLiveData or the exception to its errorLiveData. Room lists, sent lists and
 * relationships use Rx observables whose onNext posts to an RxLiveData. Each call only posts a
 * result, so the UI learns of outcomes by observing the matching LiveData.
 */
package com.dorbetia.live.room.redpaper.viewmodel

import androidx.lifecycle.viewModelScope

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.ZpServerException
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.api.RedpacketApi
import com.dorbetia.live.base.api.AccountApi
import com.dorbetia.live.base.bean.account.AccountRelationship
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveRedpacketApi
import com.dorbetia.network.api.LiveRedpacketQueryReceiveRspMsg
import com.dorbetia.network.api.LiveRedpacketReceiveRspMsg
import com.dorbetia.network.api.LiveRedpacketSendRspMsg
import com.blankj.utilcode.util.SPUtils
import com.dorbetia.sawa.base.json.KtJson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RedpacketViewModel : RxViewModel() {
    var redpacketApi = Network.proxy(RedpacketApi::class.java)

    /**
     * Built lazily, so the Kotlin proxy is created on the first coroutine call, not when the
     * ViewModel is constructed.
     */
    val liveRedPacketApi: LiveRedpacketApi by lazy { Network.proxyKt(LiveRedpacketApi::class.java) }
    var accountApi = Network.proxy(AccountApi::class.java)

    val redpacketListLiveData = RxLiveData<List<LiveRedpacketItem>>()

    val receiveLiveData = ZpLiveData<LiveRedpacketReceiveRspMsg>()

    val sendRedpacketListLiveData = RxLiveData<List<LiveRedpacketItem>>()

    val sendRedpacketLiveData = ZpLiveData<LiveRedpacketSendRspMsg>()

    val relationshipLiveData = RxLiveData<AccountRelationship>()

    val diamondNoEnoughLiveData = RxLiveData<Boolean>()

    val receiveListLiveData = ZpLiveData<LiveRedpacketQueryReceiveRspMsg>()

    /**
     * Local clock time shifted by the offset saved under "timeDiff", giving an estimate of server
     * time.
     */
    internal val curTsTime: Long
        get() = System.currentTimeMillis() + SPUtils.getInstance().getLong("timeDiff")

    fun sendRedpacket(
        roomId: Int,
        diamond: Int,
        count: Int,
        delay: Int,
        condition: LiveRedpacketConditionItem
    ) {
        // Runs on the IO dispatcher; postValue lets results reach observers from that background
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            val result = safeApiCall {
                // The condition goes over the wire as a JSON string, and the API takes its
                // arguments in a different order from this method's parameters.
                liveRedPacketApi.liveRedpacketSend(delay, KtJson.json.encodeToString(LiveRedpacketConditionItem.serializer(), condition), roomId, count, diamond).toZpResult()
            }
            when (result) {
                is ZpResult.Success -> sendRedpacketLiveData.postValue(result.data)
                is ZpResult.Error -> {
                    // server result 2009: not enough diamonds
                    if (result.exception is ZpServerException
                        && (result.exception as ZpServerException).result == 2009
                    ) {
                        diamondNoEnoughLiveData.postValue(true)
                    }
                    sendRedpacketLiveData.errorLiveData.postValue(result.exception)
                }
            }
        }
    }

    /**
     * offset and limit page the list, defaulting to the first 100 entries.
     */
    fun queryRedpacketAtRoom(roomId: Int, offset: Int = 0, limit: Int = 100) {
        redpacketApi.queryRedpacketAtRoom(roomId, offset, limit)
            .subscribe(object : RxObserver<List<LiveRedpacketItem>>() {
                // Only onNext is overridden, so failures are left to RxObserver's own handling and
                // nothing is posted to redpacketListLiveData.
                override fun onNext(t: List<LiveRedpacketItem>) {
                    redpacketListLiveData.postValue(t)
                }
            })
    }

    fun receiveRedpacket(id: String) {
        // Uses viewModelScope's default dispatcher, and the job is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            val result = safeApiCall {
                liveRedPacketApi.liveRedpacketReceive(id).toZpResult()
            }
            when (result) {
                is ZpResult.Success -> receiveLiveData.postValue(result.data)
                is ZpResult.Error -> receiveLiveData.errorLiveData.postValue(result.exception)
            }
        }
    }

    fun querySend(roomId: Int, offset: Int = 0, limit: Int = 100) {
        redpacketApi.querySend(roomId, offset, limit)
            .subscribe(object : RxObserver<List<LiveRedpacketItem>>() {
                override fun onNext(t: List<LiveRedpacketItem>) {
                    sendRedpacketListLiveData.postValue(t)
                }
            })
    }

    fun queryRedpacketById(id: String) {
        viewModelScope.launch {
            val result = safeApiCall {
                // Looks up the claim records of one packet by id; the result goes to
                // receiveListLiveData, not receiveLiveData.
                liveRedPacketApi.liveRedpacketQueryReceive(id).toZpResult()
            }
            when (result) {
                is ZpResult.Success -> receiveListLiveData.postValue(result.data)
                is ZpResult.Error -> receiveListLiveData.errorLiveData.postValue(result.exception)
            }
        }
    }

    fun reqRelationship(id: String) {
        // The id is passed to reqRelationShip as is, and only a successful emission updates
        // relationshipLiveData.
        accountApi.reqRelationShip(id)
            .subscribe(object : RxObserver<AccountRelationship>() {
                override fun onNext(t: AccountRelationship) {
                    relationshipLiveData.postValue(t)
                }
            })
    }
}
