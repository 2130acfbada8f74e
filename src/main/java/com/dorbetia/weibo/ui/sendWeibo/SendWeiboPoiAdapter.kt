/*
 * Shows a list of points of interest by name and reports a tapped row's point of interest through
 * onPoiSelected. setList copies the given items and redraws every row. Each view holder keeps the
 * item it was last bound to, so its click listener, set once when the holder is created, reports
 * the row it currently shows rather than the one it was first created for.
 */
package com.dorbetia.weibo.ui.sendWeibo

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.weibo.bean.PointOfInterest
import com.dorbetia.weibo.databinding.ItemSendWeiboPoiBinding

class SendWeiboPoiAdapter : RecyclerView.Adapter<SendWeiboPoiAdapter.VH>(){

    /**
     * Defaults to a no-op, so taps do nothing until a caller assigns a handler.
     */
    var onPoiSelected: (PointOfInterest) -> Unit = {}

    data class Item(val poi: PointOfInterest)
    private var list: List<Item> = listOf()

    inner class VH(val binding: ItemSendWeiboPoiBinding): RecyclerView.ViewHolder(binding.root){
        /**
         * Stays null until the first bind, so a tap before any binding is ignored.
         */
        private var item: Item? = null
        init {
            binding.root.setOnClickListener {
                item?.let { onPoiSelected(it.poi) }
            }
        }
        fun onBindView(item: Item) = binding.apply {
            this@VH.item = item
            tvPoi.text = item.poi.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(ItemSendWeiboPoiBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(vh: VH, position: Int) {
        vh.onBindView(getItem(position))
    }

    fun setList(list: List<Item>) {
        // Copying means later changes to the caller's list do not show until setList is called
        // again.
        this.list = ArrayList(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Item {
        return list[position]
    }
}
