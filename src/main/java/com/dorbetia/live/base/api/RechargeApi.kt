/*
 * Retrofit endpoints for recharge reward bags and the bag configuration list, each a GET with no
 * parameters returning an RxJava Observable.
 */
package com.dorbetia.live.base.api

import com.dorbetia.live.base.bean.recharge.RechargeRewardBagItemRes
import com.dorbetia.live.base.bean.recharge.RechargeRewardConfigRes
import io.reactivex.Observable
import retrofit2.http.GET

interface RechargeApi {
    @GET("/api/order/recharge_reward_bags/")
    fun rechargeRewardInfo(): Observable<RechargeRewardBagItemRes>

    @GET("/api/order/recharge_reward_bag_configs/")
    fun rechargeWelfareConfigs(): Observable<RechargeRewardConfigRes>
}
