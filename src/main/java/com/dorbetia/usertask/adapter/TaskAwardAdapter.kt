/*
 * Shows a fixed list of task awards, each with an icon and an amount followed by "+". When wrap is
 * true, every cell's width is changed to wrap its content instead of keeping the layout's own
 * width. getSpanSize lets a grid widen the last cell.
 */
package com.dorbetia.usertask.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.setting.databinding.AwardTaskLayoutBinding
import com.dorbetia.usertask.bean.LiveTaskAwardItem

class TaskAwardAdapter(val awardList: List<LiveTaskAwardItem>, val wrap: Boolean) : RecyclerView.Adapter<TaskAwardAdapter.AwardViewHolder>() {

    inner class AwardViewHolder(val binding: AwardTaskLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = awardList[position]
            binding.liveTaskAwardIcon.loadImage(item.icon)
            // An amount of 50 is shown as "50+".
            binding.liveTaskAwardCountTv.text = item.amount.toString() + "+"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AwardViewHolder {
        val binding = AwardTaskLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AwardViewHolder(binding).also {
            if (wrap) {
                // Changed after inflation because the layout's own width applies otherwise.
                binding.root.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun getItemCount(): Int {
        return awardList.size
    }

    override fun onBindViewHolder(holder: AwardViewHolder, position: Int) {
        holder.bind(position)
    }

    fun getSpanSize(position: Int): Int {
        // Only the last item, and only when it sits at an even index, gets span 2. With 3 awards
        // the last index is 2, so the result is 2; with 4 awards the last index is 3, so the
        // result is 1.
        return if (position == awardList.lastIndex && position % 2 == 0) {
            2
        } else 1
    }

}
