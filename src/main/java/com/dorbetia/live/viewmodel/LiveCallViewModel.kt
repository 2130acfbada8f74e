/*
 * Runs the PK ranking, call-setting and match-setting requests for a live room through one
 * `LiveCallApi` proxy. PK results feed two holders. `pkRanksLiveData` gets each raw response,
 * tagged with the flags that were asked for. `pkRanksCacheLiveData` keeps one merged result for
 * both sides; later one-sided responses and `updateScore` patch it in place. `clearPkData` empties
 * both holders, and the call-setting getter posts into `callConditionLiveData`.
 */
package com.dorbetia.live.viewmodel

import android.annotation.SuppressLint
import com.dorbetia.live.api.LiveCallApi
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.call.LiveCallSettingResult
import com.dorbetia.live.bean.call.PkRankResult
import com.dorbetia.network.Network
import io.reactivex.android.schedulers.AndroidSchedulers

class LiveCallViewModel: RxViewModel() {

    private var liveApi = Network.proxy(LiveCallApi::class.java)

    /**
     * Latest response only; for a one-sided request it holds just that side's data, so `isBoth`
     * and `side` tell observers which part is valid.
     */
    var pkRanksLiveData = RxLiveData<PkRankResult?>()
    /**
     * Merged state of both sides; its object is patched in place rather than replaced, so field
     * changes do not notify observers.
     */
    var pkRanksCacheLiveData = RxLiveData<PkRankResult?>()

    val callConditionLiveData by lazy { RxLiveData<LiveCallSettingResult>() }

    // 查询PK排行榜
    fun pkRankingList(roomId: Int, isBoth: Boolean = true, side: Int = 0, limit: Int = 3) {
        // `observeOn` comes before `doOnNext`, so the cache merge runs on the main thread and can
        // set `value` directly and read it straight back.
        liveApi.pkRankingList(roomId, isBoth, side, limit = limit)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                if ((isBoth && side == 0) || pkRanksCacheLiveData.value == null) {
                    pkRanksCacheLiveData.value = result
                } else {
                    pkRanksCacheLiveData.value!!.apply {
                        // Example: `isBoth` = false, `side` = 2, cache present: only `thatItems`
                        // and `thatScore` are copied. Side 0 or 1 overwrites the "this" fields,
                        // and any other side leaves the cache unchanged.
                        when (side) {
                            0, 1 -> { // 更新side方
                                thisItems = result.thisItems
                                thisScore = result.thisScore
                            }
                            2 -> { // 更新the other方
                                thatItems = result.thatItems
                                thatScore = result.thatScore
                            }
                        }
                    }
                }
            }
            .subscribe(object : RxObserver<PkRankResult>(null, null, false) {
                override fun onNext(ret: PkRankResult) {
                    // When the cache was just replaced it is this same object, so these tags land
                    // on the cached value too.
                    ret.isBoth = isBoth
                    ret.side = side
                    pkRanksLiveData.postValue(ret)
                }
            })
    }

    // 更新比分, 只能增加
    fun updateScore(thisScore: Int, thatScore: Int) {
        // Does nothing until a ranking result has been cached.
        pkRanksCacheLiveData.value?.let {
            // Each score only rises: cached 10/5 with input 8/12 gives 10/12.
            if (thisScore > it.thisScore) {
                it.thisScore = thisScore
            }

            if (thatScore > it.thatScore) {
                it.thatScore = thatScore
            }
        }
    }

    fun clearPkData() {
        // `postValue` applies later on the main thread, so a `doOnNext` that runs before then
        // still sees the old cache.
        pkRanksLiveData.postValue(null)
        pkRanksCacheLiveData.postValue(null)
    }

    @SuppressLint("CheckResult")
    fun getCallSetting() {
        // No `observeOn` here; `postValue` moves the result to the main thread whatever thread the
        // API emits on.
        liveApi.getCallSetting()
            .subscribe(object : RxObserver<LiveCallSettingResult>() {
                override fun onNext(t: LiveCallSettingResult) {
                    callConditionLiveData.postValue(t)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun setCallSetting(condition: Int) {
        liveApi.modifyCallSetting(condition)
            .subscribe(object : RxObserver<Int>() {
                // The returned Int is not used.
                override fun onNext(t: Int) {
                }
            })
    }

    @SuppressLint("CheckResult")
    fun modifyMatchSetting(matchCondition: Int) {
        liveApi.modifyMatchSetting(matchCondition)
            .subscribe(object : RxObserver<Any>() {
                // The response body is ignored.
                override fun onNext(t: Any) {

                }
            })
    }
}
