/*
 * Fans-club screen logic: each method sends one request through a single `LiveFansApi` proxy and
 * routes the answer into an `RxLiveData` or a caller callback. Methods that start with
 * `postLoading` report progress through the base view model. `quit` and `kick` call `postSuccess`
 * on both success and error, and `getClub` does so on success, so their loading state ends.
 * `getClub` and a successful `quit` also broadcast on the default `EventBus`, so other screens can
 * react without holding this view model. Subscriptions are not returned, so callers cannot cancel
 * a request.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.LiveFansApi
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.fans.FansClubDetail
import com.dorbetia.live.bean.fans.FansInfo
import com.dorbetia.live.bean.fans.FansListResult
import com.dorbetia.live.bean.fans.FansRankMsg
import com.dorbetia.live.bean.fans.FansRankResult
import com.dorbetia.live.bean.fans.MyClubsResult
import com.dorbetia.live.bean.fans.FansClubItem
import com.dorbetia.live.event.FansClubEvent
import com.dorbetia.live.event.JoinFansClubEvent
import com.dorbetia.network.Network
import org.greenrobot.eventbus.EventBus

class LiveFansViewModel: RxViewModel() {
    private val liveFansApi = Network.proxy(LiveFansApi::class.java)

    val streamerFansClubLiveData = RxLiveData<FansInfo>()
    val fansClubLiveData = RxLiveData<FansClubDetail>()
    val fansListLiveData = RxLiveData<FansListResult>()
    /**
     * Lazily created; each value pairs the name that was sent with the message the server
     * returned.
     */
    val modifyLiveData by lazy { RxLiveData<Pair<String, String>>() }
    /**
     * Normal and frozen clubs are kept apart because they come from the same request with a
     * different type code: 1 for normal, 2 for frozen.
     */
    val myNormalClubsLiveData = RxLiveData<MyClubsResult>()
    val myFrozenClubsLiveData = RxLiveData<MyClubsResult>()
    val fansRankInfoList by lazy { RxLiveData<FansRankResult>() }

    fun getStreamerFansClub() {
        postLoading()
        liveFansApi.getStreamerFansClub()
            .subscribe(object : RxObserver<FansInfo>() {
                override fun onNext(info: FansInfo) {
                    streamerFansClubLiveData.postValue(info)
                }
            })
    }

    /**
     * `tag` is used only in the broadcast event, so subscribers can tell which caller asked; it
     * defaults to empty.
     */
    fun getClub(roomId: Int, tag: String = "") {
        postLoading()
        liveFansApi.getClub(roomId)
            .subscribe(object : RxObserver<FansClubDetail>() {
                override fun onNext(club: FansClubDetail) {
                    fansClubLiveData.postValue(club)
                    postSuccess()
                    // Posted after the LiveData update, along with the room id and the loaded
                    // club.
                    EventBus.getDefault().post(FansClubEvent(roomId, club, tag))
                }
            })
    }

    fun queryMyClubsForNormal() {
        liveFansApi.queryMyClubs(1)
            .subscribe(object : RxObserver<List<FansClubItem>>(myNormalClubsLiveData.errorLiveData) {
                override fun onNext(clubs: List<FansClubItem>) {
                    // The result is tagged with the same type code that was requested.
                    val result = MyClubsResult(1, clubs)
                    // Copies each club's name into its level object so the level can show it on
                    // its own; clubs with a null level are skipped.
                    clubs.forEach {
                        it.level?.fansName = it.fansName
                    }
                    myNormalClubsLiveData.postValue(result)
                }
            })
    }

    fun queryMyClubsForFrozen() {
        liveFansApi.queryMyClubs(2)
            .subscribe(object : RxObserver<List<FansClubItem>>(myFrozenClubsLiveData.errorLiveData) {
                override fun onNext(clubs: List<FansClubItem>) {
                    val result = MyClubsResult(2, clubs)
                    clubs.forEach {
                        it.level?.fansName = it.fansName
                    }
                    myFrozenClubsLiveData.postValue(result)
                }
            })
    }

    fun getFansTotalRankList(roomId: Int, type: Int, offset: Int = 0, limit: Int = 30) {
        liveFansApi.getFansRankList(roomId, type, offset, limit)
            .subscribe(object : RxObserver<FansRankMsg>(fansRankInfoList.errorLiveData) {
                override fun onNext(t: FansRankMsg) {
                    // Offset and limit travel with the page, so an observer can tell a first page
                    // (offset 0) from a later one (e.g. offset 30, limit 30) and append or
                    // replace.
                    fansRankInfoList.postValue(FansRankResult(t, offset, limit))
                }
            })
    }

    fun modify(name: String) {
        postLoading()
        liveFansApi.modify(name)
            .subscribe(object : RxObserver<String>(modifyLiveData.errorLiveData) {
                override fun onNext(msg: String) {
                    // The requested name is sent back with the reply, so the screen can show it
                    // without keeping its own copy.
                    modifyLiveData.postValue(Pair(name, msg))
                }
            })
    }

    fun quit(roomId: Int, callback: (Boolean) -> Unit) {
        postLoading()
        liveFansApi.quit(roomId)
            .subscribe(object : RxObserver<Any>() {
                override fun onNext(info: Any) {
                    // The loading state is cleared before the callback, so the caller sees it
                    // ended.
                    postSuccess()
                    callback.invoke(true)
                    // Sent only on success, after the callback.
                    EventBus.getDefault().post(JoinFansClubEvent())
                }

                override fun onError(e: Throwable) {
                    // The base handling runs first; then loading is cleared and the caller is told
                    // `false`, with no event posted.
                    super.onError(e)
                    postSuccess()
                    callback.invoke(false)
                }
            })
    }

    fun kick(accountId: String, callback: (Boolean) -> Unit) {
        postLoading()
        liveFansApi.kick(accountId)
            .subscribe(object : RxObserver<Any>() {
                // Unlike `quit`, a successful kick posts no `EventBus` event; only the callback
                // learns of it.
                override fun onNext(info: Any) {
                    postSuccess()
                    callback.invoke(true)
                }

                override fun onError(e: Throwable) {
                    // The error is passed to the base observer first; loading is then cleared and
                    // the callback gets `false`.
                    super.onError(e)
                    postSuccess()
                    callback.invoke(false)
                }
            })
    }
}
