/*
 * Inflates and fills one live-room card: cover image, title, streamer nickname, hot count, a mode
 * badge, up to three icons and a category label. The holder stores itself as the item view's tag,
 * so wrappers such as LiveOutHotAdapter.OnlineVH can reach it from the view alone. onBindView has
 * to run before a click does anything, because onItemClick reads the room and pos it records. Taps
 * go through the shared RoomVHHelper throttle before the room is opened and the card click is
 * reported.
 */
package com.dorbetia.live.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.prettyJson
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.databinding.ItemLiveRoom4Binding
import com.dorbetia.live.home.hot.LiveHotUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

@Deprecated("目前仅 输入法-直播间-推荐列表 使用")
open class OutHotRoomVH(
    parent: ViewGroup,
    isDialog: Boolean
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_live_room4, parent, false)
) {

    var _4dp = getDp(4f)
    /**
     * Stays null until the first onBindView; until then onItemClick does nothing.
     */
    var room: Room? = null
    var pos = 0

    private val viewBinding: ItemLiveRoom4Binding

    init {
        // Set first, so that any wrapper reading itemView.tag gets this holder.
        itemView.tag = this
        viewBinding = ItemLiveRoom4Binding.bind(itemView)
        itemView.setOnClickListener { view: View ->
            if (RoomVHHelper.canClick()) {
                onItemClick(itemView)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        if (DevConstants.isMaiJingxing) {
            // When this dev flag is set, a long press shows the bound room as formatted JSON. It
            // returns true, so the press is consumed.
            itemView.setOnLongClickListener {
                MaterialDialog.Builder(it.context)
                    .content(room.toJson().prettyJson())
                    .show()
                true
            }
        }
    }

    fun onBindView(room: Room, position: Int) {
        this.room = room
        this.pos = position
        // The cover uses the half-screen image URL, cropped to fill and rounded by 4dp, with a
        // default cover drawable.
        ImageUtils.loadImage(
            viewBinding.ivCover,
            QiniuUtils.getVersionUrl(room.cover, QiniuUtils.HALF_SCREEN),
            listOf(CenterCrop(), RoundedCorners(_4dp)),
            com.dorbetia.resource.R.drawable.live_room_default_cover
        )
        viewBinding.tvTitle.text=room.title
        viewBinding.tvName.text = room.streamer.nickname
        viewBinding.tvHot.text = room.hot.toString()
        // Every branch sets visibility, and the else branch clears the image, so a recycled card
        // never keeps the badge of an earlier room. 1 shows the double video call icon and 2 shows
        // the PK icon.
        when (room.callStatus) {
            1 -> {
                viewBinding.ivMode.isVisible = true
                viewBinding.ivMode.loadImage(R.drawable.ico_live_room_cover_double_video_call)
            }
            2 -> {
                viewBinding.ivMode.isVisible = true
                viewBinding.ivMode.loadImage(R.drawable.ico_live_room_cover_pk)
            }
            else -> {
                viewBinding.ivMode.isVisible = false
                viewBinding.ivMode.clear()
            }
        }
        val icons = listOf(viewBinding.icon0, viewBinding.icon1, viewBinding.icon2)
        // Icon i is shown only when the room has more than i icons. With two icons, icon2 is
        // hidden and cleared, and icons past the third are never shown.
        icons.forEachIndexed { index, view ->
            if (room.icons.size > index) {
                val iconUrl = room.icons[index].url
                view.isVisible = true
                ImageUtils.loadImage(view, QiniuUtils.getVersionUrl(iconUrl, QiniuUtils.WIDTH_300))
            } else {
                view.isVisible = false
                ImageUtils.clear(view)
            }
        }
        var categoryName = ""
        val categories = room.categories
        // Only the first category is used. A null or empty list, or an empty first name, hides the
        // label.
        if (categories != null && categories.isNotEmpty()) {
            categoryName = categories[0].name
        }
        if (categoryName.isNotEmpty()) {
            val padding = getDp(8)
            // 该分类名需要额外的底部内边距
            if (categoryName == "كىنو-فىلىم") {
                viewBinding.tvCategory.setPadding(padding, 0, padding, getDp(4))
            } else {
                // Resetting the bottom padding to 0 is needed because a recycled view keeps the
                // padding set for an earlier room.
                viewBinding.tvCategory.setPadding(padding, 0, padding, 0)
            }
            viewBinding.tvCategory.text = categoryName
            viewBinding.tvCategory.isVisible = true
        } else {
            viewBinding.tvCategory.isVisible = false
        }
    }

    protected open fun onItemClick(view: View) {
        room?.let {
            // Opens the room with the "hotRoomListCard" source, then reports the card click with
            // the bound position.
            LiveBridge.toLiveRoom(it.id, "hotRoomListCard")
            LiveHotUtils.reportHotRoomListCardClick(it, pos, null)
        }
    }

    companion object {
        const val TAG = "RoomVH2"
    }
}
