/*
 * Shows minute durations as chips where exactly one is selected. mSelectPos starts at the first
 * entry, a tap moves it and redraws every row so the old highlight clears, and getSelectTime
 * returns the minutes at that index.
 */
package com.dorbetia.live.push.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.binding.context
import com.dorbetia.live.push.databinding.ItemPkTimeBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getStringGlobal

class PkTimeAdapter(var list: List<Int>) : RecyclerView.Adapter<PkTimeAdapter.PkTimeVH>() {
    /**
     * Index into list, not a minute value; the list must be non-empty before getSelectTime is
     * called.
     */
    private var mSelectPos = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PkTimeVH {
        return PkTimeVH(
            ItemPkTimeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PkTimeVH, @SuppressLint("RecyclerView") position: Int) {
        val item = list[position]
        val binding = holder.binding
        // The item is the number of minutes, e.g. 5 is formatted into the live_push_time_min
        // string.
        binding.tvTime.text = getStringGlobal(R.string.live_push_time_min, item)
        // The selected chip gets the filled background with white text; the others get the
        // outlined background with translucent black text.
        if (position == mSelectPos) {
            binding.tvTime.background =
                binding.context.getDrawable(com.dorbetia.live.push.R.drawable.shape_btn_agree)
            binding.tvTime.setTextColor(
                getColorGlobal(com.dorbetia.base.library.R.color.white)
            )
        } else {
            binding.tvTime.background =
                binding.context.getDrawable(com.dorbetia.live.push.R.drawable.shape_stroke_bdbdbd_coner_15dp)
            binding.tvTime.setTextColor(Color.parseColor("#66000000"))
        }
        // The bind-time position is captured, hence the SuppressLint; notifyDataSetChanged then
        // rebinds all rows with the new selection.
        binding.tvTime.setOnClickListener {
            mSelectPos = position
            notifyDataSetChanged()
        }
    }

    inner class PkTimeVH(
        val binding: ItemPkTimeBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Example: with list [5, 10, 15] after tapping the second chip, this returns 10.
     */
    fun getSelectTime(): Int {
        return list[mSelectPos]
    }
}
