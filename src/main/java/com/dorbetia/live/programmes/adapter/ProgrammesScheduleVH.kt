/*
 * Shows one schedule's live shows as a horizontal list and keeps that list current with timers.
 * Binding replaces the inner adapter's items only when the list has changed. It then posts a
 * refresh for each show at its start and a removal at its end. When the inner list becomes empty,
 * the whole schedule is removed from the parent adapter. All timers share one main-thread Handler,
 * which is cleared on each rebind and by onDestroy.
 */
package com.dorbetia.live.programmes.adapter

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.programmes.bean.LiveShow
import com.dorbetia.live.programmes.bean.ScheduleList
import com.dorbetia.live.programmes.databinding.ItemProgrammesPlayListBinding
import com.dorbetia.sawa.base.extension.debugLongClick

class ProgrammesScheduleVH(
    activity: AppCompatActivity,
    val binding: ItemProgrammesPlayListBinding
) : RCommonViewHolder(binding.root) {
    private val adapter = ProgrammesScheduleAdapter(activity)
    private val handler = Handler(Looper.getMainLooper())

    init {
        viewBinding = binding
        // reverseLayout is true, so the first show sits at the far end of the horizontal list.
        binding.rvPlayList.layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.HORIZONTAL,
            true
        )
        binding.rvPlayList.adapter = adapter

        binding.root.debugLongClick(this) {
        }
    }

    fun onBindView(data: ScheduleList, position: Int, parentAdapter: ProgrammesAdapter) {
        val datas = data.datas
        // Rebinding the identical items returns early, so the timers already posted for them stay
        // in place.
        if (!isDataChanged(datas)) {
            return
        }
        // Clears the timers from the previous binding so that shows which are no longer listed
        // cannot fire.
        handler.removeCallbacksAndMessages(null)
        adapter.addDatas(datas, true)

        val now = TimestampUtils.getTimestamp()
        datas.forEachIndexed { _, show ->
            val showItem = show.recentlyShow ?: return@forEachIndexed
            // refresh the show when it starts
            val startDelay = showItem.startTime * 1000L - now
            if (startDelay > 0) {
                handler.postDelayed({
                    // The show is looked up by identity when the timer fires, because earlier
                    // removals may have shifted its index.
                    adapter.datas.forEachIndexed { index, liveShow ->
                        if (liveShow === show) {
                            adapter.notifyDataChanged(index)
                        }
                    }
                }, startDelay)
            }

            // drop the show when it ends, and the whole schedule once it is empty
            val endDelay = showItem.endTime * 1000L - now
            if (endDelay > 0) {
                handler.postDelayed({
                    adapter.remove(show)
                    // Only the show removed last empties the list, so it alone removes the
                    // schedule.
                    if (this.adapter.dataCount == 0) {
                        parentAdapter.remove(data)
                    }
                }, endDelay)
            }
        }
    }

    /**
     * Reports a change on any size difference or any position holding a different instance, so
     * equal but distinct objects still count as changed.
     */
    private fun isDataChanged(albums: List<LiveShow>): Boolean {
        val datas = adapter.datas
        if (albums.size != datas.size) return true
        datas.forEachIndexed { index, item ->
            if (item !== albums[index]) {
                return true
            }
        }
        return false
    }

    /**
     * Call when the holder is discarded so no pending timer touches either adapter later; the
     * shows are forgotten too, so binding the same schedule again posts its timers anew.
     */
    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        adapter.clear()
    }
}
