/*
 * Requests the withdrawal status and pushes each emitted WithdrawStatus into
 * withdrawStatusLiveData, with onNext running on the main thread.
 */
package com.dorbetia.live.home.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.home.api.WithdrawApi
import com.dorbetia.live.home.bean.WithdrawStatus
import com.dorbetia.network.Network
import io.reactivex.android.schedulers.AndroidSchedulers

class WithdrawViewModel : RxViewModel() {
    private val withdrawApi = Network.proxy(WithdrawApi::class.java)
    val withdrawStatusLiveData = RxLiveData<WithdrawStatus>()
    /**
     * Each call opens a new subscription; only onNext is overridden, so anything else falls to
     * RxObserver.
     */
    fun queryStatus() {
        withdrawApi.queryWithdrawStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<WithdrawStatus>() {
                override fun onNext(t: WithdrawStatus) {
                    withdrawStatusLiveData.setValue(t)
                }
            })
    }
}
