/*
 * Sets up one cell in a horizontal row of a show's schedule: its width and padding, the time, the
 * subtitle, an avatar and a "live" animation. The holder reads the cell's position and the total
 * count to set the edge cells apart. A click opens the live room while the show is streaming, or
 * the host's user card otherwise.
 */
package com.dorbetia.live.programmes.delegate

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.android.utils.dp
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.programmes.R
import com.dorbetia.live.programmes.bean.LiveShowItem
import com.dorbetia.live.programmes.databinding.ItemProgramDetailTrailerItemBinding
import com.dorbetia.live.programmes.holder.SvgaHolder
import com.dorbetia.sawa.base.extension.toInvisible
import com.dorbetia.sawa.base.extension.toVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ProgramDetailTrailerItemHolder(parent: ViewGroup) : SvgaHolder(parent, R.layout.item_program_detail_trailer_item) {
    private val binding = ItemProgramDetailTrailerItemBinding.bind(itemView)
    private var itemWidth = 120

    init {
        // The screen width minus 28 dp is split into six columns, so about six cells fit on
        // screen. For example, a 1080 px screen at density 3 gives (1080 - 84) / 6 = 166 px.
        itemWidth = (ZpScreenUtils.getScreenWidth() - 28.dp) / 6
    }

    fun setup(data: LiveShowItem, size: Int) {
        itemView.layoutParams?.width = itemWidth
        // The first cell is 12 dp wider and gets 12 dp of right padding. Its right connector is
        // hidden, and its left connector is hidden only when it is the sole item.
        if (adapterPosition == 0) {
            itemView.layoutParams?.width = itemWidth + 12.dp
            itemView.setPadding(0, 10.dp, 12.dp, 12.dp)
            binding.viewRight.toInvisible()
            binding.viewLeft.isInvisible = size == 1
        } else {
            itemView.setPadding(0, 10.dp, 0, 12.dp)
            // Among the other cells, only the last one (size - 1) hides its left connector, so the
            // line stops at the end of the row.
            binding.viewLeft.isInvisible = adapterPosition == size - 1
            binding.viewRight.toVisible()
        }
        // startTime is stored in seconds, so it is multiplied by 1000 to get milliseconds before
        // formatting.
        binding.tvTime.text = TimestampUtils.formatTimeStamp(data.startTime * 1000L, "HH:mm")
        // The streaming state is checked again when the click happens, not when the cell was
        // bound. A streaming item with a null room does nothing on click, apart from the click
        // tracking.
        itemView.setOnClickListener { view ->
            if (isOnLine(data)) {
                data.room?.let { room ->
                    LiveBridge.toLiveRoom(room.id, "单期节目单")
                }
            } else {
                toUserCard(data)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Cells are recycled, so an item that is not streaming must stop the animation explicitly.
        // Otherwise it would keep the previous item's animation.
        if (isOnLine(data)) {
            startSvga(binding.ivLiving)
        } else {
            stopSvga(binding.ivLiving)
        }
        loadAvatar(binding.ivAvatar, data.cover)
        if (data.room?.title?.isNotEmpty() == true) {
            data.room?.title
        }
        binding.tvTitle.text = data.subtitle.trim()
    }

    /**
     * An empty cover URL falls back to the bundled default room cover, so the avatar is never left
     * blank.
     */
    private fun loadAvatar(iv: ImageView?, cover: String) {
        if (cover.isEmpty()) {
            iv?.loadImageCircle(com.dorbetia.resource.R.drawable.live_room_default_cover)
        } else {
            iv?.loadImageCircle(cover)
        }
    }
}
