/*
 * Wraps the official-message API with callbacks. Each method makes one request and calls the
 * caller's callback from onNext. The status query first passes the result to ImRedPointPolicy,
 * tagged with the caller's name, so red-point state is updated before the callback runs. Both read
 * calls ignore the response body.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.api.OfficialMessageApi
import com.dorbetia.live.base.entity.OfficialMessageStatusEntity
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.network.Network

class ImViewModel : RxViewModel() {
    /**
     * Built on first access through Network.proxy.
     */
    private val officialMessageApi: OfficialMessageApi by lazy {
        Network.proxy(OfficialMessageApi::class.java)
    }
    /**
     * 获取官方消息状态
     */
    fun getOfficialMessageStatus(callback: (status: OfficialMessageStatusEntity) -> Unit) {
        officialMessageApi.getOfficialMessageStatus("live").subscribe(object : RxObserver<OfficialMessageStatusEntity>() {
            override fun onNext(status: OfficialMessageStatusEntity) {
                // The policy update comes first, so the callback sees red-point state that already
                // matches this status.
                ImRedPointPolicy.updateMessageStatus(status, "ImViewModel.getOfficialMessageStatus")
                callback(status)
            }
        })
    }

    /**
     * 全部官方消息已读
     */
    fun markAllOfficialMessageRead(app: String, callback: () -> Unit) {
        officialMessageApi.officialMessageReadAll(app).subscribe(object : RxObserver<Any>() {
            override fun onNext(t: Any) {
                callback()
            }
        })
    }

    /**
     * 指定官方消息已读
     * @param ids 官方消息id
     */
    fun markOfficialMessageRead(ids: List<Int>, app: String, callback: (readCount: Int) -> Unit) {
        officialMessageApi.officialMessageRead(ids = ids, app = app).subscribe(object : RxObserver<Any>() {
            override fun onNext(t: Any) {
                // Reports the number of ids sent rather than a count from the server: [4, 7, 9]
                // gives 3.
                callback(ids.size)
            }
        })
    }
}
