/*
 * Shows play options in a RecyclerView and keeps every row at the height of the tallest row
 * measured so far, reporting that height through the constructor callback. setItems replaces the
 * whole list. The update methods change one item in place and send an UpdateType payload, so only
 * the limit text, the countdown or the red dot is redrawn. A full bind goes through the view
 * holder's bind, which also plays a one-time shake for the party-mode row using the flag kept by
 * LivePlayDAO.
 */
package com.dorbetia.live.push.link

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.ItemLivePlayBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 *
 * 玩法条目
 *
 */
class LivePlayAdapter(private val onMaxHeightChange: (height: Int) -> Unit): RecyclerView.Adapter<LivePlayAdapter.LivePlayVH>() {

    companion object {
        const val TAG = "LivePlayAdapter"
    }

    /**
     * Payload markers passed to notifyItemChanged; the payload bind switches on them to redraw one
     * part of a row without a full rebind.
     */
    private enum class UpdateType {
        LIMIT,
        AVAILABLE,
        REA_POINT
    }

    /**
     * 最大 height
     */
    var maxHeight: Int = 0

    private val items = mutableListOf<LivePlayItem>()
    fun setItems(items: List<LivePlayItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    var onItemClickListener: ((LivePlayItem) -> Unit)? = null

    /**
     * 更新随机血战剩余时间
     */
    fun updateRandomAvailableTime(timeStr: String) {
        // Only the first RandomLink item is touched; with none present the call does nothing, and
        // an unchanged string sends no notification.
        val index = items.indexOfFirst { it.type == LivePlayType.RandomLink }
        if (index >= 0) {
            items[index].also {
                if (it.availableTime != timeStr) {
                    it.availableTime = timeStr
                    notifyItemChanged(index, UpdateType.AVAILABLE)
                }
            }
        }
    }

    /**
     * 更新玩法限制状态
     */
    fun updateItemLimit(type: LivePlayType, isLimit: Boolean) {
        // Both limit updaters send the LIMIT payload, so the row redraws the flag and the
        // countdown together from the item's current fields.
        val index = items.indexOfFirst { it.type == type }
        if (index >= 0) {
            items[index].also {
                if (it.isLimit != isLimit) {
                    it.isLimit = isLimit
                    notifyItemChanged(index, UpdateType.LIMIT)
                }
            }
        }
    }

    /**
     * 更新倒计时
     */
    fun updateItemLimitTime(type: LivePlayType, limitTime: String) {
        val index = items.indexOfFirst { it.type == type }
        if (index >= 0) {
            items[index].also {
                if (it.limitTime != limitTime) {
                    it.limitTime = limitTime
                    notifyItemChanged(index, UpdateType.LIMIT)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LivePlayVH {
        val binding = ItemLivePlayBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LivePlayVH(binding)
    }

    override fun onBindViewHolder(holder: LivePlayVH, position: Int) {
        // 先绑数据
        holder.bind(items[position])
        // 然后计算 height
        holder.itemView.post {
            // Runs after layout. A row taller than any before raises the maximum and rebinds every
            // row. Once all rows are pinned to maxHeight, none can exceed it, so the rebinding
            // stops. For example, rows measuring 80 and 96 px raise maxHeight to 80, then 96, and
            // every row ends at 96.
            if (holder.itemView.height > maxHeight) {
                maxHeight = holder.itemView.height
                notifyDataSetChanged()
            }
        }

        // Zero means nothing has been measured yet, so the first pass keeps the layout's own
        // height; after that, each bind pins the row and repeats the callback with the same value.
        if (maxHeight > 0) {
            // 设置最算之后的高度
            holder.binding.root.updateLayoutParams {
                this.height = maxHeight
            }
            onMaxHeightChange(maxHeight)
        }
    }

    override fun onBindViewHolder(holder: LivePlayVH, position: Int, payloads: MutableList<Any>) {
        when {
            // An empty payload list means a full change, such as from setItems or
            // notifyDataSetChanged, so the full bind is used.
            payloads.isEmpty() -> onBindViewHolder(holder, position)
            else -> payloads.forEach {
                when (it) {
                    UpdateType.LIMIT -> {
                        val item = items[position]
                        holder.updateLimit(item.isLimit, item.limitTime)
                    }
                    UpdateType.AVAILABLE -> holder.updateAvailableTime(items[position].availableTime)
                    UpdateType.REA_POINT -> holder.updateRedPoint(items[position].showRedPoint)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class LivePlayVH(val binding: ItemLivePlayBinding): RecyclerView.ViewHolder(binding.root) {

        private var item: LivePlayItem? = null

        init {
            binding.root.setOnClickListener {
                // Before any bind there is no item, so the click is only tracked and the listener
                // is not called.
                val item = this.item ?: run {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }

                // 点击 item
                onItemClickListener?.invoke(item)

                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        fun bind(item: LivePlayItem) {
            this.item = item
            binding.tvTitle.setText(item.titleId)
            binding.tvDesc.setText(item.descId)
            binding.ivIcon.setImageResource(item.iconId)

            val markIcon = item.markIcon
            if (markIcon.isNotEmpty()) {
                binding.ivMark.visibility = View.VISIBLE
                binding.ivMark.loadImage(markIcon)
            } else {
                binding.ivMark.clear()
                binding.ivMark.visibility = View.GONE
            }

            // A limited item with an empty time string keeps the label hidden.
            if (item.isLimit && item.limitTime.isNotEmpty()) {
                // 已经限制
                binding.tvLimit.visibility = View.VISIBLE
                binding.tvLimit.text = item.limitTime
            } else {
                binding.tvLimit.visibility = View.GONE
            }

            if (item.availableTime.isNotEmpty()) {
                // 已经开始血战
                binding.tvAvailableTime.text = item.availableTime
                binding.tvAvailableTime.visibility = View.VISIBLE
                // The limit label's background follows whether the countdown is showing;
                // updateLimit and updateAvailableTime choose it the same way, so partial updates
                // match a full bind.
                binding.tvLimit.setBackgroundResource(R.drawable.live_random_limit_bg)
            } else {
                binding.tvAvailableTime.visibility = View.GONE
                binding.tvLimit.setBackgroundResource(R.drawable.shape_99181621_corner_15dp)
            }

            if (item.showRedPoint) {
                binding.ivRed.visibility = View.VISIBLE
            } else {
                binding.ivRed.visibility = View.GONE
            }

            // The stored flag is cleared before animating, so the shake plays only on the first
            // bind of the party-mode row while the stored value stays false.
            if (item.type == LivePlayType.PartyMode && LivePlayDAO.isFirstShowPartyMode()) {
                // 派对模式抖动提示
                LivePlayDAO.setFirstShowPartyMode(false)
                anim()
            }
        }

        fun updateLimit(isLimit: Boolean, limitTime: String) {
            if (isLimit && limitTime.isNotEmpty()) {
                binding.tvLimit.visibility = View.VISIBLE
                binding.tvLimit.text = limitTime
                // This reads the countdown view's current visibility rather than the item, so it
                // depends on bind or updateAvailableTime having set that visibility.
                if (binding.tvAvailableTime.isVisible) {
                    binding.tvLimit.setBackgroundResource(R.drawable.live_random_limit_bg)
                } else {
                    binding.tvLimit.setBackgroundResource(R.drawable.shape_99181621_corner_15dp)
                }
            } else {
                binding.tvLimit.visibility = View.GONE
            }
        }

        fun updateAvailableTime(availableTime: String) {
            if (availableTime.isNotEmpty()) {
                binding.tvAvailableTime.text = availableTime
                binding.tvAvailableTime.visibility = View.VISIBLE
                binding.tvLimit.setBackgroundResource(R.drawable.live_random_limit_bg)
            } else {
                binding.tvAvailableTime.visibility = View.GONE
                binding.tvLimit.setBackgroundResource(R.drawable.shape_99181621_corner_15dp)
            }
        }

        fun updateRedPoint(show: Boolean) {
            if (show) {
                binding.ivRed.visibility = View.VISIBLE
            } else {
                binding.ivRed.visibility = View.GONE
            }
        }

        private fun anim() {
            // Moves the row between -20 and +20 px horizontally; repeatCount 6 gives 7 reversing
            // passes of 100 ms each, about 700 ms in all.
            val translateAnimation = TranslateAnimation(-20f, 20f, 0f, 0f).apply {
                duration = 100
                repeatCount = 6
                repeatMode = Animation.REVERSE
            }
            binding.root.startAnimation(translateAnimation)
        }
    }
}
