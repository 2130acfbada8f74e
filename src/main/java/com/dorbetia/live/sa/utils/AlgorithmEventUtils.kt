/*
 * Records when live-room covers in a scrolling list appear, become fully visible, leave view and
 * are clicked, and stores each as a database row through the DAO. The scroll callbacks and the
 * cover-click handler hand their DAO work to one single-thread executor, so writes run in the
 * order they were submitted. For example, an insert queued by onNewVisible is applied before a
 * later onNewCompleteVisible update for the same cover. Creating the object registers it with
 * EventBus and starts an Rx interval that calls postEvent, which uploads unreported rows as events
 * and then flags them as reported. Rows are pruned when the view model emits a timestamp and when
 * the home page pauses; findEvents summarises recent shows and clicks per category.
 */
package com.dorbetia.live.sa.utils

import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.AbTestRoomConfig
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.HomeLifecycleEvent
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.registerEventBus
import com.dorbetia.live.base.viewmodel.SysAbsViewModel
import com.dorbetia.live.bean.event.EventItem
import com.dorbetia.live.room.AlgorithmDataBase
import com.dorbetia.live.sa.bean.CoverClickEvent
import com.dorbetia.live.sa.bean.CoverShowEvent
import com.dorbetia.live.sa.bean.ReportEvent
import com.dorbetia.live.sa.dao.AlgorithmDAO
import com.dorbetia.live.sa.event.HomeClickRoomCoverEvent
import com.dorbetia.live.sa.listener.LiveRoomListAlgorithmOnScrollListener
import com.dorbetia.live.sa.widget.IAlgorithmVH
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object AlgorithmEventUtils {
    const val TAG = "AlgorithmEventUtils"
    const val FROM = "AlgorithmEventUtils"

    /**
     * Retention window in seconds, used when the view model emits a timestamp; 3600 keeps one
     * hour, so a timestamp of 10_000_000 ms deletes rows older than 6_400_000 ms.
     */
    var DURATION = 3600

    internal val dao: AlgorithmDAO = AlgorithmDataBase.db.getAlgorithmDAO()
    /**
     * Created on first use; LiveData.observeForever must be called on the main thread, hence
     * runOnUiThread. The observer is never removed, so it lives as long as this object.
     */
    internal val sysAbsViewModel by lazy {
        val sysAbsViewModel = SysAbsViewModel()
        ThreadUtils.runOnUiThread {
            sysAbsViewModel.postViewStatLiveData.observeForever(DefaultObserver<Long> { timestamp ->
                deleteBefore(timestamp - DURATION * 1000L)
            })
        }
        return@lazy sysAbsViewModel
    }

    private var offlineReportDisposable: Disposable? = null

    /**
     * Current interaction state; callers pass it into outOfVisible, where it decides each row's
     * event string.
     */
    internal var reportEvent = ReportEvent.UNKNOW

    /**
     * One worker thread, so DAO tasks never overlap and keep their submission order.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Runs on first access of the object; registration lets onHomeLifecycleEvent receive events,
     * and startReport schedules the first upload.
     */
    init {
        AlgorithmEventUtils.registerEventBus()
        startReport()
    }

    fun getReportEvent(): ReportEvent {
        return reportEvent
    }

    fun setReportEvent(reportEvent: ReportEvent) {
        AlgorithmEventUtils.reportEvent = reportEvent
    }

    /**
     * 处理新的可见信息
     */
    fun onNewVisible(
        newVisibleList: List<LiveRoomListAlgorithmOnScrollListener.AlgorithmRoomItem>,
    ) {
        // An empty list queues no work.
        if (newVisibleList.isEmpty()) {
            debug { "onNewVisible: []" }
            return
        }
        // Mapping happens on the calling thread, so rows hold the item values as of this call.
        val list = newVisibleList.map { it.toAlgorithmInfo() }
        execute {
            debug { "onNewVisible.insertAll: " + data(newVisibleList.map { it.key }) }
            dao.insertAll(*list.toTypedArray())
        }
    }

    /**
     * 处理完全可见信息
     * 更新对象： completeVisibleTime[完全可见的时间]
     */
    fun onNewCompleteVisible(
        newCompleteVisibleList: List<LiveRoomListAlgorithmOnScrollListener.AlgorithmRoomItem>,
    ) {
        if (newCompleteVisibleList.isEmpty()) {
            debug { "onNewCompleteVisible: []" }
            return
        }
        // Keys are copied out before queuing, so the task does not read the caller's list later.
        val ss = newCompleteVisibleList.map { it.key }.toTypedArray()
        execute {
            val list = dao.queryByKeys(ss)
            list.forEach {
                // Only the first full visibility is stamped; later calls keep the original time.
                // Keys whose insert has not been stored are not returned and are silently skipped.
                if (it.completeVisibleTime <= 0) {
                    it.completeVisibleTime = System.currentTimeMillis()
                }
            }
            debug {
                "onNewCompleteVisible.update: items:" + data(list.map {
                        "{${it.key}, completeVisibleTime=${it.completeVisibleTime}, outOfVisibleTime=${it.outOfVisibleTime}}"
                    })
            }
            // A duplicate key throws here; execute catches it, so the whole update is dropped.
            check("onNewCompleteVisible", list)
            if (list.isNotEmpty()) {
                dao.update(*list.toTypedArray())
            }
        }
    }

    /**
     * 移出完全可见区域，仅打印日志
     */
    fun outOfCompleteVisible(
        outOfCompleteVisibleList: List<LiveRoomListAlgorithmOnScrollListener.AlgorithmRoomItem>,
    ) {
        debug { "outOfCompleteVisible: " + data(outOfCompleteVisibleList.map { it.key }) }
    }

    /**
     * 处理不可见信息
     */
    fun outOfVisible(
        outOfVisibleList: List<LiveRoomListAlgorithmOnScrollListener.AlgorithmRoomItem>,
        currentEvent: ReportEvent,
    ) {
        if (outOfVisibleList.isEmpty()) {
            debug { "outOfVisible: []" }
            return
        }
        val keys = outOfVisibleList.map { it.key }.toTypedArray()
        execute {
            val list = dao.queryByKeys(keys)
            list.forEach {
                // Unlike completeVisibleTime, this is overwritten every time the cover leaves
                // view.
                it.outOfVisibleTime = System.currentTimeMillis()
                // A click counts only for the clicked cover: with currentEvent roomId=7,
                // position=2, the row for room 7 at position 2 gets "click" and every other row
                // gets "invalid_click".
                if (currentEvent.event == "click") {
                    if (currentEvent.roomId == it.roomId
                        && currentEvent.position == it.position
                    ) {
                        it.event = "click"
                    } else {
                        it.event = "invalid_click"
                    }
                } else {
                    it.event = currentEvent.event
                }
            }
            debug {
                "outOfVisible.update: items:" + data(list.map {
                    "{${it.key}, completeVisibleTime=${it.completeVisibleTime}, outOfVisibleTime=${it.outOfVisibleTime}}，event=${it.event}; currentEvent = $currentEvent"
                })
            }
            check("outOfVisible", list)
            if (list.isNotEmpty()) {
                dao.update(*list.toTypedArray())
            }
        }
    }

    /**
     * Throws when any key repeats: keys [a, b, a] give a list size of 3 against a set size of 2.
     * An empty list passes.
     */
    internal fun check(tag: String, showEvents: List<CoverShowEvent>) {
        if (showEvents.map { it.key }.let {
                it.size != it.toSet().size
            }) {
            throw IllegalStateException("$tag, 数据有问题。请查看上一条log")
        }
    }

    /**
     * 首页点击封面
     */
    fun onHomeClickRoomCover(
        event: HomeClickRoomCoverEvent,
        items: Collection<LiveRoomListAlgorithmOnScrollListener.AlgorithmRoomItem>,
        categoryName: String,
    ) {
        val viewHolder = event.viewHolder
        val algoData = viewHolder.algoData

        // An item matches only if room, category and the position reported for the view holder all
        // agree.
        fun LiveRoomListAlgorithmOnScrollListener.AlgorithmRoomItem.eq(): Boolean {
            var eq = this.roomId == algoData.roomId && this.categoryId == algoData.coverCatergoryId
                    && this.position == IAlgorithmVH.Data.position(viewHolder)

            return eq
        }

        val item = items.firstOrNull { it.eq() }
        // With no matching visible item, an error is tracked and nothing is written.
        if (item == null) {
            val data = SaData()
            data.putString(SaCol.FROM, FROM)
            data.putString(SaCol.ACTION, "HomeClickRoomCover")
            data.putString(
                SaCol.ERROR_MESSAGE,
                "[$categoryName]: item==null, roomId=${algoData.roomId}, coverCategoryId=${algoData.coverCatergoryId}, type=${viewHolder::class.java.simpleName}"
            )
            SaUtils.track(SaPage.CustomErrorMsg, data)
            error {
                "onHomeClickRoomCover[$categoryName]: item==null, roomId=${algoData.roomId}, coverCategoryId=${algoData.coverCatergoryId}, type=${viewHolder::class.java.simpleName}"
            }
            return
        }
        // The click is linked to the first show row for this room, category and visibleTime; if
        // there is none, no click row is inserted.
        execute {
            dao.queryAllBy(
                roomId = item.roomId,
                categoryId = item.categoryId,
                visibleTime = item.visibleTime
            ).firstOrNull()
                ?.apply {
                    val clickEvent = CoverClickEvent(clickTime = System.currentTimeMillis(), key = key)
                    dao.insert(clickEvent)
                    debug { "点击封面入库，dao.insert(clickEvent): [${clickEvent.key}]" }
                }
        }
    }

    /**
     * 返回 seconds 秒内按分类统计的封面点击/未点击数量
     * @param seconds 最大几秒前（相对于现在）
     */
    fun findEvents(seconds: Int): Map<String, Int> {
        // Cut-off in epoch milliseconds.
        val time = System.currentTimeMillis() - seconds * 1000
        // Only shows at position 1 or lower and status 4 or lower are counted, unless they were
        // clicked.
        val offlineEvents = dao.queryOutOfVisibleAndCompleteVisibleAfterTime(time)
            .filter { it.position <= 1 && it.status <= 4 }
            .toMutableList()
        val clickEvents = dao.queryClickEventAfterClickTime(time)
        // Clicked show rows are loaded by key regardless of the position and status filter.
        // Same-id entries are removed first, so each row is counted once.
        val clickOfflineEvents = dao.queryByKeys(clickEvents.map { it.key }.toTypedArray())
        offlineEvents.removeAll { cse -> clickOfflineEvents.any { it.id == cse.id } }
        offlineEvents += clickOfflineEvents

        if (offlineEvents.isEmpty()) {
            debug { "findEvents: no show events" }
            return emptyMap()
        }
        fun mapKey(item: CoverShowEvent) = item.categoryId

        //按 categoryId 统计数量
        fun List<CoverShowEvent>.toCountMap(): Map<Int, Int> {
            val map = mutableMapOf<Int, Int>()
            forEach {
                val key = mapKey(it)
                map[key] = (map[key] ?: 0) + 1
            }
            return map
        }

        // A negative id such as -3 becomes "_3", so the key contains no minus sign.
        fun Int.fixKey() = toString().replace("-", "_")

        // Splits the rows into clicked and not-clicked by whether any click row shares their key.
        val clickEventList = offlineEvents.filter { showEvent ->
            clickEvents.any { clickEvent ->
                clickEvent.key == showEvent.key
            }
        }
        val notClickEventList = offlineEvents.filter { showEvent ->
            clickEvents.all { clickEvent ->
                clickEvent.key != showEvent.key
            }
        }

        val clickCountMap = clickEventList.toCountMap()
        val showNotClickCountMap = notClickEventList.toCountMap()

        if (DevConstants.DEBUG) {
            L.i(TAG) {
                "findEvents: [showEvents=${data(offlineEvents)}, " +
                        "\nclickEvents=${data(clickEvents)}, " +
                        "\nclickCountMap=${data(clickCountMap)}, " +
                        "\nshowNotClickCountMap=${data(showNotClickCountMap)}]"
            }
        }

        check("findEvents", offlineEvents)

        // Keys become (category, 0 or 1) pairs sorted by category, then by flag. Category 5 with 3
        // unclicked and 2 clicked rows yields room_5_0=3 and room_5_1=2, and category -1 yields
        // room__1_0.
        return showNotClickCountMap.mapKeys { it.key to 0 }
            .toMutableMap()
            .apply { putAll(clickCountMap.mapKeys { it.key to 1 }) } //第二位：0 未点击，1 点击
            .toSortedMap(
                Comparator<Pair<Int, Int>> { o1, o2 ->
                    val compare = o1.first.compareTo(o2.first)
                    if (compare != 0) compare else o1.second.compareTo(o2.second)
                }
            ).mapKeys { "room_${it.key.first.fixKey()}_${it.key.second}" }
    }

    fun postEvent() {
        execute {
            val loginId = try {
                DataJavaModule.getUserInfo().accountId.toIntOrNull()
            } catch (e: Exception) {
                null
            }

            val list = dao.queryNoOfflineReportList()
            // Until the server time is synced, this round only requests a sync, and the rows stay
            // unreported for the next tick.
            if (!TimestampUtils.isSyncTimestamp()) {
                TimestampUtils.updateTimestamp()
                return@execute
            }
            if (list.isEmpty()) {
                debug { "postEvent empty" }
                return@execute
            }
            val events = mutableListOf<EventItem>()
            list.forEach {
                EventItem("LIVE_ROOM_VIEW_2").apply event@{
                    // Falls back to the full-visibility time when the item has no positive time of
                    // its own.
                    if (this.time <= 0) {
                        this.time = it.completeVisibleTime
                    }
                    this.intParam1 = it.roomId
                    this.intParam2 = it.categoryId
                    //加上校时差
                    this.intParam3 = it.completeVisibleTime.plus(TimestampUtils.curTimeDiff)
                    this.intParam4 = it.outOfVisibleTime.plus(TimestampUtils.curTimeDiff)
                    this.strParam1 = it.showTab
                    this.strParam2 = "${it.position}_${it.status}" //"1_2" 代表位置1，状态2
                    this.strParam3 = it.event
                    debug { "postEvent ----> ${this@event}" }
                    events.add(this@event)
                }
                // The flag is only in memory until dao.update below; if addEvent throws, the rows
                // stay unreported and are sent again.
                it.isOfflineReport = true
            }
            val viewModel = sysAbsViewModel
            var debugJson: String? = null
            // The JSON copy of the debug logs is built only in debug builds.
            if (DevConstants.DEBUG) {
                val debugLogs = events.map { it.debugLog }
                if (debugLogs is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                debugJson = disableHtmlGson.toJson(debugLogs)
            }
            viewModel.addEvent(events, debugJson)
            if (list.isNotEmpty()) {
                list.forEach { debug { "postEvent dap.updateItem : $it" } }
                dao.update(*list.toTypedArray())
            }
        }
    }

    /**
     * The config is read on every access, and values below 10 are raised to 10, so a configured 3
     * gives 10 seconds.
     */
    val POST_INTERVAL_SECONDS: Int
        get() {
            val abTestRoomConfig =
                SysProperties.abTestRoomConfig.get() as AbTestRoomConfig
            return abTestRoomConfig.postIntervalSeconds.coerceAtLeast(10)
        }

    /**
     * Any earlier schedule is disposed first, so repeated calls never stack timers. The first
     * upload comes after 5 seconds, then one per interval; the interval is read only when this
     * runs.
     */
    fun startReport() {
        offlineReportDisposable?.dispose()
        offlineReportDisposable = Observable.interval(5, POST_INTERVAL_SECONDS.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on the main thread but only queues work, so the database is accessed on the
                // executor.
                postEvent()
            }
    }

    /**
     * Runs reportViewStat on the IO scope and returns its Job so that callers can cancel or join
     * it.
     */
    fun viewStat(): Job = AppScope.ioScope.launch {
        reportViewStat()
    }

    /**
     * Clicks are deleted before shows, in one task; time is in epoch milliseconds.
     */
    internal fun deleteBefore(time: Long) {
        execute {
            dao.deleteClickBeforeTime(time)
            dao.deleteShowBeforeTime(time)
        }
    }

    fun clearAllTables() {
        execute {
            AlgorithmDataBase.db.clearAllTables()
        }
    }

    /**
     * Errors are caught and logged, so a failing task neither kills the worker nor blocks later
     * tasks.
     */
    private fun execute(block: () -> Unit) {
        executor.execute {
            try {
                block()
            } catch (t: Throwable) {
                error { "execute error : ${t.message}" }
                t.printStackTrace()
            }
        }
    }

    /**
     * Delivered on the main thread; the deletion itself is queued on the executor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeLifecycleEvent(event: HomeLifecycleEvent) {
        when (event.event) {
            HomeLifecycleEvent.Event.ON_PAUSE -> {
                //首页 ON_PAUSE 时，清除超过24小时的数据
                val time = System.currentTimeMillis() - 1000 * 60 * 60 * 24
                debug {
                    "onHomeLifecycleEvent.ON_PAUSE: before: " +
                            TimeUtils.getSafeDateFormat("yyyy-MM-dd hh:mm:ss").format(time)
                }
                deleteBefore(time)
            }
            else -> {
            }
        }
    }

    /**
     * Serialises with Gson and adds line breaks after each object and between string elements, so
     * ["a","b"] becomes a newline followed by ["a",\n"b"].
     */
    private fun data(list: List<*>, prefillBr: Boolean = true): String {
        if (list is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        val data = disableHtmlGson.toJson(list).replace("},", "},\n").replace("\",\"", "\",\n\"")
        return if (prefillBr && list.isNotEmpty()) "\n$data" else data
    }

    /**
     * Same formatting as the list version, applied to the map's JSON.
     */
    private fun data(map: Map<*, *>, prefillBr: Boolean = true): String {
        if (map is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        val data = disableHtmlGson.toJson(map).replace("},", "},\n").replace("\",\"", "\",\n\"")
        return if (prefillBr && map.isNotEmpty()) "\n$data" else data
    }


    /**
     * Converts the array to a list and reuses the list formatting.
     */
    private fun data(array: Array<out Any?>): String {
        return data(array.toList())
    }

    /**
     * Logs only in debug builds when one of the two DevConstants checks passes; otherwise the
     * message lambda is never called.
     */
    internal fun debug(msg: () -> String) {
        if (DevConstants.DEBUG && (DevConstants.isMaiJingxing() || DevConstants.isYjj())) {
            L.d(TAG, msg)
        }
    }

    /**
     * Same conditions as debug, but logs at error level.
     */
    private fun error(msg: () -> String) {
        if (DevConstants.DEBUG && (DevConstants.isMaiJingxing() || DevConstants.isYjj())) {
            L.e(TAG, msg)
        }
    }
}
