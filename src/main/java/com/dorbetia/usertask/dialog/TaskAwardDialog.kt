/*
 * Shows a task-reward popup. Callers pass awards through show(), which stores them in plain fields
 * before displaying the dialog, and initView later reads those fields to fill the two lists, the
 * title and the confirm button. These fields are not fragment arguments, so a dialog the system
 * recreates has awards null, and initView dismisses it. AwardAdapter chooses a single-award layout
 * only for a one-element main list. The confirm button can also open UserTasksActivity.
 */
package com.dorbetia.usertask.dialog

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.setting.databinding.DialogTaskAwardBinding
import com.dorbetia.usertask.activity.UserTasksActivity
import com.dorbetia.usertask.bean.LiveTaskAwardItem
import com.blankj.utilcode.util.ActivityUtils

/**
 * 任务完成弹窗
 * */
class TaskAwardDialog: FullScreenDialogFragment() {

    /**
     * Casts the base class's mBinding on each access, so it is only valid after the view has been
     * bound.
     */
    private val binding: DialogTaskAwardBinding
        get() = mBinding as DialogTaskAwardBinding

    private var awards:List<LiveTaskAwardItem>? = null
    private var extraAwards: List<LiveTaskAwardItem>? = null
    private var toTaskList = false //是否完成后跳转任务列表
    private var fromAttend = false //是否是签到弹窗
    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogTaskAwardBinding.inflate(inflater, container, false)
    }

    /**
     * Use this instead of a plain show so the fields are set before initView runs. A null or empty
     * extraAwards hides the extra section.
     */
    fun show(fm: FragmentManager, awards: List<LiveTaskAwardItem>,
             extraAwards: List<LiveTaskAwardItem>? = null,
             toTaskList: Boolean = false, fromAttend: Boolean = false){
        this.awards = awards
        this.extraAwards = extraAwards
        this.toTaskList = toTaskList
        this.fromAttend = fromAttend
        showAllowingStateLoss(fm, "TaskAwardDialog")
    }

    override fun initView() {
        // Guards against a dialog shown without awards, such as one restored by the system.
        if(awards == null){
            dismissAllowingStateLoss()
            return
        }
        // The tips show only for two or more awards. A null list counts as 0.
        binding.gainAwardTips.isVisible = awards?.size?:0 > 1
        // Passing true lets a one-element list use the single layout. For example, one award binds
        // a SingleAwardViewHolder, while two awards bind two normal rows.
        val awardAdapter = AwardAdapter(awards!!, true)
        binding.awardList.adapter = awardAdapter
        awardAdapter.notifyDataSetChanged()
        val extra = extraAwards
        if(extra == null || extra.isEmpty()){
            binding.extraAwardGroup.isVisible = false
        } else {
            binding.extraAwardGroup.isVisible = true
            // Uses the default singleStyle of false, so extra awards always use the normal row
            // layout.
            val extraAwardAdapter = AwardAdapter(extra)
            binding.extraAwardList.adapter = extraAwardAdapter
            extraAwardAdapter.notifyDataSetChanged()
        }

        // When this is false, the confirm text keeps the layout's default.
        if(toTaskList){
            binding.confirmTv.text = getString(R.string.live_task_go_to_task_list)
            binding.confirmArrow.isVisible = true
        }else{
            binding.confirmArrow.isVisible = false
        }

        binding.taskAwardTitle.text =
            if (fromAttend) getString(R.string.live_task_attend_success)
            else getString(R.string.task_award_title)
    }

    override fun bindListener() {
        binding.confirmButton.setOnClickListener {
            dismissAllowingStateLoss()
            if(toTaskList){
                ActivityUtils.startActivity(Intent(activity, UserTasksActivity::class.java).apply {
                    // The "from" extra tags the source of the launch for UserTasksActivity.
                    putExtra("from", "弹窗引导")
                })
            }
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private open class AwardViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        open fun bind(award: LiveTaskAwardItem){
            // Each view is looked up with a null-safe let, so a layout that lacks an id simply
            // skips that field.
            itemView.findViewById<TextView>(com.dorbetia.setting.R.id.award_name)?.let {
                it.text = award.name
            }
            itemView.findViewById<TextView>(com.dorbetia.setting.R.id.award_num)?.let {
                // The amount gets an "X" prefix, so 5 shows as "X5".
                it.text = "X${award.amount}"
            }
            itemView.findViewById<ImageView>(com.dorbetia.setting.R.id.award_icon)?.let {
                it.loadImage(award.icon)
            }
        }
    }

    private class SingleAwardViewHolder(itemView: View):AwardViewHolder(itemView) {
        private val coinIconUrl = "http://assets.media.example/activity_X_1625728317040.png" //金币图标
        /**
         * Overrides without calling super, so award_name and award_num are not set here. The name
         * and amount are combined through the award_name_num format string instead.
         */
        override fun bind(award: LiveTaskAwardItem) {
            itemView.findViewById<TextView>(com.dorbetia.setting.R.id.award_num_name)?.let {
                it.text = R.string.award_name_num.getStringGlobal(award.name, award.amount)
            }
            // Type 2 shows the fixed image in coinIconUrl and ignores award.icon. Every other type
            // shows its own icon.
            if(award.awardType == 2){
                itemView.findViewById<ImageView>(com.dorbetia.setting.R.id.award_icon)?.let {
                    it.loadImage(coinIconUrl)
                }
            }else{
                itemView.findViewById<ImageView>(com.dorbetia.setting.R.id.award_icon)?.let {
                    it.loadImage(award.icon)
                }
            }

        }
    }

    private inner class AwardAdapter(val awards: List<LiveTaskAwardItem>, val singleStyle: Boolean = false): RecyclerView.Adapter<AwardViewHolder>(){
        private val SINGLE_TYPE = 1
        private val NORMAL_TYPE = 2
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AwardViewHolder {
            return if(viewType == SINGLE_TYPE){
                SingleAwardViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(com.dorbetia.setting.R.layout.task_award_single_layout, parent, false)
                )
            }else {
                AwardViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(com.dorbetia.setting.R.layout.task_award_item_layout, parent, false)
                )
            }
        }

        override fun getItemCount(): Int {
            return awards.size
        }

        override fun onBindViewHolder(holder: AwardViewHolder, position: Int) {
            holder.bind(awards[position])
        }

        /**
         * The type depends on the whole list, not the position, so every row in a list shares one
         * layout.
         */
        override fun getItemViewType(position: Int): Int {
            return if(singleStyle && awards.size == 1) SINGLE_TYPE else NORMAL_TYPE
        }
    }

}
