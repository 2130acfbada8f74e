/*
 * Buffers analytics event items in memory and uploads them in batches through a view model,
 * keeping uploads at least POST_INTERVAL_SECONDS apart. track appends an item and calls tryPost.
 * tryPost either posts at once, after running the pre-post listeners, or starts a one-second timer
 * through interval that keeps calling tryPost while items remain. post sends a copy of the list
 * and does not clear it. Items leave only through removeEvents, which also saves the remaining
 * list to MMKV, and restore merges saved items back. Upload errors from the view model trigger
 * another tryPost.
 */
package com.dorbetia.live.base.sa

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.sys.IEventParcelable
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.exclusionStrategyGson
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.prettyJson
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.viewmodel.SysAbsViewModel
import com.dorbetia.live.bean.event.EventItem
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ThreadUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

object LiveEventUtils {
    const val TAG = "LiveEventUtils"
    val POST_INTERVAL_SECONDS: Int
        get() = SysProperties.abTestRoomConfig.get()!!.postIntervalSeconds.coerceAtLeast(10)//请求间隔（秒）

    val DEBUG: Boolean
        get() = DevConstants.DEBUG && (DevConstants.isMaiJingxing || DevConstants.isYjj)//调试开关

    private val mmkv by lazy {
        MMKVUtils.getInstance("live_event_utils")
    }

    /**
     * 下次可以进行请求的时间剩余（毫秒）
     */
    internal val nextPostOffset: Long
        get() {
            // Before the first post this is 0. Otherwise it goes negative once the window has
            // passed; e.g. with a 30 s interval and the last post 12 s ago it gives 30000 - 12000
            // = 18000 ms.
            return if (lastPostTime != 0L) {
                lastPostTime + POST_INTERVAL_SECONDS * 1000 - System.currentTimeMillis()
            } else {
                0L
            }
        }

    private var disposable: Disposable? = null
    private var saveDisposable: Disposable? = null

    /**
     * Written by the timer thread and by callers, so reads must see the latest value.
     */
    @Volatile
    private var lastPostTime: Long = 0

    @Volatile
    private var lastSaveTime: Long = 0

    /**
     * 发包前监听
     */
    private val prePostListener = CopyOnWriteArrayList<() -> Unit>()

    /**
     * The Rx timer thread and callers touch this list without locks; iteration works on a
     * snapshot.
     */
    private val events = CopyOnWriteArrayList<EventItem>()

    private val sysAbsViewModel by lazy {
        SysAbsViewModel().apply {
            // observeForever must be called on the main thread. The observer stays registered for
            // the whole process.
            ThreadUtils.runOnUiThread {//监听内部错误，错误后重试。
                addEventLiveData.errorLiveData.observeForever {
                    debug { "addEventLiveData.errorLiveData: 上报报错，重试。${it.message}" }
                    tryPost()
                }
            }
        }
    }

    val size: Int get() = events.size

    /**
     * 保存事件到列表中。
     */
    fun track(event: IEventParcelable) = track(event.toEventItem())

    fun track(event: EventItem, tryPost: Boolean = true) {
        // Items with no time set get the moment they were tracked.
        if (event.time <= 0L) {
            event.time = System.currentTimeMillis()
        }
        events.add(event)
        debug { "track: [${event.debugLog}], nextPostOffset=${nextPostOffset / 1000}秒" }
        if (tryPost) {
            tryPost()
        }
    }

    fun tryPost() {
        // While lastPostTime is 0 the difference is huge, so the first call posts at once. A
        // difference exactly equal to the interval still counts as waiting.
        val inIntervalWindow = System.currentTimeMillis() - lastPostTime <= POST_INTERVAL_SECONDS * 1000
        if (inIntervalWindow) {//还处在规定间隔中，等待
            interval()
        } else {//超过规定间隔了，可以马上上报。
            prePostListener.forEach { it.invoke() }
            post()
        }
    }

    /**
     * 设置下一次请求间隔时间。
     * @param passIfPostAtMoment 如果已经到了上报时机则忽略
     */
    fun setNextPostTime(seconds: Long, passIfPostAtMoment: Boolean) {
        // Skips the call when a post is already due within the requested seconds; e.g. an offset
        // of 5000 ms with seconds = 10 falls in 1..10000, so the call returns.
        if (passIfPostAtMoment && nextPostOffset in 1..(1000 * seconds)) {
            debug {
                "setNextPostTime: [passIfPostAtMoment=$passIfPostAtMoment" +
                        ", seconds=$seconds" +
                        ", nextPostOffset=$nextPostOffset], return"
            }
            return
        }
        // Backdates lastPostTime so that nextPostOffset comes out as seconds * 1000. E.g. interval
        // 30, seconds 5: lastPostTime = now - 25000, so the offset is 5000 ms. No timer is started
        // here.
        lastPostTime = System.currentTimeMillis() + 1000 * seconds - POST_INTERVAL_SECONDS * 1000
        debug {
            "setNextPostTime: [passIfPostAtMoment=$passIfPostAtMoment" +
                    ", seconds=$seconds" +
                    ", nextPostOffset=$nextPostOffset]"
        }
    }

