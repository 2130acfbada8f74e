/*
 * Fetches the streamer's level, level-upgrade dialog data and level ranking through lazily created
 * network proxies, and republishes each result on its own RxLiveData field. Each fetch method
 * subscribes to one API observable and posts only values delivered to onNext, leaving other events
 * to RxObserver's defaults. Observers read the LiveData fields, and the fetch methods only trigger
 * updates.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.api.SysApi
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.api.StreamerLiveApi
import com.dorbetia.live.push.bean.PushAndroidConfig
import com.dorbetia.live.push.bean.level.LevelUpgradeDialogResult
import com.dorbetia.live.push.bean.level.StreamerLevelRankResult
import com.dorbetia.live.push.bean.level.StreamerLevelResult
import com.dorbetia.network.Network

class StreamerLiveViewModel: RxViewModel() {
    /**
     * The proxy is only built when a fetch method first reads liveApi.
     */
    val liveApi: StreamerLiveApi by lazy { Network.proxy(StreamerLiveApi::class.java) }
    val sysApi: SysApi by lazy { Network.proxy(SysApi::class.java) }

    val myStreamerLevelLiveData = RxLiveData<StreamerLevelResult>()
    /**
     * Nothing caches or cancels earlier calls, so each call subscribes again and may post again.
     */
    fun myStreamerLevel() {
        val rx = liveApi.myStreamerLevel()
        rx.subscribe(object: RxObserver<StreamerLevelResult>() {
            override fun onNext(level: StreamerLevelResult) {
                myStreamerLevelLiveData.postValue(level)
            }
        })
    }

    val levelUpgradeDialogLiveData = RxLiveData<LevelUpgradeDialogResult>()
    fun levelUpgradeDialog() {
        val rx = liveApi.levelUpgradeDialog()
        rx.subscribe(object: RxObserver<LevelUpgradeDialogResult>() {
            override fun onNext(upgrade: LevelUpgradeDialogResult) {
                levelUpgradeDialogLiveData.postValue(upgrade)
            }
        })
    }

    val streamerLevelRankLiveData = RxLiveData<StreamerLevelRankResult>()
    fun levelRankingList() {
        val rx = liveApi.levelRankingList()
        rx.subscribe(object: RxObserver<StreamerLevelRankResult>() {
            override fun onNext(data: StreamerLevelRankResult) {
                streamerLevelRankLiveData.postValue(data)
            }
        })
    }

    /**
     * Unlike the other three LiveData fields, this one is lazy, so it is only created when first
     * read.
     */
    val streamerLevelConfig: RxLiveData<PushAndroidConfig> by lazy {
        RxLiveData()
    }
}
