/*
 * Drives a live room's fan-club pendant: a countdown for the fan task, and a split of room heat
 * into a base part and a task-reward part. initRoom must be called first. It binds to the room's
 * FansTasksStart LiveData, whose updates flow through refreshCountDown into countdownLiveData, and
 * it starts a query whose first rewarded item seeds realTimeFansClubAppendValue. After that, Hot
 * events from EventBus overwrite that split on the main thread. onCleared undoes the EventBus
 * registration, stops the countdown timer and removes the room observer.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.api.FansTaskApi
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.LiveFansInfo
import com.dorbetia.live.bean.propertymap.FansTasksStart
import com.dorbetia.live.bean.socket.Hot
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.network.Network
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class FansClubPendantViewModel : RxViewModel() {
    private var roomId: Int = 0
    /**
     * Holds the running per-second timer, so a new status or onCleared can stop it before another
     * one starts.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * 任务是否在进行中
     */
    var taskRunning: Boolean = false
        private set
    private val fansTaskApi = Network.proxy(FansTaskApi::class.java)
    /**
     * Starts at (0, 0) until the query or a Hot event supplies real numbers.
     */
    private val _realTimeFansClubAppendValue = MutableLiveData(FansTaskHotModel(DEFAULT_VALUE, DEFAULT_VALUE))
    val realTimeFansClubAppendValue: LiveData<FansTaskHotModel>
        get() = _realTimeFansClubAppendValue

    /**
     * 倒计时, 状态:
     * 任务中: -1
     * 任务结束: > 0
     */
    private val _countdownLiveData = MutableLiveData(-1L)
    val countdownLiveData: LiveData<Long>
        get() = _countdownLiveData

    init {
        EventBus.getDefault().register(this)
    }

    private val taskStartObserver = DefaultObserver<FansTasksStart> {
        refreshCountDown(it)
    }

    fun initRoom(roomId: Int, accountId: String) {
        // Only the first call with a nonzero roomId takes effect; later calls return here, so the
        // observer is never registered twice.
        if (this.roomId != 0) return
        this.roomId = roomId
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it from the same room's DAO.
        RoomStatusDAO.getInstance(roomId).fansTasksStartLiveData.observeForever(taskStartObserver)
        RoomStatusDAO.getInstance(roomId).fansTasksStartLiveData.value?.let {
            refreshCountDown(it)
        }
        queryFansTasks(accountId)
    }

    private fun refreshCountDown(fansTasksStart: FansTasksStart) {
        // Status 1 counts down to endTime, status 2 shows -1, and any other status shows
        // restSeconds as a fixed value with no timer.
        when (fansTasksStart.status) {
            // 准备中
            1 -> {
                taskRunning = false
                startCountdown(fansTasksStart.endTime)
            }

            // 进行中
            2 -> {
                taskRunning = true
                countDownDisposable?.dispose()
                _countdownLiveData.value = -1L
            }

            // 其他状态: 显示剩余秒数
            else -> {
                taskRunning = false
                countDownDisposable?.dispose()
                _countdownLiveData.value = fansTasksStart.restSeconds
            }
        }

    }

    /**
     * 开始倒计时，status为1中会用
     */
    private fun startCountdown(endTime: Long) {
        countDownDisposable?.dispose()
        val nowTime = TimestampUtils.getTimestamp() / 1000
        if (endTime <= nowTime) {
            _countdownLiveData.value = -1L
            return
        }
        val time = endTime - nowTime
        if (time <= 0) {
            _countdownLiveData.value = -1L
            return
        }
        // interval emits 0, 1, 2… one per second, the first after one second; take(time + 2) with
        // time - it yields time down to -1, so for time = 3 the values are 3, 2, 1, 0, -1, ending
        // on the running-state value.
        countDownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(time + 2)
                .map { time - it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { _countdownLiveData.value = it }, Consumer { it.printStackTrace() })
    }

    private fun queryFansTasks(streamerId: String) {
        fansTaskApi.queryFansTasks(streamerId)
            .subscribe(object : RxObserver<LiveFansInfo>() {
                override fun onNext(t: LiveFansInfo) {
                    // Only the first item whose streamerReward has hotStatus 1 is used; if none
                    // match, the value is left unchanged.
                    val index = t.items.firstOrNull { it.streamerReward?.hotStatus == 1 }
                    index?.let {
                        it.streamerReward?.let { rewardInfo ->
                            _realTimeFansClubAppendValue.postValue(
                                FansTaskHotModel(
                                    rewardInfo.originHotNum,
                                    rewardInfo.currentAwardHot,
                                )
                            )
                        }
                    }

                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomHotChanged(hot: Hot) {
        val extra = hot.extra
        // Comparing with true treats a null extra as having no task data.
        if (extra?.containsKey("live_fans_task") == true) {
            val fansTask = (extra["live_fans_task"] as Number).toInt()
            // Every extra value is cast to Number, and the sum includes live_fans_task itself;
            // with hot 100 and extra {live_fans_task: 20, x: 5}, origin is 75 and fansTask is 20.
            val sum = extra.values.sumOf {
                (it as Number).toInt()
            }
            val origin = hot.hot - sum
            _realTimeFansClubAppendValue.value = FansTaskHotModel(origin, fansTask)
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        countDownDisposable?.dispose()
        RoomStatusDAO.getInstance(roomId).fansTasksStartLiveData.removeObserver(taskStartObserver)
        super.onCleared()
    }
}

private const val DEFAULT_VALUE = 0
