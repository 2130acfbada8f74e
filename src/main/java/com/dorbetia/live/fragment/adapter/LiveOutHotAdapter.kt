/*
 * Feeds a RecyclerView from an in-memory list of rooms, each shown through the card layout of
 * OutHotRoomVH. New results enter through setList, which accepts only results whose status is 1 or
 * 3, rewrites room status 3 to 1, and passes the result to setOnlineRooms. setRooms then drops
 * every listed room with that status, appends the new rooms and redraws the whole list. A click is
 * handled by the card itself first, then passed to the optional Callback with the bound position
 * and room.
 */
package com.dorbetia.live.fragment.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.RoomsResult

open class LiveOutHotAdapter(val callback: Callback? = null) :
    LiveMainAdapter<LiveOutHotAdapter.VH<Room>>() {
    private var isScroll = false
    var mOnLineResult: RoomsResult? = null
    var mList = ArrayList<Room>()

    private fun setScroll(scroll: Boolean) {
        isScroll = scroll
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH<Room> {
        return OnlineVH(parent)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(vh: VH<Room>, position: Int) {
        vh.onBindView(getItem(position))
    }

    fun setList(roomsResult: RoomsResult) {
        // Results with any other status are ignored and leave the list unchanged.
        if (roomsResult.status == 1 || roomsResult.status == 3) {
            //先修复下状态
            for(room in roomsResult.rooms){
                // Rewriting before setOnlineRooms makes these rooms match status 1, so the next
                // refresh removes them along with the other online rooms.
                if(room.status == 3){
                    room.status = 1
                }
            }
            setOnlineRooms(roomsResult)
        }
    }

    fun setOnlineRooms(onLineRooms: RoomsResult) {
        mOnLineResult = onLineRooms
        setRooms(onLineRooms, 1)
    }

    /**
     * Example: the list holds statuses [1, 2, 1] and a result with two rooms arrives; both 1s are
     * removed and the two new rooms are appended after the 2, giving [2, new, new]. For any status
     * other than 1, rooms are only removed.
     */
    private fun setRooms(roomResult: RoomsResult, @Room.RoomStatusDef roomStatus: Int) {
        val listIterator = mList.listIterator()
        while (listIterator.hasNext()) {
            val room = listIterator.next()
            if (room.status == roomStatus) {
                // Removing through the iterator lets mList shrink while it is being walked without
                // a ConcurrentModificationException.
                listIterator.remove()
            }
        }
        if (roomStatus == 1) {
            mList.addAll(roomResult.rooms)
        }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Room = mList[position]

    /**
     * onCreateViewHolder ignores the view type, so both values get an OnlineVH.
     */
    override fun getItemViewType(position: Int): Int {
        val status = getItem(position).isOnline()
        return if (status) ONLINE_ROOM else 0
    }

    fun onDetachedFromWindow() {}

    /**
     * 在线房间列表项，复用 OutHotRoomVH 的布局
     */
    protected inner class OnlineVH(parent: ViewGroup): CoverVH<Room>(
        object : OutHotRoomVH(parent, true) {
            init {
                // Zeroes the horizontal margins from the inflated layout so the card fills the row
                // width.
                if (itemView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
                    lp.leftMargin = 0
                    lp.rightMargin = 0
                }
            }

            override fun onItemClick(view: View) {
                super.onItemClick(view)
                room?.let {
                    // pos and room here belong to the wrapped card and are set by its onBindView.
                    callback?.onItemClick(pos, it)
                }
            }
        }.itemView
    ) {
        // The cast works because the OutHotRoomVH init stores the holder as the view's tag, and
        // that holder is built before this constructor runs.
        private var roomVH: OutHotRoomVH = itemView.tag as OutHotRoomVH

        override fun onBindView(room: Room) {
            super.onBindView(room)
            // Binds the inner card with the holder's current adapter position, which then becomes
            // pos in click reports.
            roomVH.onBindView(room, adapterPosition)

        }

    }

    interface Callback {
        fun onItemClick(position: Int, room: Room)
    }

    abstract inner class VH<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun onBindView(item: T)
    }

    protected abstract inner class CoverVH<T : Room>(itemView: View) : VH<T>(itemView) {
        private var _5dp = getDp(5f)
        var room: Room? = null
        override fun onBindView(item: T) {
            room = item
        }
    }

    companion object {
        const val TAG = "LiveOutHotAdapter"
        const val ONLINE_ROOM = 1
    }
}
