/*
 * Loads recharge reward data through RechargeApi and exposes it as observable lists. Each fetch
 * method subscribes once to its API call and posts the response's items into its own RxLiveData.
 * Observers therefore see data only after the matching method is called.
 */
package com.dorbetia.pay.rechargewelfare

import com.dorbetia.live.base.api.RechargeApi
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagItem
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagItemRes
import com.dorbetia.live.base.bean.recharge.RechargeRewardConfig
import com.dorbetia.live.base.bean.recharge.RechargeRewardConfigRes
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.Network

class RechargeWelfareViewModel : RxViewModel() {

    private val rechargeApi: RechargeApi = Network.proxy(RechargeApi::class.java)

    val rechargeLiveData: RxLiveData<List<RechargeRewardBagItem>?> by lazy { RxLiveData() }
    val rechargeConfigLiveData : RxLiveData<List<RechargeRewardConfig>?> by lazy { RxLiveData() }

    /**
     * 获取充值礼包详情
     */
    fun rechargeRewardInfo() {
        rechargeApi.rechargeRewardInfo()
            .subscribe(object : RxObserver<RechargeRewardBagItemRes>(rechargeLiveData.errorLiveData) {
                override fun onNext(t: RechargeRewardBagItemRes) {
                    rechargeLiveData.postValue(t.items)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    fun checkRechargeRewardConfig(){
        // Unlike rechargeRewardInfo, this observer is built with no error live data, so nothing
        // reaches rechargeConfigLiveData when the request fails.
        rechargeApi.rechargeWelfareConfigs().subscribe(object:RxObserver<RechargeRewardConfigRes>(){
            override fun onNext(t: RechargeRewardConfigRes) {
                rechargeConfigLiveData.postValue(t.items)
            }
        })
    }
}
