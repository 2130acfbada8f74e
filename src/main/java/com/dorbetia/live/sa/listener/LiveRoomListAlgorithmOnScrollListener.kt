/*
 * Tracks which live-room covers in a RecyclerView are partly or fully on screen and reports when
 * each one enters or leaves view. Scroll callbacks, lifecycle changes and EventBus events all feed
 * `callback`. `callback` builds the current visible and fully visible lists of
 * `AlgorithmRoomItem`, compares them with the lists from the last run, and sends only the
 * differences to `AlgorithmEventUtils`. A shared report-event marker is set before a report and
 * cleared after it (SLIP, click, tab change, refresh, page jump), so each report carries the user
 * action that caused it. Pausing reports every visible item as gone and clears the stored lists,
 * so the next resume reports everything as new.
 */
package com.dorbetia.live.sa.listener

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.home.hot.ILiveRoomDistributeVH
import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.findAllViewHolders
import com.dorbetia.live.base.utils.getTopFragment
import com.dorbetia.live.base.utils.registerEventBus
import com.dorbetia.live.base.utils.unregisterEventBus
import com.dorbetia.live.fragment.ILiveCategoryFragment
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.home.event.ChangeHomeTabEvent
import com.dorbetia.live.sa.bean.CoverShowEvent
import com.dorbetia.live.sa.bean.ReportEvent
import com.dorbetia.live.sa.event.DistributeOnScrollEvent
import com.dorbetia.live.sa.event.HomeClickRoomCoverEvent
import com.dorbetia.live.sa.event.HomeRefreshEvent
import com.dorbetia.live.sa.event.JumpPageEvent
import com.dorbetia.live.sa.event.LiveCategoryTabChangeEvent
import com.dorbetia.live.sa.utils.AlgorithmEventUtils
import com.dorbetia.live.sa.widget.IAlgorithmGroupVH
import com.dorbetia.live.sa.widget.IAlgorithmVH
import com.dorbetia.teledata.SaUtils
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通用推荐算法
 */
