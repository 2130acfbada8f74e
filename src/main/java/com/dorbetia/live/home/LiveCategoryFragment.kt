/*
 * Manages one live-room category tab on the home screen: it loads paged room lists, decides when
 * to re-request them and keeps the shown rooms in step with EventBus pushes. Subclasses supply the
 * list UI and the network calls through the abstract hooks, and feed results back through
 * handleRoomList. Lifecycle callbacks and the refresh-time config decide when request() runs,
 * using leavePageTimestamp, lastRequestTime and the prefetch flag as shared state. Socket and UI
 * events change rooms in finalItems in place and then call updateData so the subclass redraws.
 * Analytics for tab views and refreshes go out through SaUtils.track.
 */
package com.dorbetia.live.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.RoomRefreshTime
import com.dorbetia.live.base.fragment.LazyViewFragment
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.bean.live_room.CategoriesRooms
import com.dorbetia.live.bean.socket.HomeCallStatusWarp
import com.dorbetia.live.bean.socket.RoomRedpacketStatus
import com.dorbetia.live.event.RoomListSocketWarp
import com.dorbetia.live.fragment.ILiveCategoryFragment
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.home.category.LiveHomeCategoryFragment
import com.dorbetia.live.home.event.ChangeHomeTabEvent
import com.dorbetia.live.home.event.ClickCategoryEvent
import com.dorbetia.live.home.event.PrefetchCategoryRoomEvent
import com.dorbetia.live.home.event.RefreshRoomListEvent
import com.dorbetia.live.room.LiveDataBase
import com.dorbetia.live.room.lottery.event.LotteryUpdateEvent
import com.dorbetia.live.room.redpaper.bean.LiveReceiveRedpaper
import com.dorbetia.live.room.redpaper.bean.RemoveReceiveRedpacketEvent
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.teledata.SaUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class LiveCategoryFragment : LazyViewFragment(), ILiveCategoryFragment {
    companion object {
        const val KEY_CATEGORY_ITEM = "key_category_item"
        const val KEY_POSITION = "key_position"
        /**
         * Page size for first-page checks: a first page with a size other than this, and not
         * empty, makes handleRoomList ask for the next page straight away.
         */
        const val REQUEST_LIMIT = 50
    }

    // 当前是否为选中的Tab
    override var isSelected: () -> Boolean = { false }

    /**
     * Deduplicated rooms in arrival order; itemIds holds the same ids, so a room repeated across
     * pages is kept only once.
     */
    protected val originItems by lazy {
        arrayListOf<Room>()
    } //当前页面的原始数据集合
    private val itemIds by lazy { hashSetOf<Int>() } //当前页面的直播间id集合
    /**
     * Handlers in this class read and change this list in place; handleRoomList clears it only
     * when a first page (offset 0) arrives.
     */
    protected val finalItems = arrayListOf<Room>() //当前页面显示的直播间集合

    /**
     * 为true时表示已没有更多直播间可加载
     */
    protected var loadRoomFinish = false
    /**
     * Offset for the next page, set to offset + limit after each non-empty page.
     */
    protected var roomOffset = 0
    protected var isLoadMore = false
    protected val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    protected var requesting = false

    internal val liveViewModel: LiveViewModel by viewModels()

    protected var isError = false //只有在加载失败时候才会为true
    protected var category: LiveCategoryItem? = null
    protected var position = -1
    /**
     * Stays true until lazyInit runs; onResume uses it to tell the first visit apart from a return
     * to the tab.
     */
    private var isFirstEnter: Boolean = true

    private var isClickEnter = false

    // 是否预加载过数据
    private var hasPrefetch = false
    private var hasSetData = false

    /**
     * Zero means no request time has been recorded; lazyInit and refreshOnVisible both treat zero
     * as "never requested".
     */
    protected var lastRequestTime: Long = 0

    /**
     * Starts at Long.MAX_VALUE so that, before the first onPause, now minus this value is negative
     * and no time-based refresh in onResume or onChangeHomeTabEvent fires.
     */
    private var leavePageTimestamp = Long.MAX_VALUE

    /**
     * Int.MAX_VALUE means no red packet expiry is pending. It is reset at the start of
     * refreshRedpacketStatus and when the timer fires, and only lowered in refreshRedpacketStatus.
     */
    private var lastestTimeoutRedpacketTiem = Int.MAX_VALUE
    /**
     * Pending timer that redraws when the earliest shown red packet expires; disposed before a new
     * one is scheduled and when the view is destroyed.
     */
    private var delayRefreshRedpacketDisposable: Disposable? = null

    protected abstract fun getCategoryType(): String
    protected abstract fun initViews()
    protected abstract fun bind()
    protected abstract fun observe()
    protected abstract fun requestRoom(offset: Int)
    protected abstract fun updateData(position: String, throwable: Throwable? = null)
    protected abstract fun smoothScrollToTop()
    protected abstract fun request()
    protected abstract fun onClear()

    /**
     * Subclasses return false to ignore PrefetchCategoryRoomEvent.
     */
    protected open fun isCanPrefetch(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the category and tab position passed in the fragment arguments; position stays -1
        // if it is missing.
        arguments?.apply {
            category = getParcelable<Parcelable>(KEY_CATEGORY_ITEM) as? LiveCategoryItem
            position = getInt(KEY_POSITION, -1)
        }
        // A missing category is only reported to analytics; the fragment goes on, and later code
        // falls back to id 0 for it.
        if (category == null) {
            val data = SaData()
            data.putString(SaCol.FROM, "LiveCategoryFragment")
            data.putString(SaCol.ACTION, "onCreate: category==null")
            data.putString(SaCol.PARAM_0, "position=$position")
            data.putString(SaCol.ERROR_MESSAGE, "category==null, position=$position")
            SaUtils.track(SaPage.CustomErrorMsg, data)
        }
    }

    override fun onLazyViewCreated(view: View) {
        super.onLazyViewCreated(view)
        // Registers for events before the subclass builds its views, and unregisters in
        // onLazyDestroyView.
        EventBus.getDefault().register(this)
        initViews()
        bind()
        observe()
        requesting = false
    }

    override fun onResume() {
        // Copied to a local before super.onResume() so that a change made during that call does
        // not affect this resume.
        val isFirstEnter = isFirstEnter
        super.onResume()
        // A failed earlier load is always retried on resume, before any timing checks.
        if (isError) {
            request()
            return
        }
        if (isFirstEnter.not()) {
            val currentTimeMillis = System.currentTimeMillis()
            // After the app was stopped, the background threshold applies. For example, with
            // inBackground = 30 and the tab left 40 s ago, 40000 > 30000, so the tab reports an
            // auto refresh and reloads.
            if (LiveHomeCategoryFragment.hasStop) {
                LiveHomeCategoryFragment.hasStop = false
                val timeConfig: RoomRefreshTime = SysProperties.roomRefreshTime.get()
                val inBackground = timeConfig.inBackground
                if ((currentTimeMillis - leavePageTimestamp) > (inBackground * 1000)) {
                    onAutoRefreshReport()
                    request()
                    return
                }
            } else {
                val timeConfig: RoomRefreshTime = SysProperties.roomRefreshTime.get()
                val notFirstInMillis: Int = timeConfig.categoryTime.notFirstIn
                if ((currentTimeMillis - leavePageTimestamp) > (notFirstInMillis * 1000)) {
                    onAutoRefreshReport()
                    request()
                    return
                }
            }
            // No reload was needed, so only the view analytics are sent, with the current empty
            // state.
            reportData(finalItems.isEmpty(), false)
            return
        } else if (hasPrefetch) {
            reportData(finalItems.isEmpty(), false)
        }
    }

    override fun onPause() {
        super.onPause()
        leavePageTimestamp = System.currentTimeMillis()
    }

    /**
     * First visible load. A prefetch made within firstIn seconds is reused: with firstIn = 60 and
     * a request 20 s ago, 20000 <= 60000, so no new request is made.
     */
    override fun lazyInit() {
        isFirstEnter = false
        val currentTimeMillis = System.currentTimeMillis()
        val timeConfig: RoomRefreshTime = SysProperties.roomRefreshTime.get()
        val firstInMillis: Int = timeConfig.categoryTime.firstIn
        if (hasPrefetch && lastRequestTime != 0L
            && (currentTimeMillis - lastRequestTime) <= (firstInMillis * 1000)
        ) {
            return
        }
        request()
    }

    override fun onLazyDestroyView() {
        // Drops pending handler posts and the red packet timer so that neither runs against a
        // destroyed view.
        mainHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        delayRefreshRedpacketDisposable?.dispose()
        onClear()
        isFirstEnter = false
        super.onLazyDestroyView()
    }

    /**
     * Sends the tab-view analytics at most once for each category switch, keyed on the shared
     * curShowCategoryId.
     */
    protected fun reportData(isEmpty: Boolean, isError: Boolean) {
        val isResumed = isResumed
        // While not resumed, it only records whether usable data is ready; onResume sends the
        // report later.
        if (isResumed.not()) {
            hasPrefetch = isEmpty.not() && isError.not()
            return
        }
        hasPrefetch = false
        val curId = category?.id ?: 0
        if (curId == LiveHomeCategoryFragment.curShowCategoryId) {
            return
        }

        LiveHomeCategoryFragment.curShowCategoryId = curId
        val type = getCategoryType()
        // Subclasses that return an empty type opt out of this report; the current category id is
        // still recorded.
        if (type.isEmpty()) {
            return
        }
        val data = SaData()
        data.putString(SaCol.TYPE, type)
        data.putString(SaCol.NAME, category?.name ?: "")
        val statusStr = when {
            isError -> "error"
            isEmpty -> "empty"
            else -> "not empty"
        }
        // The click flag set by onClickCategoryEvent is used once and then cleared, so later views
        // count as swipes.
        val operaStr = if (isClickEnter) {
            "点击"
        } else {
            "左右滑动"
        }
        isClickEnter = false
        data.putString(SaCol.STATUS_STRING, statusStr)
        data.putString(SaCol.OPERATION, operaStr)
        SaUtils.track(SaPage.CategoryClick, data)
    }

    /**
     * Merges one page of rooms into originItems and updates paging state. It returns false when it
     * has already asked for another page. For example, offset 0, limit 50 and 30 rooms gives
     * roomOffset 50, scrolls to the top, reports the view, calls requestRoom(50) and returns
     * false.
     */
    protected fun handleRoomList(offset: Int, limit: Int, rooms: List<Room>): Boolean {
        L.i(TAG) { "handleRoomList, rooms size: ${rooms.size}, offset: $offset" }
        requesting = false
        // A first page replaces everything that was loaded before.
        if (offset == 0) {
            finalItems.clear()
            originItems.clear()
            itemIds.clear()
        }
        rooms.forEach {
            if (!itemIds.contains(it.id)) {
                itemIds.add(it.id)
                originItems.add(it)
            }
        }
        // An empty page marks the end of the list and leaves roomOffset unchanged.
        if (rooms.isEmpty()) {
            loadRoomFinish = true
        } else {
            loadRoomFinish = false
            roomOffset = offset + limit
        }
        if (offset == 0) {
            smoothScrollToTop()
            reportData(rooms.isEmpty(), false)
        }
        hasSetData = true
        isError = false
        // A short first page is topped up at once so the list can fill more than one page.
        if (offset == 0 && rooms.size != REQUEST_LIMIT && !loadRoomFinish) {
            requestRoom(roomOffset)
            return false
        }
        return true
    }

    /**
     * 收到刷新事件后, 若已加载过且距上次请求超过1秒则重新请求
     */
    private fun refreshOnVisible() {
        val hasLoad: Boolean = hasLoaded()
        L.i(TAG) { "refreshOnVisible, hasLoad: ${hasLoad}" }
        val currentTimeMillis = System.currentTimeMillis()
        if (hasLoad && lastRequestTime > 0 && (currentTimeMillis - lastRequestTime) > 1000) {
            request()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeHomeTabEvent(event: ChangeHomeTabEvent) {
        onHomeTagChanged(event.newTab)
        if (event.newTab == ChangeHomeTabEvent.Tab.HOME && isResumed) {
            val currentTimeMillis = System.currentTimeMillis()
            val timeConfig: RoomRefreshTime = SysProperties.roomRefreshTime.get()
            val notFirstIn: Int = timeConfig.homeTime.notFirstIn
            val notFirstInMillis = notFirstIn * 1000
            if ((currentTimeMillis - leavePageTimestamp) > notFirstInMillis) {
                onAutoRefreshReport()
                request()
            }
        }
    }

    /**
     * Hook for subclasses; the base does nothing.
     */
    protected open fun onHomeTagChanged(tab: ChangeHomeTabEvent.Tab) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshRoomListEvent(event: RefreshRoomListEvent) {
        L.i(TAG) { "onRefreshRoomListEvent" }
        if (!this.isResumed) {
            return
        }
        refreshOnVisible()
    }

    // 预加载fragment数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrefetchCategoryRoomEvent(event: PrefetchCategoryRoomEvent) {
        if (!isCanPrefetch()) {
            return
        }
        L.i(TAG) { "onPrefetchCategoryRoomEvent, event: $event, position: $position" }
        val cacheRoom =
            liveViewModel.liveCategoryRoomsLiveData.value as CategoriesRooms?
        // 当前Fragment未加载过数据 && 未处于Resume 才去执行预加载。
        if (!hasLoaded() && !(this.isResumed) && event.isBetween(position) && cacheRoom == null) {
            request()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickCategoryEvent(event: ClickCategoryEvent) {
        if (category?.id == event.id) {
            isClickEnter = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLotteryUpdateEvent(event: LotteryUpdateEvent) {
        var needUpdate = false
        for (room in finalItems) {
            if (room.id == event.roomId) {
                if (room.lotteryIng != event.lotteryIng) {
                    room.lotteryIng = event.lotteryIng
                    needUpdate = true
                }
            }
        }
        if (needUpdate) {
            updateData("onLotteryUpdateEvent")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshRedpacketStatus(status: RoomRedpacketStatus) {
        var needUpdate = false
        for (room in finalItems) {
            val list = status.map[room.id]
            if (list != null) {
                (room.redpacketArr as? ArrayList<LiveRedpacketItem>)?.addAll(list)
                needUpdate = true
            }
        }
        if (needUpdate) {
            updateData("onRefreshRedpacketStatus")
        }
    }

    @Subscribe
    fun onRemoveReceiveRedpacket(item: RemoveReceiveRedpacketEvent) {
        var needUpdate = false
        for (room in finalItems) {
            if (item.roomId == room.id) {
                val itemIndex =
                    room.redpacketArr?.indexOfLast { item.redpacketId == it.id } ?: -1
                if (itemIndex != -1) {
                    (room.redpacketArr as? ArrayList<LiveRedpacketItem>)?.removeAt(
                        itemIndex,
                    )
                    needUpdate = true
                }
            }
        }
        if (needUpdate) {
            updateData("onRemoveReceiveRedpacket")
        }
    }

    /**
     * Only pushes whose keys contain "cs" are handled. Each id in each status entry is mapped to
     * that entry's cs value, so a later entry wins for a repeated id. Any error, such as an id
     * that cannot be parsed as an Int, is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallStatusChange(callStatusWarp: HomeCallStatusWarp) {
        try {
            if (callStatusWarp.keys.contains("cs")) {
                var needUpdate = false
                val map = HashMap<Int, Int>() //直播间id -> cs
                for (single in callStatusWarp.statusList) {
                    for (id in single.ids) {
                        val roomId = id.toInt()
                        map[roomId] = single.cs
                    }
                }
                for (room in finalItems) {
                    val value = map[room.id]
                    value?.let {
                        room.callStatus = value
                        needUpdate = true
                    }
                }
                if (needUpdate) {
                    updateData("onCallStatusChange")
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeListChange(event: RoomListSocketWarp) {
        try {
            var needChange = false
            for (room in event.roomList) {
                for (item in finalItems) {
                    if (item.id == room.id) {
                        item.update(room)
                        needChange = true
                        break
                    }
                }
            }
            // 隐身部分或全部
            if (finalItems.isNotEmpty() && finalItems.any { it.isInvisibile }) {
                val items = finalItems.filterNot { it.isInvisibile }
                finalItems.clear()
                finalItems.addAll(items)
            }
            if (needChange) {
                updateData("onHomeListChange")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds every shown room's red packet list: it deletes timed-out received packets from the
     * database, then keeps only unexpired packets that are not in the room's received records.
     * Offline rooms get an empty list. It then schedules a redraw for the earliest remaining
     * expiry.
     */
    protected fun refreshRedpacketStatus(): List<Room> {
        delayRefreshRedpacketDisposable?.dispose()
        lastestTimeoutRedpacketTiem = Int.MAX_VALUE
        try {
            LiveDataBase.instance.liveReceiveRedpaperDao
                .deleteTimeoutRedpaper(curTsTime.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val receiveRedpaperList = mutableListOf<LiveReceiveRedpaper>()
        val receiveRedpaperMap = mutableMapOf<String, LiveReceiveRedpaper>()
        for (room in finalItems) {
            var newRedpacketArr = ArrayList<LiveRedpacketItem>()
            if (room.isOnline()) {
                receiveRedpaperList.clear()
                try {
                    val result =
                        LiveDataBase.instance.liveReceiveRedpaperDao
                            .queryRedpaperByRoomId(room.id)
                    // A failed query leaves the list empty, so none of the room's packets are
                    // filtered out as received.
                    receiveRedpaperList.addAll(result)
                } catch (ex: Exception) {
                }
                receiveRedpaperMap.clear()
                receiveRedpaperList.forEach { receiveRedpaperMap[it.id] = it }
                room.redpacketArr?.forEach {
                    if (!isTsTimeout(it.endTime) && !receiveRedpaperMap.containsKey(it.id)) {
                        newRedpacketArr.add(it)
                        // 重新计算最近一个需要过期的时间
                        if (it.endTime < lastestTimeoutRedpacketTiem) {
                            lastestTimeoutRedpacketTiem = it.endTime
                        }
                    }
                }
            }
            room.redpacketArr = newRedpacketArr
        }
        // For example, with the earliest endTime at 1000 s and the time now 940 s, a 60-second
        // timer fires on the main thread, clears the pending marker and asks the subclass to
        // redraw.
        if (lastestTimeoutRedpacketTiem != Int.MAX_VALUE && lastestTimeoutRedpacketTiem > curTsTime) {
            delayRefreshRedpacketDisposable =
                Observable.timer(lastestTimeoutRedpacketTiem - curTsTime, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        lastestTimeoutRedpacketTiem = Int.MAX_VALUE
                        updateData(position = "refreshRedpacketStatus")
                    }
        }
        return finalItems
    }

    protected val curTsTime: Long
        get() = TimestampUtils.getTimestamp() / 1000L

    private fun isTsTimeout(time: Int): Boolean {
        // A packet whose endTime equals the current second counts as expired.
        return time <= curTsTime
    }

    protected fun onRefreshReport() {
        refreshReport("向下刷新")
    }

    protected fun onLoadReport() {
        refreshReport("向上刷新")
    }

    protected fun onClickRefreshReport() {
        refreshReport("点击刷新按钮")
    }

    private fun onAutoRefreshReport() {
        refreshReport("自动刷新")
    }

    /**
     * Labels the category for refresh analytics: a null category or id 0 is reported as the
     * recommended tab, -1 as the nearby tab, and any other id as its number. The status reflects
     * originItems before the refresh runs.
     */
    private fun refreshReport(refreshType: String) {
        val typeStr = when {
            category == null || category?.id == 0 -> "推荐"
            category?.id == -1 -> "附近"
            else -> category?.id.toString()
        }
        val statusStr = if (originItems.isEmpty()) "空" else "不为空"
        val data = SaData()
        data.putString(SaCol.TYPE, typeStr)
        data.putString(SaCol.STATUS_STRING, statusStr)
        data.putString(SaCol.REFRESH_TYPE, refreshType)
        SaUtils.track(SaPage.LiveRefresh, data)
    }
}
