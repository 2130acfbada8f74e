package com.dorbetia.live.programmes.adapter

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.programmes.ProgramDetailActivity
import com.dorbetia.live.programmes.R
import com.dorbetia.live.programmes.bean.LiveShow
import com.dorbetia.live.programmes.databinding.ItemProgrammesPlayListItemBinding
import com.dorbetia.live.programmes.sadata.ProgrammesSaDataUtil
import com.dorbetia.live.programmes.utils.ProgrammesUtil
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.router.RouterHolder

/**
 * Shows of the schedule row, each by its recent (running or next) item. The row is rebound when a
 * show starts (the time turns into the playing tag) and the show is removed when it ends, see
 * ProgrammesScheduleVH. A tap opens the show's detail page.
 */
class ProgrammesScheduleAdapter(activity: AppCompatActivity) :
    RCommonAdapter<LiveShow>(activity, R.layout.item_programmes_play_list_item) {

    override fun convert(vh: RCommonViewHolder, pos: Int) {
        val show = getItem(pos) ?: return
        val binding = ItemProgrammesPlayListItemBinding.bind(vh.itemView)
        val item = show.recentlyShow
        val cover = item?.cover?.takeIf { it.isNotEmpty() } ?: show.cover
        if (cover.isEmpty()) {
            binding.ivCover.loadImage(com.dorbetia.resource.R.drawable.live_room_default_cover)
        } else {
            binding.ivCover.loadImage(cover)
        }
        binding.tvTitle.text = show.title
        binding.tvSubtitle.text = item?.subtitle ?: show.subtitle
        val now = TimestampUtils.getTimestamp()
        val playing = item != null && item.startTime * 1000L <= now && item.endTime * 1000L > now
        binding.tvTime.text = when {
            item == null -> ""
            playing -> com.dorbetia.resource.R.string.live_programmes_playing.getStringGlobal()
            else -> ProgrammesUtil.parseTime(item.startTime, item.endTime)
        }
        binding.tvBtn.isVisible = playing
        binding.tvBtn.text = com.dorbetia.resource.R.string.live_programmes_playing_tag.getStringGlobal()
        // No divider after the last show.
        binding.dividerLine.isVisible = pos < dataCount - 1
        binding.root.setOnClickListener {
            if (!TextUtils.isEmpty(show.link)) {
                RouterHolder.route(show.link!!)
            } else {
                ProgramDetailActivity.launch(mContext, show.id, "节目单")
            }
            ProgrammesSaDataUtil.reportListPageClick("进入节目详情-" + show.title)
        }
    }
}
