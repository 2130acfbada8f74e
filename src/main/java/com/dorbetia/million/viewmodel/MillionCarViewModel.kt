/*
 * Wraps MillionCarApi calls for mount lists, switching mounts and sending comments. Each method
 * runs one API call inside post and delivers its result to a dedicated live data, so observers
 * pick the field that matches the request they made. The API proxy is created from Network on
 * first use and then reused by every call.
 */
package com.dorbetia.million.viewmodel

import com.dorbetia.live.base.bean.CarItem
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.coroutine.post
import com.dorbetia.live.room.entity.CarShowItem
import com.dorbetia.million.api.MillionCarApi
import com.dorbetia.million.bean.NoneRspMsg
import com.dorbetia.million.bean.OwnerCarMsg
import com.dorbetia.network.Network

class MillionCarViewModel : AbsViewModel() {

    /**
     * Lazy, so the proxy is built only when the first request runs.
     */
    private val api by lazy { Network.proxy(MillionCarApi::class.java) }

    fun getOwnerCarList(accountId: String) {
        ownerCarListLiveData.post(this) {
            api.getOwnerCarList(accountId)
        }
    }

    fun getAllCarList() {
        allCarListLiveData.post(this) {
            api.getAllCarList()
        }
    }

    fun getLiveCarList(roomId: Int) {
        liveCarListLiveData.post(this) {
            api.getLiveCarList(roomId)
        }
    }

    fun changeCar(carId: Int) {
        changeCarLiveData.post(this) {
            // Only the myCar field of the response is published, and it may be null, matching
            // CarItem? on changeCarLiveData.
            api.changeCar(carId).myCar
        }
    }

    fun sendComment(roomId: Int, comment: String, mentions: String) {
        sendCommentLiveData.post(this) {
            // mentions is sent as a single string, in whatever form MillionCarApi expects.
            api.sendComment(roomId, comment, mentions)
        }
    }

    //==============================
    //  数据层
    //==============================
    val ownerCarListLiveData by lazy { BaseLiveData<OwnerCarMsg>() }
    /**
     * allCarListLiveData and liveCarListLiveData share the CarShowItem list type but are filled by
     * different calls: the whole list versus one room's list.
     */
    val allCarListLiveData by lazy { BaseLiveData<List<CarShowItem>>() }
    val liveCarListLiveData by lazy { BaseLiveData<List<CarShowItem>>() }
    val changeCarLiveData by lazy { BaseLiveData<CarItem?>() }
    val sendCommentLiveData by lazy { BaseLiveData<NoneRspMsg>() }
}
