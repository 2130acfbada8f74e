/*
 * Binds the LiveCoinRecordItem entries in list, which is held by reference, into rows stacked like
 * one card. Each row's position decides its corner background and whether its divider shows. Each
 * row shows the item's desc, createTime and coin count.
 */
package com.dorbetia.usertask.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.resource.R
import com.dorbetia.setting.databinding.ItemCoinRecordBinding
import com.dorbetia.usertask.bean.LiveCoinRecordItem

class CoinRecordAdapter(val list: ArrayList<LiveCoinRecordItem> = ArrayList()) :
    RecyclerView.Adapter<CoinRecordAdapter.CoinRecordVH>() {

    inner class CoinRecordVH(val binding: ItemCoinRecordBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinRecordVH {
        val binding =
            ItemCoinRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CoinRecordVH(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CoinRecordVH, position: Int) {
        val item = list[position]
        holder.binding.apply {
            // Position 0 is checked first even when it is also the last row, so a one-item list
            // gets only top corners and a visible divider.
            if (position == 0) {
                root.setBackgroundResource(R.drawable.shape_white_top_corner_6dp)
                viewLine.visibility = View.VISIBLE
            } else if (position == list.size - 1) {
                viewLine.visibility = View.GONE
                root.setBackgroundResource(R.drawable.shape_white_bottom_corner_6dp)
            } else {
                viewLine.visibility = View.VISIBLE
                root.setBackgroundResource(com.dorbetia.base.library.R.color.white)

            }
            tvTitle.text = item.desc
            tvTime.text = item.createTime
            // flowType 1 adds a plus sign after the coins value, and every other flowType shows
            // the plain number.
            if (item.flowType == 1) {
                tvCoin.text =  "${item.coins}+"
            } else {
                tvCoin.text =  "${item.coins}"
            }
        }


    }
}
