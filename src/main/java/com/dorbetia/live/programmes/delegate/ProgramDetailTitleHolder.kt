/*
 * Shows a section heading in the programme detail list. The top margin depends on whether the
 * heading is first, so the first section sits closer to the top than later ones.
 */
package com.dorbetia.live.programmes.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.utils.inflate
import com.dorbetia.live.programmes.R
import com.dorbetia.live.programmes.databinding.ItemProgramDetailTitleBinding
import com.dorbetia.sawa.base.extension.getMarginLayoutParams

class ProgramDetailTitleHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_program_detail_title)) {
    private val binding = ItemProgramDetailTitleBinding.bind(itemView)

    fun setup(title: ProgramDetailTitleItem) {
        // The first heading gets 7dp and every other one gets 22dp. Both cases are written on each
        // bind because the holder may be reused.
        binding.tvTitle.getMarginLayoutParams().topMargin = if (title.isFirst) 7.getDp() else 22.getDp()
        binding.tvTitle.text = title.title
    }
}
