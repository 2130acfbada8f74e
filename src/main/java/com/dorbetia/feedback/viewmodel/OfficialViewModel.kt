/*
 * Fetches official messages and their status, deletes messages and loads recharge reward settings,
 * each through an Rx call whose observer posts into its own RxLiveData. Errors from most calls go
 * to the matching live data's errorLiveData. Status results are not posted to
 * officialMessageStatusLiveData but handed to ImRedPointPolicy. Recharge checks share an
 * AtomicBoolean so that only one request runs at a time.
 */
package com.dorbetia.feedback.viewmodel

import com.dorbetia.feedback.entity.OfficialMessageResult
import com.dorbetia.live.base.api.OfficialMessageApi
import com.dorbetia.live.base.api.RechargeApi
import com.dorbetia.live.base.bean.recharge.RechargeRewardConfig
import com.dorbetia.live.base.bean.recharge.RechargeRewardConfigRes
import com.dorbetia.live.base.entity.OfficialMessage
import com.dorbetia.live.base.entity.OfficialMessageStatusEntity
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.Network
import java.util.concurrent.atomic.AtomicBoolean

class OfficialViewModel : RxViewModel() {

    private val officialMessageApi: OfficialMessageApi =
        Network.proxy(OfficialMessageApi::class.java)
    val officialMessagesQueryLiveData = RxLiveData<OfficialMessageResult>()
    val officialMessageStatusLiveData = RxLiveData<OfficialMessageStatusEntity>()

    fun getOfficialMessages(offset: Int, limit: Int, lastTimestamp: Long, app: String) {
        officialMessageApi.getOfficialMessages(offset, limit, lastTimestamp, app)
            .subscribe(object : RxObserver<List<OfficialMessage>>(officialMessagesQueryLiveData.errorLiveData) {
                override fun onNext(list: List<OfficialMessage>) {
                    // The response holds only the list, so the offset and limit of this request
                    // are posted with it.
                    officialMessagesQueryLiveData.postValue(OfficialMessageResult(list, offset, limit))
                }
            })
    }

    fun getOfficialMessageStatus(app: String) {
        officialMessageApi.getOfficialMessageStatus(app)
            .subscribe(object : RxObserver<OfficialMessageStatusEntity>(officialMessageStatusLiveData.errorLiveData) {
                override fun onNext(status: OfficialMessageStatusEntity) {
                    // The string is a caller tag for the policy; officialMessageStatusLiveData
                    // gets only this call's errors.
                    ImRedPointPolicy.updateMessageStatus(status, "OfficialViewModel.getOfficialMessageStatus")
                }
            })
    }

    val deleteMassageLiveData: RxLiveData<Pair<Int, Boolean>> by lazy {
        RxLiveData()
    }
    /**
     * Reports the outcome as (position, success): (position, true) on success, (position, false)
     * on error.
     */
    fun deleteOfficialMessage(id: Int, app: String = "live", position: Int) {
        postLoading()
        officialMessageApi.deleteOfficialMessage(id, app)
            .subscribe(object : RxObserver<Unit>() {
                override fun onNext(t: Unit) {
                    deleteMassageLiveData.postValue(Pair(position, true))
                    // Status is fetched again only after deleting the item at position 0, using
                    // the same app value.
                    if (position == 0) {
                        getOfficialMessageStatus(app)
                    }
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    deleteMassageLiveData.postValue(Pair(position, false))
                }
            })
    }

    private val rechargeApi: RechargeApi = Network.proxy(RechargeApi::class.java)
    val rechargeConfigLiveData: RxLiveData<RechargeExtraRes> by lazy { RxLiveData() }
    val checkRechargeConfigPending = AtomicBoolean(false)
    fun checkRechargeRewardConfig(link: String) {
        postLoading()
        // getAndSet tests and claims the flag in one atomic step: the first caller turns false
        // into true and continues, and a call made while the flag is true returns without a
        // request.
        if (checkRechargeConfigPending.getAndSet(true)) {
            return
        }
        rechargeApi.rechargeWelfareConfigs()
            .subscribe(object : RxObserver<RechargeRewardConfigRes>(rechargeConfigLiveData.errorLiveData) {
                override fun onNext(t: RechargeRewardConfigRes) {
                    postSuccess()
                    // The flag is cleared on both success and error, so a later call can send a
                    // new request.
                    checkRechargeConfigPending.set(false)
                    // Combines the server's reward items with the link the caller passed in.
                    rechargeConfigLiveData.postValue(RechargeExtraRes().apply {
                        this.items = t.items
                        this.link = link
                    })
                }

                override fun onError(e: Throwable) {
                    checkRechargeConfigPending.set(false)
                    super.onError(e)
                }
            })
    }

    /**
     * 充值优惠福利活动
     * @property items 配置信息
     * @property link 链接
     */
    class RechargeExtraRes {
        var items: List<RechargeRewardConfig>? = null
        var link: String? = null
    }
}
