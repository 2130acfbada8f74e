/*
 * Share data for a live room is fetched here and published to observers through LiveData.
 * queryShare and shareDone go through the Rx-based ShareApi. getShares runs a coroutine against
 * LiveRoomApi and routes success or error into shareMapData. postScreenShotEvent only stamps the
 * current time into shotEventLiveData. The methods share no state beyond these LiveData fields, so
 * they may be called in any order.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.api.ShareApi
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.share.ShareInfoSceneItem
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveRoomApi
import com.dorbetia.network.api.LiveRoomGetSharesRspMsg
import com.dorbetia.network.api.ShareInfoItem
import com.dorbetia.sawa.base.extension.launchIO

/**
 * 分享ViewModel
 */
class ShareModel : RxViewModel() {

    private val shareApi: ShareApi = Network.proxy(ShareApi::class.java)
    internal val liveRoomApi: LiveRoomApi by lazy { Network.proxyKt(LiveRoomApi::class.java) }
    /**
     * 获取分享信息
     */
    val shareData by lazy { ZpLiveData<ShareInfoItem>() }

    /**
     * 获取分享信息
     */
    val shareSceneData by lazy { ZpLiveData<ShareInfoSceneItem>() }
    /**
     * Filled only by getShares; failures land in its errorLiveData instead of the value.
     */
    val shareMapData by lazy { ZpLiveData<LiveRoomGetSharesRspMsg>() }

    val shotEventLiveData by lazy { MutableLiveData<Long>() }

    fun queryShare(roomId: Int, scene: Int, x_cli_ut: Int? = null) {
        shareApi.queryShare(roomId, scene, x_cli_ut = x_cli_ut)
            .subscribe(object : RxObserver<ShareInfoItem>() {
                override fun onNext(info: ShareInfoItem) {
                    shareData.postValue(info)
                    // The same response is posted again, paired with the requested scene, so
                    // observers can tell which scene it answers.
                    shareSceneData.postValue(ShareInfoSceneItem(info, scene))
                }
            })
    }

    fun shareDone(roomId: Int, scene: Int, isAnchor: Boolean = false) {
        // Only the request matters; the String reply is dropped by the empty onNext below.
        shareApi.shareDone(roomId, scene, if(isAnchor) 3 else null)
            .subscribe(object : RxObserver<String>() {
                override fun onNext(msg: String) {
                }
            })
    }

    fun getShares(names: List<String>, roomId : Int? = null) {
        // viewModelScope cancels this work when the ViewModel is cleared, and postValue lets
        // results be set from a background thread.
        viewModelScope.launchIO {
            safeApiCall { liveRoomApi.liveRoomGetShares(names, null, roomId).toZpResult() }.apply {
                onSuccess { shareMapData.postValue(it) }
                onError { shareMapData.errorLiveData.postValue(it) }
            }
        }
    }

    fun postScreenShotEvent() {
        // postValue collapses rapid calls, so observers may see only the latest timestamp.
        shotEventLiveData.postValue(System.currentTimeMillis())
    }
}