class LiveRoomListAlgorithmOnScrollListener constructor(
    val category: LiveCategoryItem?,
    val fragment: Fragment
) : RecyclerView.OnScrollListener() {

    /**
     * `FROM` is the source tag written into the error records that the init block and `callback`
     * send through `SaUtils`.
     */
    companion object {
        const val TAG = "LiveRoomListAlgorithmOnScrollListener"
        const val FROM = "LiveRoomListAlgorithmOnScrollListener"

        /**
         * Reuses the earlier item when roomId, cover category and position match, so a room that
         * stays on screen keeps its first `visibleTime`. Because `equals` includes `visibleTime`,
         * this reuse lets the "nothing changed" check in `callback` pass.
         */
        private fun findOrNewItem(
            list: List<AlgorithmRoomItem>,
            listener: LiveRoomListAlgorithmOnScrollListener,
            visibleTime: Long,
            algoData: IAlgorithmVH.Data,
            isRoomListDistribute: Boolean
        ): AlgorithmRoomItem {
            val existItem = list.firstOrNull {
                it.roomId == algoData.roomId &&
                        it.categoryId == algoData.coverCatergoryId &&
                        it.position == algoData.position
            }
            if (existItem != null) {
                return existItem
            }
            // A new item is stamped with the current pass's time, so it is never equal to an older
            // item for the same room and position.
            val newItem = listener.newItem(algoData, visibleTime)
            if (isRoomListDistribute) {
                listener.debug { "findOrNewKey(group): newItem:${newItem.key}" }
            } else {
                listener.debug { "findOrNewKey: newItem:${newItem.key}" }
            }
            return newItem
        }
    }

    /**
     * 是否跳转页面返回
     */
    private var isJumpPageBack = false

    /**
     * 记录上一次的上报数据
     * - 用于判断数据是否有变化
     */
    private var rv: RecyclerView? = null
    /**
     * Fully visible items from the last report; replaced only after a report is sent, or emptied
     * by `clear`.
     */
    private var lastCompletelyVisibleList: List<AlgorithmRoomItem> = listOf()
    /**
     * Items that were visible in the last report; used as the lookup list so that items still on
     * screen keep their identity.
     */
    private var lastVisibleList: List<AlgorithmRoomItem> = listOf()

    init {
        // A null category is only recorded as an error. Tracking still runs, with an empty
        // category name and the fallback showTab in `newItem`.
        if (category == null) {
            val data = SaData()
            data.putString(SaCol.FROM, FROM)
            data.putString(SaCol.ACTION, "callback: category==null")
            data.putString(SaCol.ERROR_MESSAGE, "category==null")
            SaUtils.track(SaPage.CustomErrorMsg, data)
        }
        // Ties EventBus registration and report timing to the fragment's lifecycle: register on
        // create, report on resume, flush on pause, unregister on destroy.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                this@LiveRoomListAlgorithmOnScrollListener.registerEventBus()
            }

            // Only the top fragment of the activity reports on resume, so a fragment covered by
            // another one does not log impressions.
            override fun onResume(owner: LifecycleOwner) {
                debug {
                    "onResume: [category=${getCategoryName()}], activity=${fragment.activity} , isTopFragment = ${isTopFragment()}"
                }
                /**
                 * 当前是最顶层的fragment才处理
                 */
                if (isTopFragment()) {
                    onResume()
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                debug {
                    "onPause: [category=${getCategoryName()}]"
                }
                // Pause always flushes, whether or not the fragment is on top. This makes sure
                // visible items are reported as gone.
                onPause()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                debug {
                    "onDestroy: [category=${getCategoryName()}, fragment]"
                }
                this@LiveRoomListAlgorithmOnScrollListener.unregisterEventBus()
                // The observer removes itself so that a destroyed fragment's lifecycle no longer
                // holds this listener.
                fragment.lifecycle.removeObserver(this)
            }
        })
    }

    private fun getCategoryName(): String = category?.name ?: ""

    /**
     * Keeps the first RecyclerView it sees. `rv` stays null until the first scroll callback, so
     * until then `onResume` and `onPause` skip all view-holder work.
     */
    private fun checkRecyclerView(recyclerView: RecyclerView) {
        if (rv == null) {
            rv = recyclerView
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        checkRecyclerView(recyclerView)
        // Scrolling while the fragment is not resumed is ignored, so no impressions are logged for
        // a hidden page.
        if (fragment.isResumed) {
            callback(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        checkRecyclerView(recyclerView)
        if (fragment.isResumed) {
            // SLIP is set before `callback`, so the items that leave view during a scroll are
            // reported as a slide. `outOfVisible` does not clear the marker while it is SLIP.
            AlgorithmEventUtils.setReportEvent(ReportEvent.SLIP)
            callback(recyclerView)
        }
        // The SLIP marker lasts only until the scroll settles. At IDLE it goes back to UNKNOW.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            AlgorithmEventUtils.setReportEvent(ReportEvent.UNKNOW)
        }
    }


    /**
     * 每次页面显示时, 上报一次
     */
    private fun onResume() {
        // `lastVisibleList` is empty after a pause, so this `callback` reports every on-screen
        // item as newly visible.
        rv?.let { rv ->
            callback(rv)

            /**
             * 当前页面如果有"分发组件", 需要通知它页面已显示
             */
            rv.findAllViewHolders().filterIsInstance<ILiveRoomDistributeVH>().forEach {
                //跳转页面返回时, 不通知分发组件
                if (!isJumpPageBack) {
                    it.onResume()
                }
            }
            // The jump flag skips the distribute-component notification once, then is reset.
            isJumpPageBack = false
        }
    }


    /**
     * 页面不可见时, 可见的数据都移出可见列表, 并清空记录
     */
    private fun onPause() {
        // Passing false makes `outOfVisible` clear the report marker after this flush. The marker
        // is the one set by the caller, for example DOWN_TAB or REFRESH.
        outOfVisible(lastVisibleList, false)
        // Emptying both lists means the next `callback` sees every item as new and reports all of
        // them again.
        clear()
        rv?.let { rv ->
            /**
             * 当前页面如果有"分发组件", 需要通知它页面不可见
             */
            rv.findAllViewHolders().filterIsInstance<ILiveRoomDistributeVH>().forEach {
                it.onPause()
            }
        }
    }

    private fun clear() {
        lastVisibleList = listOf()
        lastCompletelyVisibleList = listOf()
    }

    /**
     * Any exception, including a failed cast when the layout manager is not a
     * `LinearLayoutManager`, is caught, printed and tracked as an error. No state is updated in
     * that case.
     */
    private fun callback(recyclerView: RecyclerView) {
        try {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstCompletelyPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastCompletelyPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val completelyVisibleList = mutableListOf<AlgorithmRoomItem>()
            val list = mutableListOf<AlgorithmRoomItem>()
            // One timestamp is shared by every item created in this pass, so items that appear
            // together get the same `visibleTime`.
            val visibleTime = System.currentTimeMillis()

            /**
             * 1. 分别获取可见/完全可见的列表数据
             */
            if (firstVisiblePosition <= lastVisiblePosition) {
                // Visible items are looked up in the previous visible list, so rooms still on
                // screen keep their earlier `visibleTime`.
                for (position in firstVisiblePosition..lastVisiblePosition) {
                    list.addAll(
                        findOrNewKeys(
                            recyclerView,
                            position,
                            visibleTime,
                            lastVisibleList,
                            false
                        )
                    )
                }
            }
            // Fully visible items are looked up in this pass's visible list. That way they are the
            // same instances as their visible counterparts, and setting `completeVisibleTime` on
            // them also sets it on the visible item.
            if (firstCompletelyPosition <= lastCompletelyPosition) {
                for (position in firstCompletelyPosition..lastCompletelyPosition) {
                    completelyVisibleList.addAll(
                        findOrNewKeys(
                            recyclerView,
                            position,
                            visibleTime,
                            list,
                            true
                        )
                    )
                }
            }
            /**
             * - 分发组件当没有完全显示在屏幕中时, 里面的item可能完全显示
             */
            val iterator =
                (firstVisiblePosition..lastVisiblePosition) - (firstCompletelyPosition..lastCompletelyPosition)
            // The loop covers positions that are visible but not fully visible. For example,
            // visible 3..7 and fully visible 4..6 give positions 3 and 7. A distribute component
            // at one of these positions may still have its inner items fully on screen.
            for (position in iterator) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                if (viewHolder is ILiveRoomDistributeVH) {
                    val isCompletelyVisible =
                        viewHolder.isChildRecyclerViewCompleteVisible(recyclerView)
                    if (isCompletelyVisible) {
                        completelyVisibleList.addAll(
                            findOrNewKeys(
                                recyclerView,
                                position,
                                visibleTime,
                                list,
                                true
                            )
                        )
                    }
                }
            }

            /**
             * 只有当数据发生变化时, 才上报数据
             */
            if (completelyVisibleList == lastCompletelyVisibleList && list == lastVisibleList) {
                // Lists are compared by item equality, which includes `visibleTime`. A scroll that
                // moves no item into or out of view therefore sends nothing.
                return
            }
            // The four lists are differences by `equals`: items added to or dropped from the
            // visible and fully visible sets since the last report.
            val newVisibleList = list.filter {
                !lastVisibleList.contains(it)
            }
            val outOfVisibleList = lastVisibleList.filter {
                !list.contains(it)
            }
            val newCompleteVisibleList = completelyVisibleList.filter {
                !lastCompletelyVisibleList.contains(it)
            }
            val outOfCompleteVisibleList = lastCompletelyVisibleList.filter {
                !completelyVisibleList.contains(it)
            }
            /**
             * 2. 上报新数据
             */
            onNewVisible(newVisibleList)
            onNewCompleteVisible(newCompleteVisibleList)
            // Leaving full visibility is reported before leaving visibility. `outOfVisible` runs
            // last because it may clear the report marker.
            outOfCompleteVisible(outOfCompleteVisibleList)

            // The marker is read after the earlier reports. During SLIP the marker stays set for
            // the rest of the scroll.
            val isSlip = AlgorithmEventUtils.reportEvent.event == "slip"
            outOfVisible(outOfVisibleList, isSlip)
            /**
             * 记录数据
             */
            lastCompletelyVisibleList = completelyVisibleList
            // The new lists are stored only after every report has been sent. If an exception is
            // thrown earlier, the next pass compares against the older lists again.
            lastVisibleList = list
        } catch (e: Exception) {
            e.printStackTrace()
            val data = SaData()
            data.putString(SaCol.FROM, FROM)
            data.putString(SaCol.ACTION, "callback")
            data.putString(SaCol.ERROR_MESSAGE, e.message)
            SaUtils.track(SaPage.CustomErrorMsg, data)
        }
    }

    /**
     * 获取当前Item的数据
     */
    private fun findOrNewKeys(
        recyclerView: RecyclerView,
        position: Int,
        visibleTime: Long,
        lastVisibleList: List<AlgorithmRoomItem>,
        isCompleteVisibleList: Boolean,
    ): List<AlgorithmRoomItem> {
        // A position with no bound view holder adds nothing to the list.
        val viewHolder =
            recyclerView.findViewHolderForAdapterPosition(position) ?: return listOf()
        // A single-cover holder gives one item. Group holders give one item per child, and only
        // the fully visible children when building the fully visible list.
        if (viewHolder is IAlgorithmVH) {
            return listOf(
                findOrNewItem(
                    lastVisibleList,
                    this,
                    visibleTime,
                    viewHolder.algoData,
                    false
                )
            )
        }
        if (viewHolder is IAlgorithmGroupVH<*>) {
            val list =
                if (isCompleteVisibleList) viewHolder.findAllCompleteVisibleData() else viewHolder.findAllData()
            return list.map {
                findOrNewItem(
                    lastVisibleList,
                    this,
                    visibleTime,
                    it,
                    true
                )
            }
        }
        // Holders of any other type add nothing, so they never appear in reports.
        return listOf()
    }

    /**
     * showTab is the listing category id as a string, with the literal "-40" when there is no
     * category. `event` is always empty here.
     */
    private fun newItem(algoData: IAlgorithmVH.Data, visibleTime: Long) = AlgorithmRoomItem(
        algoData.roomId,
        algoData.coverCatergoryId,
        visibleTime,
        category?.id?.toString() ?: "-40",
        algoData.position,
        algoData.status,
        ""
    )


    /**
     * 新的可见列表
     */
    private fun onNewVisible(newVisibleList: List<AlgorithmRoomItem>) {
        AlgorithmEventUtils.onNewVisible(newVisibleList)
    }

    /**
     * 新的完全可见列表
     */
    private fun onNewCompleteVisible(newCompleteVisibleList: List<AlgorithmRoomItem>) {
        /**
         * 更新完全可见时间
         */
        newCompleteVisibleList.forEach { it.completeVisibleTime = System.currentTimeMillis() }
        // The fully visible timestamp is set just before handing the items over, using the current
        // time rather than the pass's `visibleTime`.
        AlgorithmEventUtils.onNewCompleteVisible(newCompleteVisibleList)
    }

    /**
     * 移除完全可视列表
     */
    private fun outOfCompleteVisible(outOfCompleteVisibleList: List<AlgorithmRoomItem>) {
        AlgorithmEventUtils.outOfCompleteVisible(outOfCompleteVisibleList)
    }

    /**
     * 移除可见列表
     */
    private fun outOfVisible(outOfVisibleList: List<AlgorithmRoomItem>, isSlip: Boolean) {
        // The report is tagged with whatever marker is current: click, tab change, refresh, page
        // jump, SLIP or UNKNOW.
        AlgorithmEventUtils.outOfVisible(outOfVisibleList, AlgorithmEventUtils.reportEvent)
        // Any marker other than SLIP is used for exactly one report and then cleared. This stops a
        // click or tab change from being attached to later, unrelated exits.
        if (!isSlip) {
            /**
             * 数据上报后, 放弃用户标记
             */
            AlgorithmEventUtils.setReportEvent(ReportEvent.UNKNOW)
        }
    }

    /**
     * The fragment counts as on top only when the activity's top fragment is this same instance.
     * With no activity the result is false.
     */
    internal fun isTopFragment() = fragment.activity?.getTopFragment() == fragment

    private fun debug(msg: () -> String) {
        // Logs only in debug builds, and only when one of the `DevConstants` checks passes.
        if (DevConstants.DEBUG && (DevConstants.isMaiJingxing() || DevConstants.isYjj())) {
            L.d("${TAG}-${category?.name}", msg)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeClickRoomCoverEvent(event: HomeClickRoomCoverEvent) {
        // Each handler below that checks resumed and on-top state acts only for the page the user
        // is looking at. Hidden category pages sharing the bus ignore the event.
        if (fragment.isResumed && isTopFragment()) {
            val data = event.viewHolder.algoData
            /**
             * 每次点击后, 都设置一次上报事件
             */
            AlgorithmEventUtils.setReportEvent(
                ReportEvent("click", data.roomId, data.position)
            )
            debug { "onHomeClickRoomCoverEvent: [categoryName=${getCategoryName()}]" }
            // `lastVisibleList` is passed so the click can be matched against the items currently
            // on screen.
            AlgorithmEventUtils.onHomeClickRoomCover(
                event,
                lastVisibleList,
                getCategoryName()
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDistributeOnScrollEvent(event: DistributeOnScrollEvent) {
        /**
         * 分发组件滚动时, 重新计算可见列表
         */
        if (fragment.isResumed && isTopFragment()) {
            // A distribute component's scroll only triggers a recalculation when this list
            // contains a group holder that could have changed.
            val b = rv?.findAllViewHolders()?.any {
                it is IAlgorithmGroupVH<*>
            } ?: false
            if (!b) return
            rv?.let {
                // An `isResume` event causes a recount without marking it as a slide.
                if (!event.isResume) {
                    AlgorithmEventUtils.setReportEvent(ReportEvent.SLIP)
                }
                callback(it)
            }
        }
    }


    /**
     * Priority 5 has EventBus call this handler before lower-priority subscribers on the main
     * thread.
     */
    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    fun onChangeHomeTabEvent(event: ChangeHomeTabEvent) {
        // Only the selected category page reacts to bottom-tab changes.
        if (fragment is ILiveCategoryFragment && fragment.isSelected()) {
            debug {
                if ((event as Any) is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                "onChangeHomeTabEvent: [${
                    disableHtmlGson.toJson(event)
                }, category=${getCategoryName()}]"
            }
            // DOWN_TAB is set before `onPause`, so the flush tags every disappearing item with it
            // and then clears the marker.
            if (event.oldTab == ChangeHomeTabEvent.Tab.HOME) {
                AlgorithmEventUtils.setReportEvent(ReportEvent.DOWN_TAB)
                onPause()
            }
            // When the user comes back to HOME, this calls `onResume` directly, with no
            // top-fragment check.
            if (event.newTab == ChangeHomeTabEvent.Tab.HOME) {
                onResume()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveCategoryTabChangeEvent(event: LiveCategoryTabChangeEvent) {
        if (fragment.isResumed && isTopFragment()) {
            // UP_TAB is only set here. It is attached to the next report that `callback` or a
            // pause sends.
            AlgorithmEventUtils.setReportEvent(ReportEvent.UP_TAB)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshListener(event: HomeRefreshEvent) {
        if (fragment.isResumed && isTopFragment()) {
            debug { "onRefreshListener: [categoryName=${getCategoryName()}]" }
            AlgorithmEventUtils.setReportEvent(ReportEvent.REFRESH)
            // REFRESH then pause reports all shown items as gone and clears the lists. Items drawn
            // after the refresh are then reported as new.
            onPause()
        }
    }

    /**
     * 标记跳转页面, 返回时忽略一次分发组件的 onResume
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpPage(event: JumpPageEvent) {
        // The flag suppresses the distribute-component `onResume` notification when the fragment
        // resumes after the jump.
        isJumpPageBack = true
        AlgorithmEventUtils.setReportEvent(ReportEvent("jump_page"))
    }

    /**
     * One impression of a room cover at a list position. Identity depends on room, cover category,
     * position and first-seen time, not on status or tab.
     */
    data class AlgorithmRoomItem(
        val roomId: Int,
        val categoryId: Int,
        val visibleTime: Long,
        val showTab: String,
        val position: Int,
        val status: Int,
        val event: String,
    ) {

        /**
         * Zero until the item is first reported as fully visible. It is mutable so that shared
         * instances in the visible and fully visible lists see the same value.
         */
        var completeVisibleTime = 0L

        /**
         * Computed once from the constructor values. It is also used as `toString`, so the debug
         * logs print this key.
         */
        val key = key(roomId, categoryId, visibleTime, position)

        /**
         * Builds the event that is reported, using the Android ID as uid, or an empty string when
         * no constants hook is available.
         */
        fun toAlgorithmInfo(): CoverShowEvent = CoverShowEvent(
            roomId = roomId,
            categoryId = categoryId,
            visibleTime = visibleTime,
            completeVisibleTime = completeVisibleTime,
            uid = LiveBaseHook.constants?.getAndroidID("") ?: "",
            showTab = showTab,
            position = position,
            status = status,
            event = event,
        )

        companion object {
            fun type(viewHolder: IAlgorithmVH) = IAlgorithmVH.Data.type(viewHolder)
            fun position(viewHolder: IAlgorithmVH) = IAlgorithmVH.Data.position(viewHolder)
            /**
             * 列表项的key, 由 [roomId] [coverCategoryId] [visibleTime] [position] 生成
             */
            fun key(roomId: Int, coverCategoryId: Int, visibleTime: Long, position: Int) =
                CoverShowEvent.key(
                    roomId,
                    coverCategoryId,
                    visibleTime,
                    position
                )
        }

        /**
         * Equality leaves out status, showTab, event and `completeVisibleTime`. A room whose
         * status changes while it stays on screen still counts as the same item.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is AlgorithmRoomItem) {
                other.roomId == this.roomId &&
                        other.categoryId == this.categoryId &&
                        other.position == this.position &&
                        other.visibleTime == this.visibleTime
            } else {
                super.equals(other)
            }
        }

        override fun toString(): String {
            return key
        }
    }
}
