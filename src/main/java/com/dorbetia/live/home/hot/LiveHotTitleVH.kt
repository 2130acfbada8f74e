/*
 * Shows a section title row in the room list; Title is a Room subclass that carries the caller's
 * status, a count and the title text. On the QazLive flavor the title is bold and an extra space
 * is shown.
 */
package com.dorbetia.live.home.hot

import androidx.core.view.isVisible
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.databinding.ItemLiveHomeTitleBinding
import com.dorbetia.live.home.AbstractLiveRoomAdapter

class LiveHotTitleVH(
    val binding: ItemLiveHomeTitleBinding,
) : AbstractLiveRoomAdapter.VH<LiveHotTitleVH.Title>(binding.root) {

    init {
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            // Bold is applied once, when the holder is created, not on each bind.
            binding.tvTitle.bold()
        }
    }

    override fun onBindView(item: Title) {
        binding.spaceQaz.isVisible = DevConstants.FLAVOR == Flavor.QazLive
        binding.tvTitle.text = item.title
    }

    class Title(
        status: Int,
        var count: Int,
        title: String
    ) : Room() {
        init {
            this.status = status
            this.title = title
        }
    }
}
