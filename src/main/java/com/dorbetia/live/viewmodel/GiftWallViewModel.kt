/*
 * Loads gift wall tabs and per-tab items, claims normal and secret awards, and refreshes the gift
 * wall red point through `GiftWallApi`. Each request subscribes with an `RxObserver` whose
 * `onNext` either posts the server result to its own `RxLiveData` or hands it to
 * `ImRedPointPolicy`. After an award claim succeeds, the result is posted first and then
 * `AccountViewModel.accountLogin` is called.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.GiftWallApi
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.giftwall.GiftWallAwardStatusItem
import com.dorbetia.live.bean.giftwall.GiftWallItem
import com.dorbetia.live.bean.giftwall.GiftWallTabMsg
import com.dorbetia.network.Network

class GiftWallViewModel : RxViewModel(){

    /**
     * Created as soon as the view model is built, unlike the lazy fields below.
     */
    val api = Network.proxy(GiftWallApi::class.java)

    val giftWallTabLiveData by lazy { RxLiveData<GiftWallTabMsg>() }
    val giftWallItemLiveData by lazy { RxLiveData<GiftWallItem>() }
    /**
     * The first value of the pair is the `awardId` that was requested, so observers can match the
     * returned status to the award they claimed.
     */
    val giftAwardLiveData by lazy { RxLiveData<Pair<Int, GiftWallAwardStatusItem>>() }
    val giftSecretAwardLiveData by lazy { RxLiveData<GiftWallAwardStatusItem>() }

    fun getGiftWallTabs(accountId: String) {
        api.getGiftWallTabs(accountId).subscribe(object : RxObserver<GiftWallTabMsg>() {
            override fun onNext(t: GiftWallTabMsg) {
                giftWallTabLiveData.postValue(t)
            }
        })
    }

    fun getGiftWallByTab(tabId : Int, accountId: String) {
        api.getGiftWallByTab(tabId, accountId).subscribe(object : RxObserver<GiftWallItem>() {
            override fun onNext(t: GiftWallItem) {
                giftWallItemLiveData.postValue(t)
            }
        })
    }

    fun gainAward(awardId: Int) {
        // This is the only request that passes an error target, `giftAwardLiveData.errorLiveData`,
        // to its observer; the others use the no-argument observer.
        api.gainAward(awardId).subscribe(object : RxObserver<GiftWallAwardStatusItem>(giftAwardLiveData.errorLiveData) {
            override fun onNext(t: GiftWallAwardStatusItem) {
                giftAwardLiveData.postValue(Pair(awardId, t))
                // This runs only after a successful claim, and after the result has been posted.
                account.accountLogin("gainAward", false, from = "GiftWallViewModel")
            }
        })
    }

    fun gainSecretAward() {
        api.gainSecretAward().subscribe(object : RxObserver<GiftWallAwardStatusItem>() {
            override fun onNext(t: GiftWallAwardStatusItem) {
                giftSecretAwardLiveData.postValue(t)
                account.accountLogin("gainSecretAward", false, from = "GiftWallViewModel gainSecretAward")
            }
        })
    }

    fun giftWallStatus() {
        api.giftWallStatus().subscribe(object : RxObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                // The status result is not posted to any LiveData here; it only sets the gift wall
                // red point flag.
                ImRedPointPolicy.setGiftWallRp(t)
            }
        })
    }

    /**
     * Created lazily on the first successful award claim.
     */
    internal val account by lazy { AccountViewModel() }
}
