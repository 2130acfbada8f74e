/*
 * Fetches PK battle ranking info and posts each result to pkRankInfoLiveData. Failures get only
 * the base observer's handling because onError is not overridden.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.api.LivePkRankApi
import com.dorbetia.live.push.bean.PkRankInfo
import com.dorbetia.network.Network

/**
 *
 *@Description pk对战排行榜
 */
class LivePkRankViewModel : RxViewModel() {
    /**
     * The proxy is built when the view model is constructed, not on first use.
     */
    private val api: LivePkRankApi = Network.proxy(LivePkRankApi::class.java)

    val pkRankInfoLiveData: RxLiveData<PkRankInfo> by lazy { RxLiveData<PkRankInfo>() }

    fun getPkRankInfo() {
        api.getPkRankInfo().subscribe(object : RxViewModel.RxObserver<PkRankInfo>() {
            override fun onNext(t: PkRankInfo) {
                pkRankInfoLiveData.postValue(t)
            }
        })
    }

}
