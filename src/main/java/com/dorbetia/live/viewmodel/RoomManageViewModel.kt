/*
 * Handles three room-management requests: the silence list, the rooms this account manages, and
 * unbinding from a streamer. Each method subscribes an RxObserver given the matching LiveData's
 * errorLiveData, and onNext posts the result. The list results carry the offset and limit that
 * were requested, so observers can tell which page arrived. Public getters expose the private
 * LiveData fields.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.RoomManageApi
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.manage.ManageAccountsResult
import com.dorbetia.live.bean.manage.SilenceListItem
import com.dorbetia.live.bean.manage.SilenceListResult
import com.dorbetia.network.Network

class RoomManageViewModel : RxViewModel() {
    /**
     * The proxy is created when the view model is constructed, not lazily.
     */
    private val api: RoomManageApi = Network.proxy(RoomManageApi::class.java)

    private val silenceListLiveData = RxLiveData<SilenceListResult>()
    fun getSilenceListLiveData(): RxLiveData<SilenceListResult> = silenceListLiveData

    private val manageAccountsLiveData = RxLiveData<ManageAccountsResult>()
    fun getManageAccountsLiveData(): RxLiveData<ManageAccountsResult> = manageAccountsLiveData

    private val unbindRoomLiveData = RxLiveData<String>()
    fun getUnbindRoomLiveData(): RxLiveData<String> = unbindRoomLiveData

    /**
     * Example: getSilenceList(scene, 100) posts SilenceListResult(items, 100, 100), the second
     * page of 100.
     */
    fun getSilenceList(scene: Int, offset: Int = 0, limit: Int = 100) {
        api.getSilenceList(scene, offset, limit)
            .subscribe(object : RxObserver<List<SilenceListItem>>(silenceListLiveData.errorLiveData) {
                override fun onNext(t: List<SilenceListItem>) {
                    silenceListLiveData.postValue(SilenceListResult(t, offset, limit))
                }
            })
    }

    fun queryMyRoomManage(offset: Int = 0, limit: Int = 100) {
        api.queryMyRoomManage(offset, limit)
            .subscribe(object : RxObserver<List<AccountItem>>(manageAccountsLiveData.errorLiveData) {
                override fun onNext(t: List<AccountItem>) {
                    manageAccountsLiveData.postValue(ManageAccountsResult(t, offset, limit))
                }
            })
    }

    fun unbindRoomManage(streamerId: String) {
        api.unbindRoomManage(streamerId)
            .subscribe(object : RxObserver<Int>(unbindRoomLiveData.errorLiveData) {
                // The returned Int is ignored; the streamerId is posted so observers know which
                // binding was removed.
                override fun onNext(t: Int) {
                    unbindRoomLiveData.postValue(streamerId)
                }
            })
    }
}
