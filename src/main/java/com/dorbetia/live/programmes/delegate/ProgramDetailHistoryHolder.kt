/*
 * Fills one vertical past-show row with the title, the subtitle tag and the cover, and makes the
 * whole row open that show's replay. setup must run on every bind, because it replaces the click
 * listener and overwrites each field it touches.
 */
package com.dorbetia.live.programmes.delegate

import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.utils.inflate
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.official.replay.LiveReplayActivity
import com.dorbetia.live.programmes.R
import com.dorbetia.live.programmes.bean.LiveShow
import com.dorbetia.live.programmes.databinding.ItemProgramDetailHistoryBinding
import com.dorbetia.live.programmes.sadata.ProgrammesSaDataUtil

class ProgramDetailHistoryHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_program_detail_history, false)) {
    private val binding = ItemProgramDetailHistoryBinding.bind(itemView)

    fun setup(item: LiveShow) {
        // The listener captures this show, so rebinding to another show replaces it. Each click is
        // reported with the show id before the replay screen opens.
        itemView.setOnClickListener {
            ProgrammesSaDataUtil.reportDetailPageClick("点击回放-${item.id}")
            LiveReplayActivity.start(itemView.context, 0, item.link ?: "", 0)
        }
        binding.tvName.text = item.title
        binding.tvTag.text = item.subtitle
        // The tag is made invisible rather than gone, so an empty subtitle still keeps the tag's
        // space in the layout.
        binding.tvTag.isInvisible = item.subtitle.isEmpty()
        loadAvatar(binding.ivAvatar, item.cover)
    }

    private fun loadAvatar(avatar: ImageView?, cover: String) {
        // An empty cover loads the default cover drawable instead of a URL, and the same 8dp value
        // is passed in both branches.
        if (cover.isEmpty()) {
            avatar?.loadImage(com.dorbetia.resource.R.drawable.live_room_default_cover, 8.dp)
        } else {
            avatar?.loadImage(cover, radius = 8.dp)
        }
    }
}
