/*
 * Loads star hunt info for an invite code, binds the user to that code, and checks whether binding
 * is allowed, all through a network proxy of StarHuntPlanApi. The info and bind requests call
 * postLoading first, post their results to their own RxLiveData, and give errorLiveData to their
 * observers. The eligibility check posts no loading state and no error live data, and returns its
 * result through a callback.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.api.StarHuntPlanApi
import com.dorbetia.live.push.bean.starhunt.CanBindStarHuntResult
import com.dorbetia.live.push.bean.starhunt.GetStarHuntInfoResult
import com.dorbetia.live.push.bean.starhunt.StarHuntBindResult
import com.dorbetia.network.Network
import io.reactivex.android.schedulers.AndroidSchedulers

class StarHuntViewModel : RxViewModel() {
    private val api: StarHuntPlanApi = Network.proxy(StarHuntPlanApi::class.java)

    val infoLiveData = RxLiveData<GetStarHuntInfoResult>()
    /**
     * Both getStarHuntInfo and bindStarHunt hand this to their observers, so an error here does
     * not show which of the two requests produced it.
     */
    val errorLiveData = RxLiveData<Throwable>()
    val bindResultLiveData = RxLiveData<StarHuntBindResult>()

    fun getStarHuntInfo(inviteCode: Int) {
        postLoading()
        api.getStarHuntInfo(inviteCode)
            .subscribe(object : RxObserver<GetStarHuntInfoResult>(errorLiveData) {
                override fun onNext(t: GetStarHuntInfoResult) {
                    infoLiveData.postValue(t)
                }
            })
    }

    fun bindStarHunt(inviteCode: Int) {
        postLoading()
        api.bindStarHunt(inviteCode).subscribe(object : RxObserver<StarHuntBindResult>(errorLiveData) {
            override fun onNext(t: StarHuntBindResult) {
                bindResultLiveData.postValue(t)
            }
        })
    }

    /**
     * The callback runs on Android's main thread because of observeOn, unlike the other requests,
     * which post to live data.
     */
    fun isCanBindStarHunt(callback: (CanBindStarHuntResult) -> Unit) {
        api.isCanBindStarHunt()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                RxObserver<CanBindStarHuntResult>() {
                override fun onNext(t: CanBindStarHuntResult) {
                    callback(t)
                }
            })
    }
}
