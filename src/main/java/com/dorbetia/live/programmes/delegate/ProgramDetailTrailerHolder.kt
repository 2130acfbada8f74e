/*
 * Shows one upcoming show with a nested horizontal list of its following entries. The inner
 * MultiTypeAdapter and layout manager are created once per holder in init. On each bind, setup
 * rebuilds the item list from nexts, fills the title, tag, time and cover, and swaps the adapter's
 * items.
 */
package com.dorbetia.live.programmes.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.utils.inflate
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.programmes.R
import com.dorbetia.live.programmes.bean.LiveShow
import com.dorbetia.live.programmes.databinding.ItemProgramDetailTrailerBinding
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.TimeUtils
import com.drakeet.multitype.MultiTypeAdapter

class ProgramDetailTrailerHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_program_detail_trailer)) {

    private val binding = ItemProgramDetailTrailerBinding.bind(itemView)

    private val adapter = MultiTypeAdapter()

    init {
        binding.rvProgramRelated.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, true)
        binding.rvProgramRelated.adapter = adapter
        adapter.register(
            ProgramDetailTrailerItemItem::class.java,
            ProgramDetailTrailerItemDelegate()
        )
    }

    fun setup(item: LiveShow) {
        val items: ArrayList<ProgramDetailTrailerItemItem> = ArrayList()
        // A null nexts leaves the list empty. Each entry is wrapped with the total count, so with
        // 3 nexts every wrapper gets size 3.
        item.nexts?.forEach {
            items.add(ProgramDetailTrailerItemItem(it, item.nexts.size))
        }
        binding.tvTitle.text = item.title
        val subtitle = item.subtitle
        binding.tvTag.text = subtitle
        // INVISIBLE rather than GONE keeps the tag's space when the subtitle is empty.
        binding.tvTag.visibility = if (subtitle.isEmpty()) View.INVISIBLE else View.VISIBLE
        // startTime is multiplied by 1000, so it is treated as seconds (90 becomes 90000 ms). The
        // date pattern comes from the live_programmes_remind_any_day string.
        binding.tvTime.text = TimeUtils.millis2String(item.startTime * 1000L, "${com.dorbetia.resource.R.string.live_programmes_remind_any_day.getStringGlobal("")}")
        binding.ivAvatar.loadImage(item.cover, radius = 8.getDp())
        // With no following entries, the nested list area is removed and the arrow is hidden.
        if (items.isEmpty()) {
            binding.llContent.visibility = View.GONE
            binding.ivArrowUp.visibility = View.INVISIBLE
        } else {
            binding.llContent.visibility = View.VISIBLE
            binding.ivArrowUp.visibility = View.VISIBLE
        }
        binding.ivAvatar.setOnClickListener {
        }
        // The whole list is replaced and fully redrawn on every bind.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
}
