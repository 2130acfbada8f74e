/*
 * Shows one live room card in the hot list by converting the Room into a LiveRoom for roomView. Id
 * -291 marks the official channel, which gets OfficialChannelManager's label. A click is guarded
 * by RoomVHHelper.canClick and skips placeholder rooms. It opens the room with status Online, and
 * the click is sent to IAlgorithmVH only after the room is opened. ILiveRoomVH callers read the
 * bound room and the category id through getData and getCatergoryId.
 */
package com.dorbetia.live.home.hot

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.LiveRoom
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.databinding.LiveRoomCardBinding
import com.dorbetia.live.fragment.adapter.RoomVHHelper
import com.dorbetia.live.home.category.ILiveRoomVH
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.home.recommend.LiveRecommendAdapter
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.live.sa.widget.IAlgorithmVH

class LiveHotOnlineVH(
    val binding: LiveRoomCardBinding,
    layoutManager: GridLayoutManager?,
    category: LiveCategoryItem?,
    val page: JoinRoomClientSource.Page,
) : LiveRecommendAdapter.CoverVH(binding.root, layoutManager, category), ILiveRoomVH, IAlgorithmVH {

    companion object {
        const val TAG = "LiveHotOnlineVH"
    }

    /**
     * Same rule as the offline card: reset on each bind, and layoutPosition is used while it is
     * negative.
     */
    private var onlinePos = -1

    init {
        saShow = true
        binding.root.setOnClickListener {
            if (RoomVHHelper.canClick()) {
                onItemClick(itemView)
            }
        }
    }

    // 点击跳转时使用的位置, 每次绑定时重置为-1, 小于0时按layoutPosition推算
    fun setPos(pos: Int) {
        this.onlinePos = pos
    }

    override fun onBindView(item: Room) {
        super.onBindView(item)
        onlinePos = -1
        // LiveHotUtils.toLiveDetail later swaps this -291 id for the channel's real room id.
        val isOfficial = item.id == -291 //官方默认频道ID为-291
        val categoryText = if (isOfficial) {
            OfficialChannelManager.getOfficialLabel() //官方频道标签
        } else ""
        val room = LiveRoom.from(item, true, false, isOfficial, categoryText, false)
        binding.roomView.setRoomItem(room)
    }

    private fun onItemClick(view: View) {
        room?.let {
            if (!it.placeholder) {
                // Here the offset is 1: layoutPosition 4 gives pos 3.
                val pos = if (onlinePos < 0) {
                    layoutPosition - 1
                } else {
                    onlinePos
                }
                L.d(TAG) { "onItemClick: coverPosition=$coverPosition, onlinePos=$onlinePos, pos=$pos, layoutPosition=$layoutPosition." }
                LiveHotUtils.toLiveDetail(
                    room = it,
                    position = pos,
                    isCategory = false,
                    category = category,
                    clientSource = JoinRoomClientSource(
                        page = page,
                        source = JoinRoomClientSource.Source.List,
                        status = JoinRoomClientSource.Status.Online,
                        sourceTag = if (coverPosition < 6) "前6位" else null
                    ),
                    source = it.source ?: RoomJoinSource(1),
                )
                IAlgorithmVH.onItemClick(this)
            }
        }
    }

    override fun getData(): Room? = room

    override fun getCatergoryId(): Int {
        // Returns 0 when the holder has no category.
        return category?.id ?: 0
    }

    override val algoData: IAlgorithmVH.Data
        get() = IAlgorithmVH.Data(
            room?.id ?: -1,
            IAlgorithmVH.getRoomCategory(room),
            IAlgorithmVH.Data.position(this),
            IAlgorithmVH.getRoomCallStatus(room),
        )
}
