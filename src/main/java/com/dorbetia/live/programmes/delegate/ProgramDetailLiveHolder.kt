/*
 * Shows one live section as a title over a nested horizontal list and keeps that list current as
 * time passes. When setup sees a different set of shows, it cancels earlier timers, swaps the list
 * and posts a refresh at each show's start and a removal at each show's end. Removing the last
 * show drops the whole section from the page adapter.
 */
package com.dorbetia.live.programmes.delegate

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.inflate
import com.dorbetia.live.programmes.R
import com.dorbetia.live.programmes.adapter.ProgramDetailAdapter
import com.dorbetia.live.programmes.databinding.ItemProgramDetailLiveBinding
import com.dorbetia.sawa.base.extension.marginLayoutParams
import com.drakeet.multitype.MultiTypeAdapter

class ProgramDetailLiveHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_program_detail_live, false)) {
    private val adapter = MultiTypeAdapter()
    /**
     * This handler runs on the main looper, so timer callbacks touch both adapters on the UI
     * thread. One handler holds every timer, so they are cancelled together.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val binding = ItemProgramDetailLiveBinding.bind(itemView)

    init {
        adapter.register(ProgramDetailLiveItemItem::class.java, ProgramDetailLiveItemDelegate())
        binding.rvProgramLive.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, true)
        binding.rvProgramLive.adapter = adapter
    }

    fun setup(data: ProgramDetailLiveItem, parentAdapter: ProgramDetailAdapter) {
        if (data.items.isEmpty()) {
            itemView.isInvisible = true
        } else {
            itemView.isVisible = true
            binding.tvTitle.text = data.title
            // The first section sits closer to the top: it gets a 15dp margin above its title,
            // while later sections get 29dp.
            binding.tvTitle.marginLayoutParams.topMargin = (if (data.isFirstItem) 15 else 29).dp

            val newItems = data.items.map { ProgramDetailLiveItemItem(it, data.items.size) }
            // If the shows are unchanged, the timers already posted keep running and nothing is
            // rescheduled.
            if (newItems.isDataChanged()) {
                handler.removeCallbacksAndMessages(null) // 取消有可能存在的未完成任务
                adapter.items = newItems
                adapter.notifyDataSetChanged()

                val now = TimestampUtils.getTimestamp()
                newItems.forEach { item ->

                    // 直播即将开始
                    val start = item.data.startTime * 1000L - now
                    // Times are scaled by 1000 against now. For example, startTime 100 with now
                    // 95,000 gives a 5,000 ms delay. Shows that have already started get no start
                    // timer.
                    if (start > 0) {
                        handler.postDelayed({
                            // The entry is matched by identity, so a timer only refreshes the row
                            // while this exact entry is still shown.
                            adapter.items.forEachIndexed { index, any ->
                                if (any === item) {
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }, start)
                    }

                    // 直播即将结束
                    val end = item.data.endTime * 1000L - now
                    if (end > 0) {
                        handler.postDelayed({
                            val items = adapter.items.toMutableList()
                            // The removal works on a copy, and nothing changes if the entry is
                            // already gone.
                            if (items.remove(item)) {
                                // The section's own list drops the show too, so binding the
                                // section again does not bring it back.
                                data.items -= item.data
                                // When the last show ends, the section itself leaves the page
                                // adapter. ProgramDetailLiveItem has no equals override, so only
                                // this exact section object is removed.
                                if (items.size == 0) {
                                    val programs = parentAdapter.items.toMutableList()
                                    programs.remove(data)
                                    parentAdapter.items = programs
                                    parentAdapter.notifyDataSetChanged()
                                } else {
                                    adapter.items = items
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }, end)
                    }
                }
            }
        }
    }

    /**
     * Compares the new entries with the adapter's current ones, first by count and then pairwise
     * by the identical show object and the carried count. Rebinding with the same LiveShowItem
     * instances returns false, while freshly created but equal shows count as changed.
     */
    private fun List<ProgramDetailLiveItemItem>.isDataChanged() : Boolean {
        if (size != adapter.items.size) return true
        adapter.items.forEachIndexed { index, any ->
            if (!(any is ProgramDetailLiveItemItem
                        && any.data === this[index].data
                        && any.size == this[index].size)) {
                return true
            }
        }
        return false
    }

    /**
     * Cancels every pending start and end callback posted by setup, and forgets its shows so that
     * binding the same section again posts them anew.
     */
    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        adapter.items = emptyList()
        adapter.notifyDataSetChanged()
    }
}
