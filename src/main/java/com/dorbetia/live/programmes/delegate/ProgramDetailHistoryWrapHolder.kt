/*
 * Shows a page row containing a nested horizontal list of past shows. Each holder builds its
 * nested adapter once and registers it for ProgramDetailHistoryItem. setup wraps each show and
 * replaces the whole nested list.
 */
package com.dorbetia.live.programmes.delegate

import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.live.base.utils.inflate
import com.dorbetia.live.programmes.R
import com.dorbetia.live.programmes.bean.LiveShow
import com.dorbetia.live.programmes.databinding.ItemProgramDetailHistoryHorizontalWrapBinding
import com.drakeet.multitype.MultiTypeAdapter

class ProgramDetailHistoryWrapHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_program_detail_history_horizontal_wrap, false)) {
    private val adapter = MultiTypeAdapter()
    private val binding = ItemProgramDetailHistoryHorizontalWrapBinding.bind(itemView)

    init {
        adapter.register(ProgramDetailHistoryItem::class.java, ProgramDetailHistoryHorizontalDelegate())
        // With reverseLayout set to true, the first show sits at the end edge of the strip instead
        // of the start edge.
        binding.rvProgramHistory.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, true)
        binding.rvProgramHistory.adapter = adapter
    }

    fun setup(data: List<LiveShow>) {
        if (data.isEmpty()) {
            // The row is hidden but keeps its space, and the old shows stay in the nested adapter.
            // A nonempty setup replaces them before the row is shown again.
            itemView.isInvisible = true
        } else {
            itemView.isVisible = true
            adapter.items = data.map { ProgramDetailHistoryItem(it) }
            adapter.notifyDataSetChanged()
        }
    }
}
