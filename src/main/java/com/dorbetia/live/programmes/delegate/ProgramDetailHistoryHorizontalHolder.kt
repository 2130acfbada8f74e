/*
 * Fills one card in the horizontal past-show strip with its title, its subtitle tag and its cover.
 * Clicking the card reports the show id and then opens the replay. Every bind must call setup so
 * that the click listener and all fields belong to the current show.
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
import com.dorbetia.live.programmes.databinding.ItemProgramDetailHistoryHorizontalBinding
import com.dorbetia.live.programmes.sadata.ProgrammesSaDataUtil

class ProgramDetailHistoryHorizontalHolder(parent: ViewGroup):
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_program_detail_history_horizontal, false)) {
    private val binding = ItemProgramDetailHistoryHorizontalBinding.bind(itemView)

    fun setup(item: LiveShow) {
        // Setting a new listener replaces the one from the previous bind, so a recycled card never
        // opens an older show.
        itemView.setOnClickListener {
            ProgrammesSaDataUtil.reportDetailPageClick("点击回放-${item.id}")
            LiveReplayActivity.start(itemView.context, 0, item.link ?: "", 0)
        }
        binding.tvName.text = item.title
        binding.tvTag.text = item.subtitle
        // INVISIBLE keeps the tag's space when the subtitle is empty, so cards keep the same
        // layout whether or not they have a tag.
        binding.tvTag.isInvisible = item.subtitle.isEmpty()
        loadAvatar(binding.ivAvatar, item.cover)
    }

    private fun loadAvatar(avatar: ImageView?, cover: String) {
        // Without a cover URL the default cover drawable is shown, and 8.dp is passed in both
        // branches.
        if (cover.isEmpty()) {
            avatar?.loadImage(com.dorbetia.resource.R.drawable.live_room_default_cover, 8.dp)
        } else {
            avatar?.loadImage(cover, radius = 8.dp)
        }
    }
}