    private fun interval() {
        if (events.isEmpty()) {//已经没有数据要上报，不需要倒计时
            return
        }
        // A live timer is already polling, so a second one is not started.
        if (disposable?.isDisposed == false) {//还在等待上报中，不需要重复倒计时
            return
        }
        debug {
            "interval: last disposable=${disposable}, events.size=${events.size}, nextPostOffset=${nextPostOffset / 1000}"
        }
        disposable?.dispose()
        // Ticks every second and stops on the first tick that finds the list empty. Each tick
        // calls tryPost, which posts once the window ends.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
            .takeWhile {
                events.isNotEmpty()
            }
            .subscribe {
                tryPost()
            }
    }

    private fun post() {
        // The copy fixes the batch, so items tracked during the upload are not included. The items
        // stay in events until removeEvents drops them by id, so a failed upload resends them.
        val tempEvents = ArrayList(events)
        debug {
            "post: events=${
                tempEvents.toJson(exclusionStrategyGson).prettyJson()
            }"
        }
        if (tempEvents.isEmpty()) {
            return
        }

        val logList = if (DevConstants.DEBUG) {
            tempEvents.map { it.debugLog }.toJson(disableHtmlGson)
        } else {
            null
        }
        sysAbsViewModel.addEvent(tempEvents, logList)
        // Starts a new interval window from the moment the batch is handed over.
        lastPostTime = System.currentTimeMillis()
        // The timer's job is done. The next track or retry starts a fresh one.
        disposable?.dispose()
        disposable = null
    }

    /**
     * 移除事件并保存到mmkv
     */
    fun removeEvents(uuids: List<String>) {
        events.removeAll { uuids.contains(it.id) }
        debug {
            "removeEvents: ${uuids.toJson(disableHtmlGson)}], \n${
                events.toJson(exclusionStrategyGson).prettyJson()}"
        }
        // Saved off the calling thread.
        save(true)
    }

    internal fun save(launchIO: Boolean) {
        fun mmkvSave() {
            val time = System.currentTimeMillis()
            mmkv.put("events", events.toJson(disableHtmlGson))
            debug { "save: mmkv.put完, time=${System.currentTimeMillis() - time}" }
        }

        debug { "save: size=${events.size}" }
        // false writes synchronously on the caller's thread. lastSaveTime marks when the save was
        // started, not when it finished.
        if (launchIO) {
            AppScope.ioScope.launch {
                mmkvSave()
            }
        } else {
            mmkvSave()
        }
        lastSaveTime = System.currentTimeMillis()
        saveDisposable?.dispose()
        saveDisposable = null
    }

    fun restore() {
        // A missing key yields an empty list. Saved items whose id is already in memory are
        // dropped, so items tracked before restore are not duplicated. No timer is started here.
        val saveEvents = (mmkv.getString("events") ?: "[]").fromJson<List<EventItem>>().toMutableList()
        val uuids = events.map { it.id }
        debug {
            "restore: " +
                    "size=${saveEvents.size}" +
                    ", saveEvents=${saveEvents.toJson(exclusionStrategyGson).prettyJson()}" +
                    ", \n已有uuids: ${uuids.toJson(disableHtmlGson)}"
        }
        saveEvents.removeAll { uuids.contains(it.id) }
        events.addAll(saveEvents)
    }

    /**
     * Also true when no timer was ever created.
     */
    fun isDisposed() = disposable?.isDisposed ?: true

    fun checkDisposed() {
        // Reports a custom error event when the list is empty yet a timer subscription is still
        // live.
        if (events.isEmpty() && !isDisposed()) {
            SaUtils.track(
                SaPage.CustomErrorMsg,
                SaData().apply {
                    putString(SaCol.FROM, "LiveEventUtils")
                    putString(SaCol.ACTION, "checkDisposed")
                    putString(SaCol.PARAM_0, "events.size=${events.size}")
                    putString(SaCol.PARAM_1, "isDisposed=${isDisposed()}, disposable=$disposable")
                }
            )
        }
    }

    fun addPrePostListener(listener: () -> Unit) {
        prePostListener.add(listener)
    }

    fun removePrePostListener(listener: () -> Unit) {
        prePostListener.remove(listener)
    }

    fun lastPostTime() = lastPostTime

    internal fun debug(msg: () -> String) {
        // The message lambdas, some of which build JSON, are only passed on to the logger when
        // DEBUG holds.
        if (DEBUG) {
           L.d(TAG, msg)
        }
    }
}
