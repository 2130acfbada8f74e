/*
 * Shows one offline streamer card in the hot room list: it binds the cover, avatar, nickname,
 * follower count and active time from the Room and its streamer. A click opens the room through
 * LiveHotUtils.toLiveDetail with status Offline and sa = false, so no hot-card click report is
 * sent from here. The position passed along comes from setPos when the adapter has called it after
 * binding, and otherwise from layoutPosition. algoData feeds the IAlgorithmVH click and exposure
 * data.
 */
package com.dorbetia.live.home.hot

import androidx.recyclerview.widget.GridLayoutManager
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.databinding.ItemLiveHotOfflineBinding
import com.dorbetia.live.fragment.adapter.RoomVHHelper
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.home.recommend.LiveRecommendAdapter
import com.dorbetia.live.sa.widget.IAlgorithmVH
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class LiveHotOfflineVH(
    val binding: ItemLiveHotOfflineBinding,
    layoutManager: GridLayoutManager?,
    category: LiveCategoryItem?,
    val page: JoinRoomClientSource.Page,
) : LiveRecommendAdapter.CoverVH(binding.root, layoutManager, category), IAlgorithmVH {
    /**
     * -1 means no position has been set; onBindView resets it, so setPos only takes effect if it
     * is called after each bind.
     */
    private var offlinePos: Int = -1

    init {
        saShow = false
        itemView.setOnClickListener {
            val clickedRoom = room
            if (RoomVHHelper.canClick() && clickedRoom != null) {
                // Without setPos, layoutPosition 5 gives pos 3; a result below 0 makes
                // toLiveDetail skip the scroll-position record.
                val pos = if (offlinePos < 0) {
                    layoutPosition - 2
                } else {
                    offlinePos
                }
                LiveHotUtils.toLiveDetail(
                    room = clickedRoom,
                    position = pos,
                    isCategory = false,
                    category = category,
                    sa = false,
                    clientSource = JoinRoomClientSource(
                        page = page,
                        source = JoinRoomClientSource.Source.List,
                        status = JoinRoomClientSource.Status.Offline,
                    ),
                    source = clickedRoom.source ?: RoomJoinSource(1)
                )
            }
            // Runs on every click, even when canClick refuses it or no room is bound.
            IAlgorithmVH.onItemClick(this)
        }
    }

    // 点击跳转时使用的位置, 每次绑定时重置为-1, 小于0时按layoutPosition推算
    fun setPos(pos: Int) {
        this.offlinePos = pos
    }

    override fun onBindView(room: Room) {
        super.onBindView(room)
        offlinePos = -1
        val streamer = room.streamer
        ImageUtils.loadImage(
            binding.ivCover,
            QiniuUtils.getVersionUrl(room.cover, QiniuUtils.HALF_SCREEN),
            arrayListOf<BitmapTransformation>(CenterCrop(), RoundedCorners(8f.dp))
        )
        ImageUtils.loadImageCircle(binding.ivAvatar, QiniuUtils.getVersionUrl(streamer.icon, QiniuUtils.WIDTH_100))
        binding.tvName.text = streamer.nickname
        binding.tvFollowerCount.typeface = TypeFaceHelper.getCurrentNumberTypeface()
        binding.tvFollowerCount.text = streamer.followerCount.toString()
        // Drops the last three characters: an 8-character value such as "abcdefgh" shows as
        // "abcde".
        if (streamer.activeTime.isNotEmpty()) {
            binding.tvActiveTime.text = streamer.activeTime.substring(0, streamer.activeTime.length - 3)
        } else {
            binding.tvActiveTime.text = ""
        }
    }

    /**
     * An unbound holder reports room id -1.
     */
    override val algoData: IAlgorithmVH.Data
        get() = IAlgorithmVH.Data(
            room?.id ?: -1,
            IAlgorithmVH.getRoomCategory(room),
            IAlgorithmVH.Data.position(this),
            IAlgorithmVH.getRoomCallStatus(room),
        )
}
