/*
 * Binds a followed room that is live to a grid card, tracks each tap and opens the room when a tap
 * is allowed. Binding stores the room, picks the card's top margin from its adapter position and
 * asks the grid for its column before setting per-column margins. The click handler reads the room
 * stored by the last bind, so a tap before any bind opens nothing.
 */
package com.dorbetia.live.home.follow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.LiveRoom
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.databinding.LiveRoomCardBinding
import com.dorbetia.live.fragment.adapter.RoomVHHelper
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.home.hot.LiveHotUtils
import com.dorbetia.sawa.base.extension.debugLongClick
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FollowLivingVH(
    parent: ViewGroup,
    private val gridLayoutManager: GridLayoutManager?,
    private val category: LiveCategoryItem?,
    val page: JoinRoomClientSource.Page
) : FollowAdapter.VH<Room>(
    LayoutInflater.from(parent.context).inflate(R.layout.live_room_card, parent, false)
) {
    /**
     * Vertical spacing used for every row except adapter positions 1 and 2, which get topMargin
     * instead.
     */
    private val margin = getDp(12f)
    private val topMargin = getDp(10f)
    private val binding = LiveRoomCardBinding.bind(itemView)

    init {
        saShow = true
        // The tracking call runs on every tap, even when RoomVHHelper.canClick() refuses
        // navigation.
        itemView.setOnClickListener {
            if (RoomVHHelper.canClick()) {
                onItemClick(itemView)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        itemView.debugLongClick(this) { room }
    }

    override fun onBindView(item: Room) {
        this.room = item
        // 设置Margin
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // The column is looked up before setItemMargin so the horizontal margins match the cell's
        // place in the grid.
        val spanIndex = getSpanIndex()
        setItemMargin(spanIndex)
        // the first row of living rooms sits right below the title
        when (adapterPosition) {
            1, 2 -> {
                layoutParams.topMargin = topMargin
            }
            else -> {
                layoutParams.topMargin = margin
            }
        }


        val room = LiveRoom.from(item, true)
        binding.roomView.setRoomItem(room)
    }

    private fun getSpanIndex(): Int {
        // Without a grid manager every card is treated as the first column.
        val gridLayoutManager = gridLayoutManager ?: return 0
        return gridLayoutManager.spanSizeLookup.getSpanIndex(
            adapterPosition,
            gridLayoutManager.spanCount
        )
    }

    private fun onItemClick(view: View) {
        // Returns with no report or navigation until a room has been bound.
        val room = room ?: return
        // category may be null here and is passed through as is.
        LiveHotUtils.reportHotRoomListCardClick(room, adapterPosition, category)
        LiveBridge.toLiveRoom(
            room.id,
            "followRoomListCard",
            joinRoomSource = JoinRoomClientSource(page, status = JoinRoomClientSource.Status.Online)
        )
    }
}
