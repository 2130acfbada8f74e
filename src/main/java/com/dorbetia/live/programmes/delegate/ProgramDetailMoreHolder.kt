/*
 * Shows the row that expands or collapses the programme detail list, where the label and the
 * reported click both follow the item's isMore flag.
 */
package com.dorbetia.live.programmes.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.inflate
import com.dorbetia.live.programmes.R
import com.dorbetia.live.programmes.databinding.ItemProgramDetailMoreBinding
import com.dorbetia.live.programmes.sadata.ProgrammesSaDataUtil
import com.dorbetia.sawa.base.extension.getStringGlobal

class ProgramDetailMoreHolder(parent: ViewGroup): RecyclerView.ViewHolder(parent.inflate(R.layout.item_program_detail_more)) {
    private val binding = ItemProgramDetailMoreBinding.bind(itemView)

    fun setup(item: ProgramDetailMoreItem) {
        // When isMore is true the label is live_programmer_open, and when it is false it is
        // live_programmer_close_item.
        binding.tvTitle.text = (if (item.isMore) com.dorbetia.resource.R.string.live_programmer_open else com.dorbetia.resource.R.string.live_programmer_close_item).getStringGlobal()
        // Set again on every bind, so it always holds the current item. The item's callback runs
        // first, then the click report is sent as show more or collapse, using the same flag as
        // the label.
        itemView.setOnClickListener {
            item.clickListener()
            ProgrammesSaDataUtil.reportDetailPageClick(
                if (item.isMore) "展示更多" else "收起"
            )
        }
    }
}
