/*
 * Loads recharge reward bag items and recharge welfare configs through a RechargeApi proxy and
 * posts each result list to its own RxLiveData for observers. The two fetches are independent, and
 * each call subscribes anew. Both replace a missing items list with an empty one.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.api.RechargeApi
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagItem
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagItemRes
import com.dorbetia.live.base.bean.recharge.RechargeRewardConfig
import com.dorbetia.live.base.bean.recharge.RechargeRewardConfigRes
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel

class RechargeWelfareViewModel : RxViewModel() {

    private val rechargeApi: RechargeApi = ZvodRetrofit().proxy(RechargeApi::class.java)
    /**
     * Created only on first access, so an observer that reads it before any fetch still gets the
     * same instance later posts reach.
     */
    val rechargeLiveData: RxLiveData<List<RechargeRewardBagItem>> by lazy { RxLiveData() }
    val rechargeConfigLiveData: RxLiveData<List<RechargeRewardConfig>> by lazy { RxLiveData() }

    fun rechargeRewardInfo() {
        // The observer is given rechargeLiveData's errorLiveData, so failures of this call are
        // handed to that channel rather than to the item list.
        rechargeApi.rechargeRewardInfo().subscribe(object : RxObserver<RechargeRewardBagItemRes>(rechargeLiveData.errorLiveData) {
            override fun onNext(it: RechargeRewardBagItemRes) {
                // A null items field becomes an empty list, so observers receive a list rather
                // than null.
                rechargeLiveData.postValue(it.items ?: emptyList())
            }
            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }


    fun checkRechargeRewardConfig() {
        // No error channel is passed and toastOnError is false, so a failed config check stays
        // silent. Only a successful response updates rechargeConfigLiveData.
        rechargeApi.rechargeWelfareConfigs().subscribe(object : RxObserver<RechargeRewardConfigRes>(toastOnError = false) {
            override fun onNext(it: RechargeRewardConfigRes) {
                rechargeConfigLiveData.postValue(it.items ?: emptyList())
            }
        })
    }
}
