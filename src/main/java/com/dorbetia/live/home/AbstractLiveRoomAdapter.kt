/*
 * Base RecyclerView adapter for live room grids: it sets the grid's span sizes and records which
 * rooms were shown fully on screen, keyed by adapter position. On attach it keeps the RecyclerView
 * and its GridLayoutManager, installs a span lookup that asks the subclass, adds a scroll listener
 * and registers on the default EventBus; detach undoes each of these. On every scroll the listener
 * compares the fully visible range with the one kept in saHelper. Only when that range changed
 * does it ask each visible holder with saShow set to record its room. A PushLiveRoomEvent or
 * clearDataMap empties saHelper's map so rooms can be recorded again.
 */
package com.dorbetia.live.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.event.PushLiveRoomEvent
import com.dorbetia.live.extension.getInScreen
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.home.hot.LiveRoomSaHelper
import com.dorbetia.sawa.base.extension.debugLongClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class AbstractLiveRoomAdapter<T : AbstractLiveRoomAdapter.VH<Room>> : RecyclerView.Adapter<T>() {
    var category: LiveCategoryItem? = null
    var distance: String? = null
    protected var recyclerView: RecyclerView? = null
    protected var gridLayoutManager: GridLayoutManager? = null
    protected val saHelper = LiveRoomSaHelper()

    private val onScrollListener = SaOnScrollListener()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // The safe cast leaves gridLayoutManager null when the layout manager is not a
        // GridLayoutManager or is not set yet; then no span lookup is installed and scroll
        // recording returns early.
        this.gridLayoutManager = recyclerView.layoutManager as? GridLayoutManager
        gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return this@AbstractLiveRoomAdapter.getAdapterSpanSize(position)
            }
        }
        // Removing first means a second attach without a detach still leaves the listener on the
        // list only once.
        recyclerView.removeOnScrollListener(onScrollListener)
        recyclerView.addOnScrollListener(onScrollListener)
        // EventBus throws when the same subscriber registers twice, so registration is guarded
        // here and in detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(onScrollListener)
        // With the manager cleared, reportOnlineRoomData and scroll recording do nothing until the
        // adapter is attached again.
        this.gridLayoutManager = null
        this.recyclerView = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromRecyclerView(recyclerView)
    }

    protected abstract fun getAdapterSpanSize(position: Int): Int

    fun clearDataMap() {
        saHelper.clearDataMap()
    }

    fun reportOnlineRoomData() {
        recyclerView?.let(onScrollListener::reportOnlineRoomData)
    }

    /**
     * Delivered on the main thread, the same thread that runs the scroll callbacks that write
     * saHelper's map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushLiveRoomEvent(event: PushLiveRoomEvent) {
        saHelper.clearDataMap()
    }

    protected inner class SaOnScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            reportOnlineRoomData(recyclerView)
        }

        fun reportOnlineRoomData(recyclerView: RecyclerView) {
            val gridLayoutManager = this@AbstractLiveRoomAdapter.gridLayoutManager
                ?: return
            // Only fully visible items count; an item cut off at an edge is recorded once it
            // scrolls fully into view.
            val firstVisibleItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItem = gridLayoutManager.findLastCompletelyVisibleItemPosition()
            // Example: with 0..3 stored, a small scroll that keeps 0..3 does nothing; moving to
            // 2..5 stores 2..5 and visits positions 2 through 5, where reportShow skips rooms
            // already recorded.
            if (saHelper.lastFirstPos != firstVisibleItem || saHelper.lastLastPos != lastVisibleItem) {
                saHelper.lastFirstPos = firstVisibleItem
                saHelper.lastLastPos = lastVisibleItem
                // 上报展示
                for (index in firstVisibleItem..lastVisibleItem) {
                    gridLayoutManager.findViewByPosition(index)?.let {
                        // Views that are not laid out, holders that are not VH, and holders with
                        // saShow false are all skipped.
                        recyclerView.getChildViewHolder(it) as? VH<*>
                    }?.takeIf { it.saShow }?.reportShow(saHelper, category)
                }
            }
        }
    }


    open fun onViewCreated() {

    }

    open fun onDestroyView() {

    }

    /**
     * Base holder whose room is what reportShow records; saShow tells the scroll listener whether
     * to call reportShow for it.
     */
    abstract class VH<T>(itemView: View): RecyclerView.ViewHolder(itemView) {
        var room: Room? = null
        var saShow: Boolean = false // 是否需要上报曝光埋点

        @Suppress("LeakingThis")
        private val margin = getDp(12f)
        /**
         * margin is the 12dp outer edge; divide is the 8dp gap between columns, split as 4dp on
         * each neighbour.
         */
        private val divide = getDp(8f)
        /**
         * Added to layoutPosition to form the map key, so subclasses can shift keys when layout
         * positions differ from the positions the map should use.
         */
        protected var layoutPositionOffset = 0

        init {
            itemView.debugLongClick(this) {
                room
            }
        }

        abstract fun onBindView(item: T)


        /**
         * The key is layoutPosition plus the offset. Example: position 4 with offset 1 stores
         * under 5. The same account already at that key, or a view that getInScreen rejects,
         * stores nothing. A different streamer bound at that key later replaces the entry.
         */
        fun reportShow(saHelper: LiveRoomSaHelper, category: LiveCategoryItem?) {
            val room = this.room ?: return
            val adapterPosition = layoutPosition + layoutPositionOffset
            val anchorId = saHelper.reportDataMap.get(adapterPosition)
            if (anchorId == room.streamer.accountId) {
                return //已上报直接返回
            }
            if (!itemView.getInScreen()) {
                return
            }
            val accountId = room.streamer.accountId
            saHelper.reportDataMap.put(adapterPosition, accountId)
        }

        /**
         * Assumes two columns: span 0 gets the outer margin on its start side and any other span
         * index gets it on its end side. In RTL, span 0 sits on the right, so the left and right
         * margins are swapped.
         */
        fun setItemMargin(spanIndex: Int) {
            val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
            if (GlobalDirectionUtil.isRtl()) {
                if(spanIndex == 0){
                    layoutParams.leftMargin = divide / 2
                    layoutParams.rightMargin = margin
                }else{
                    layoutParams.leftMargin = margin
                    layoutParams.rightMargin = divide / 2
                }
            } else {
                if(spanIndex == 0){
                    layoutParams.leftMargin = margin
                    layoutParams.rightMargin = divide / 2
                }else{
                    layoutParams.leftMargin = divide / 2
                    layoutParams.rightMargin = margin
                }
            }
        }
    }
}
