/*
 * Shows one row per StreamerReportItem. setList replaces the whole list and rebinds everything,
 * each view holder copies the item's formatted values into its text views, and the holder keeps
 * the bound item so its long-click handler can read it.
 */
package com.dorbetia.live.home.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.app.databinding.ItemDayRecordBinding
import com.dorbetia.live.home.bean.StreamerReportItem
import com.dorbetia.sawa.base.extension.debugLongClick

class DayRecordAdapter:RecyclerView.Adapter<DayRecordAdapter.DayRecordVH>() {

    /**
     * The list starts empty, so the adapter reports no rows until setList is called.
     */
    private var list = listOf<StreamerReportItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayRecordVH {
        val binding = ItemDayRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DayRecordVH(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DayRecordVH, position: Int) {
        holder.onBindView(list[position])
    }

    fun setList(items:List<StreamerReportItem>){
        // The caller's list reference is stored as is. Later changes to that list appear only
        // after another notify call.
        this.list = items
        notifyDataSetChanged()
    }
    inner class DayRecordVH(val binding: ItemDayRecordBinding):RecyclerView.ViewHolder(binding.root) {

        /**
         * This is null until the first bind and is then replaced on every rebind, so a recycled
         * holder always points at its current row.
         */
        var item: StreamerReportItem? = null
        init {
            // The lambda reads item when the long click happens, not when it is registered, so it
            // returns the latest bound item.
            binding.root.debugLongClick(this) {
                item
            }
        }

        fun onBindView(item: StreamerReportItem): ItemDayRecordBinding {
            this.item = item
            binding.apply {
                tvDate.text = item.formatDate()
                tvDuration.text = item.formatDuration()
                // gem is printed as a raw number, while every other field comes from a formatting
                // method on the item.
                tvGem.text = item.gem.toString()
                tvAudiences.text = item.audiences()
                tvFans.text = item.fans()
                tvFreeGift.text = item.freeGift()
                tvExp.text = item.exp()
            }
            return binding
        }
    }

}
