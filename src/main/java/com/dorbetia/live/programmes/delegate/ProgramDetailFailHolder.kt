/*
 * The retry listener is set once and reads the last bound item when tapped, so rebinding just
 * swaps item. A null retryClick makes taps do nothing.
 */
package com.dorbetia.live.programmes.delegate

import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.programmes.databinding.ItemProgramDetailFailBinding

class ProgramDetailFailHolder(val binding: ItemProgramDetailFailBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private var item: ProgramDetailFail? = null

    init {
        binding.tvBtn.setOnClickListener {
            item?.retryClick?.invoke()
        }
    }

    fun setup(data: ProgramDetailFail) {
        item = data
    }
}
