/*
 * Fetches a live room's star entry, info, anchor or gift tasks and helper user lists through
 * StarApi, and posts each result with postValue to its own RxLiveData. Only reqStarInfo forwards
 * errors, to errorLiveData. The current helper list is paged with the shared offset: a refresh
 * resets it to 0, and each successful page moves it forward by limit. updateLevel and updateTask
 * post pushed LevelUp and LiveStarTask values and also write them into the last loaded StarEntry.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.StarApi
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.socket.LevelUp
import com.dorbetia.live.bean.star.LiveStarInfo
import com.dorbetia.live.bean.star.LiveStarTask
import com.dorbetia.live.bean.star.StarEntry
import com.dorbetia.live.bean.star.StarHelpUserWrap
import com.dorbetia.live.bean.star.StarTaskWrap

class StarViewModel : RxViewModel() {

    /**
     * Sent as the task type to getStarTasks. Anchor and gift requests both post into the same
     * starTaskLiveData.
     */
    val TASK_TYPE_ANCHOR = 1  //主播任务
    val TASK_TYPE_GIFT = 2  //送礼任务

    /**
     * Sent as the user type to getStarHelpUserList. Current users are paged with the shared
     * offset; history takes its own offset and limit.
     */
    val USER_TYPE_CURRENT = 1   //当前助力
    val USER_TYPE_HISTORY = 2   //历史助力

    private var starApi = ZvodRetrofit().proxy(StarApi::class.java)

    /**
     * Start of the next current-helper page. It moves only in onNext, so a failed load leaves it
     * as it was and the same page is asked for again.
     */
    var offset = 0
    private var limit = 30

    val liveStarInfoLiveData: RxLiveData<LiveStarInfo> by lazy { RxLiveData<LiveStarInfo>() }
    val starTaskLiveData: RxLiveData<StarTaskWrap> by lazy { RxLiveData<StarTaskWrap>() }
    /**
     * Triple holds the page, then true when the page was full, then true for refresh and history
     * results or false for load-more.
     */
    val starHelpUserLiveData: RxLiveData<Triple<StarHelpUserWrap, Boolean, Boolean>> by lazy { RxLiveData<Triple<StarHelpUserWrap, Boolean, Boolean>>() }
    val starEntryLiveData: RxLiveData<StarEntry> by lazy { RxLiveData<StarEntry>() }
    val starLevelUpLiveData: RxLiveData<LevelUp> by lazy { RxLiveData<LevelUp>() }
    val starTaskUpdateLiveData: RxLiveData<LiveStarTask> by lazy { RxLiveData<LiveStarTask>() }

    // 获取星耀入口数据
    fun getStarEntry(roomId: Int) {
        starApi.getStarEntry(roomId)
            .subscribe(object : RxObserver<StarEntry>() {
                override fun onNext(t: StarEntry) {
                    starEntryLiveData.postValue(t)
                }
            })
    }

    fun reqStarInfo(roomId: Int) {
        starApi.getLiveStarInfo(roomId)
            .subscribe(object : RxObserver<LiveStarInfo>() {
                override fun onNext(t: LiveStarInfo) {
                    liveStarInfoLiveData.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    liveStarInfoLiveData.errorLiveData.postValue(e)
                }
            })
    }

    fun reqStarAnchorTask(roomId: Int) {
        starApi.getStarTasks(roomId, TASK_TYPE_ANCHOR)
            .subscribe(object : RxObserver<StarTaskWrap>() {
                override fun onNext(t: StarTaskWrap) {
                    starTaskLiveData.postValue(t)
                }
            })
    }

    fun reqStarGiftTask(roomId: Int) {
        starApi.getStarTasks(roomId, TASK_TYPE_GIFT)
            .subscribe(object : RxObserver<StarTaskWrap>() {
                override fun onNext(t: StarTaskWrap) {
                    starTaskLiveData.postValue(t)
                }
            })
    }

    /**
     * Example with limit 30 and offset 0: 30 users post a full-page flag of true and move offset
     * to 30. 12 users post false but still move offset to 30.
     */
    fun loadMoreStarHelpUsersCurrent(roomId: Int, limit: Int = this.limit) {
        starApi.getStarHelpUserList(roomId, USER_TYPE_CURRENT, offset, limit)
            .subscribe(object : RxObserver<StarHelpUserWrap>() {
                override fun onNext(t: StarHelpUserWrap) {
                    offset += limit

                    starHelpUserLiveData.postValue(
                        Triple(
                            t,
                            t.users.size == limit,
                            false
                        )
                    )
                }
            })
    }

    fun refreshStarHelpUsersCurrent(roomId: Int, limit: Int = this.limit) {
        // Reset before the request so that a later load-more goes on from limit. The request
        // itself passes 0.
        offset = 0

        starApi.getStarHelpUserList(roomId, USER_TYPE_CURRENT, 0, limit)
            .subscribe(object : RxObserver<StarHelpUserWrap>() {
                override fun onNext(t: StarHelpUserWrap) {
                    offset += limit

                    starHelpUserLiveData.postValue(
                        Triple(
                            t,
                            t.users.size == limit,
                            true
                        )
                    )
                }
            })
    }

    /**
     * Leaves the shared offset alone, and its full-page flag is always false.
     */
    fun reqStarHelpUsersHistory(roomId: Int, offset: Int = 0, limit: Int = 50) {
        starApi.getStarHelpUserList(roomId, USER_TYPE_HISTORY, offset, limit)
            .subscribe(object : RxObserver<StarHelpUserWrap>() {
                override fun onNext(t: StarHelpUserWrap) {
                    starHelpUserLiveData.postValue(Triple(t, false, true))
                }
            })
    }

    /**
     * 星耀升级
     */
    fun updateLevel(levelUp: LevelUp) {
        starLevelUpLiveData.postValue(levelUp)
        // Changes the held StarEntry in place without posting it, so entry observers are not
        // notified. This does nothing if no entry has loaded yet.
        starEntryLiveData.value?.level = levelUp.newLevel
    }

    /**
     * 星耀任务更新
     */
    fun updateTask(task: LiveStarTask) {
        starTaskUpdateLiveData.postValue(task)
        // Same in-place write as updateLevel, here for the task.
        starEntryLiveData.value?.task = task
    }
}
