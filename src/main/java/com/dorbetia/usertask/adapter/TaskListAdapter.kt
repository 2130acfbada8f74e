/*
 * Shows a fixed task list. Each row has a name with an optional progress suffix, an optional
 * description, an icon, a state-driven task button and a nested grid of awards. Every bind creates
 * a new TaskAwardAdapter for the nested list. The row's state decides whether the button or the
 * tip and question icon are shown. Button taps go to itemClickListener, and taps on the tip or the
 * question icon both go to helpClickListener.
 */
package com.dorbetia.usertask.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.setting.databinding.LiveTaskItemLayoutBinding
import com.dorbetia.usertask.bean.LiveTaskItem

class TaskListAdapter(
    val taskList: List<LiveTaskItem>,
    val itemClickListener: ((item: LiveTaskItem) -> Unit),
    val helpClickListener: ((item: LiveTaskItem) -> Unit)
) : RecyclerView.Adapter<TaskListAdapter.TaskHolder>() {

    inner class TaskHolder(val binding: LiveTaskItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = taskList[position]
            binding.taskNameTv.text = item.name
            // The name is first set without a suffix, so a recycled row drops any old progress
            // when this task has none. With progress 1 of 3, the name ends with "   (1/3)".
            item.progress?.let {
                binding.taskNameTv.text = item.name + "   (${it.current}/${it.total})"
            }
            binding.taskDescTv.let {
                // Blank or null descriptions hide the view. The text is still assigned so no stale
                // description remains.
                if (!item.desc.isNullOrBlank()) {
                    it.visibility = View.VISIBLE
                    it.text = item.desc
                } else {
                    it.visibility = View.GONE
                    it.text = item.desc
                }
            }
            binding.taskIcon.loadImage(item.icon)
            // The button's appearance comes from the task status through its own state property.
            binding.taskBtn.state = item.status
            // Awards are laid out in a 4-column vertical grid with wrap-width cells. A null award
            // list becomes an empty list, so the nested grid shows nothing.
            binding.awardList.adapter = TaskAwardAdapter(item.awards ?: emptyList(), true).apply {
                binding.awardList.layoutManager =  GridLayoutManager(this@TaskHolder.itemView.context, 4, RecyclerView.VERTICAL, false)
            }.also {
                it.notifyDataSetChanged()
            }
            binding.taskBtn.setOnClickListener {
                itemClickListener(item)
            }
            binding.otherCompleteTip.setOnClickListener {
                helpClickListener(item)
            }
            binding.questionIcon.setOnClickListener {
                helpClickListener(item)
            }

            //状态为 9 时显示提示和问号图标，隐藏按钮
            if (item.status == 9) {
                binding.otherCompleteTip.visibility = View.VISIBLE
                binding.questionIcon.visibility = View.VISIBLE
                binding.taskBtn.visibility = View.GONE
            } else {
                binding.otherCompleteTip.visibility = View.GONE
                binding.questionIcon.visibility = View.GONE
                binding.taskBtn.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHolder {
        val binding = LiveTaskItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskHolder(binding)

    }

    override fun getItemCount(): Int {
        return taskList.size
    }

    override fun onBindViewHolder(holder: TaskHolder, position: Int) {
        holder.bind(position)
    }

}
