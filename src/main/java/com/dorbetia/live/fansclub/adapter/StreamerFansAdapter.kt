/*
 * Feeds a RecyclerView from one flat list of FansInfoItem that mixes three row kinds: a benefit
 * block, a title row with a count, and fan rows. getItemViewType maps each item's class to a view
 * type id, onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the item
 * to that holder's bind. Fan rows pass user actions to the optional Listener: an avatar tap opens
 * the user's profile and then calls hideEditMode, and the action button calls removeFans.
 */
package com.dorbetia.live.fansclub.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.bean.fans.FansInfoItem
import com.dorbetia.live.databinding.ItemStreamerFansBenefitBinding
import com.dorbetia.live.databinding.ItemStreamerFansBinding
import com.dorbetia.live.databinding.ItemStreamerFansTitleBinding
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.fansclub.bean.FansClubLevelBenefit
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.visibleOrGone

class StreamerFansAdapter : RecyclerView.Adapter<StreamerFansAdapter.AccountItemVH>() {
    var listener: Listener? = null

    private val items: ArrayList<FansInfoItem> = arrayListOf()

    /**
     * Copies the given list into the adapter's own list, so later adds or removes on the caller's
     * list do not reach it, then redraws every row; an empty list clears the screen.
     */
    fun setItems(items: List<FansInfoItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * The row kind comes from the item's class: BenefitItem and TitleItem get their own layouts,
     * and every other FansInfoItem becomes a fan row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is BenefitItem -> ITEM_BENEFIT
            is TitleItem -> ITEM_TITLE
            else -> ITEM_FANS
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountItemVH {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_BENEFIT -> {
                val binding = ItemStreamerFansBenefitBinding.inflate(inflater, parent, false)
                BenefitVH(binding)
            }
            ITEM_FANS -> {
                val binding = ItemStreamerFansBinding.inflate(inflater, parent, false)
                FansVH(binding)
            }
            ITEM_TITLE -> {
                val binding = ItemStreamerFansTitleBinding.inflate(inflater, parent, false)
                TitleVH(binding)
            }
            else -> {
                val binding = ItemStreamerFansBinding.inflate(inflater, parent, false)
                FansVH(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: AccountItemVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    abstract class AccountItemVH(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: FansInfoItem)
    }

    inner class FansVH(
        private val binding: ItemStreamerFansBinding
    ) : AccountItemVH(binding.root) {
        /**
         * Keeps the last bound item because the avatar handler is set once in init and must act on
         * whatever row this recycled holder shows now; before the first bind it is null, so a tap
         * does nothing.
         */
        private var item: FansInfoItem? = null

        init {
            binding.ivAvatar.setOnClickListener {
                item?.let {
                    LiveBridge.toUserInfo(
                        it.accountId, TAG, invisibilityType = it.invisibilityType
                    )
                    listener?.hideEditMode()
                }
            }
        }

        override fun bind(item: FansInfoItem) {
            this.item = item
            binding.ivAvatar.load(item.icon, item.headCardIcon, item.headdress)
            binding.tvName.text = item.nickname
            binding.tvTotalIntimacy.text = getString2(
                R.string.live2_fansclub_rank_total_intimacy,
                mapOf("{num}" to item.totalExp)
            )
            binding.tvTotalCount.text = getString2(
                R.string.live2_fansclub_rank_total_company,
                mapOf("{num}" to item.accompanyDays)
            )
            item.accountLevel?.let { binding.accountLevelView.setData(it, item.fortuneLevel) }
            // Hides the level view when there is no account level, so a recycled row does not keep
            // a previous fan's level.
            binding.accountLevelView.visibleOrGone(item.accountLevel != null)
            val fansLevel = item.fansLevel
            if (fansLevel != null) {
                binding.viewFansLevel.visibility = View.VISIBLE
                binding.viewFansLevel.setFansLevel(fansLevel)
            } else {
                binding.viewFansLevel.visibility = View.GONE
            }

            // Set again on each bind so the handler holds this bind's item as the fan to remove.
            binding.btnAction.setAntiShakeListener {
                listener?.removeFans(item)
            }
        }
    }

    class BenefitVH(
        private val binding: ItemStreamerFansBenefitBinding
    ) : AccountItemVH(binding.root) {
        /**
         * Items of any other class are ignored and leave the row unchanged.
         */
        override fun bind(item: FansInfoItem) {
            if (item is BenefitItem) {
                binding.layoutLevelBenefit.bind(item.levelBenefit)
            }
        }
    }

    class TitleVH(
        private val binding: ItemStreamerFansTitleBinding
    ) : AccountItemVH(binding.root) {
        override fun bind(item: FansInfoItem) {
            if (item is TitleItem) {
                binding.tvTitle.text = getString2(
                    R.string.live2_fans_club_fans_list_with_value,
                    mapOf("{num}" to item.count)
                )
            }
        }
    }

    /**
     * As a FansInfoItem it can share the items list with fan rows, and getItemViewType gives it
     * the benefit layout by its class.
     */
    class BenefitItem(
        val levelBenefit: FansClubLevelBenefit
    ) : FansInfoItem("", "", "", 0, null, null, null, 0, 0, null)

    /**
     * The count replaces {num} in the title row's heading.
     */
    class TitleItem(
        val count: Int
    ) : FansInfoItem("", "", "", 0, null, null, null, 0, 0, null)

    interface Listener {
        fun removeFans(fansInfoItem: FansInfoItem)
        fun hideEditMode()
    }

    companion object {
        const val ITEM_BENEFIT = 1
        const val ITEM_TITLE = 2
        const val ITEM_FANS = 3

        private const val TAG = "StreamerFansAdapter"
    }
}
