/*
 * Shows a popup, 232dp wide and as tall as its content, that lists fans task names in a vertical
 * RecyclerView and marks one chosen row. Callers pass the rows to setTaskList and the highlighted
 * index to setSelectTaskIndex. The inner adapter reads taskList and selectIndex from the outer
 * window each time a row is bound. A row tap reports that row's position through clickListener if
 * one has been assigned.
 */
package com.dorbetia.live.fansclub

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.android.utils.dp
import com.dorbetia.live.bean.LiveFansTask
import com.dorbetia.live.databinding.HotTaskNameItemBinding
import com.dorbetia.live.databinding.PopupTaskListLayoutBinding

@SuppressLint("NotifyDataSetChanged")
class TaskListPopupWindow(
    val context: Context
) : PopupWindow(context) {
    /**
     * Inflated on first access, which happens in init when the content view is set.
     */
    private val binding by lazy { PopupTaskListLayoutBinding.inflate(LayoutInflater.from(context)) }
    private var adapter = TaskListAdapter()
    private var taskList: List<LiveFansTask> = ArrayList()

    init {
        contentView = binding.root
        binding.taskList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.taskList.adapter = adapter
        width = 232.dp
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Together with the non-null background set below, outside touches dismiss the popup, and
        // focus lets it take key input.
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
    }

    /**
     * Only the list reference is stored; every visible row is then rebound against it.
     */
    fun setTaskList(taskList: List<LiveFansTask>) {
        this.taskList = taskList
        adapter.notifyDataSetChanged()
    }

    /**
     * -1 matches no adapter position, so no row starts out selected.
     */
    private var selectIndex: Int = -1
    /**
     * May stay unassigned, so bind checks isInitialized before each call.
     */
    lateinit var clickListener: ((position: Int) -> Unit)

    /**
     * Does not notify the adapter, so the highlight changes only when rows are next bound, for
     * example after setTaskList.
     */
    fun setSelectTaskIndex(index: Int) {
        selectIndex = index
    }

    private inner class TaskListAdapter : RecyclerView.Adapter<TaskItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskItemHolder {
            val holderBinding =
                HotTaskNameItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TaskItemHolder(holderBinding)
        }

        override fun getItemCount(): Int {
            return taskList.size
        }

        override fun onBindViewHolder(holder: TaskItemHolder, position: Int) {
            holder.bind(taskList[position], position)
        }

    }

    private inner class TaskItemHolder(val vhBinding: HotTaskNameItemBinding) : RecyclerView.ViewHolder(vhBinding.root) {
        fun bind(task: LiveFansTask, position: Int) {
            vhBinding.taskNameTv.text = task.name
            // The listener reports the position captured at bind time.
            itemView.setOnClickListener {
                if (this@TaskListPopupWindow::clickListener.isInitialized) {
                    clickListener.invoke(position)
                }
            }

            // With selectIndex 2, only the third row is marked selected and shows checkIcon; the
            // other rows hide it with GONE.
            val isSelect = position == selectIndex
            itemView.isSelected = isSelect
            vhBinding.checkIcon.visibility = if (isSelect) View.VISIBLE else View.GONE
        }
    }
}
