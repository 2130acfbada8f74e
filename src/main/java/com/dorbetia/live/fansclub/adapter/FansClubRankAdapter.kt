package com.dorbetia.live.fansclub.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.fans.FansInfoItem
import com.dorbetia.live.databinding.ItemFansclubRankBinding
import com.dorbetia.live.databinding.ItemFansclubRankEmptyBinding
import com.dorbetia.live.databinding.ItemFansclubRankTailBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2

/**
 * Rows of the fans club rank over the fragment's own list. The fragment ends the list with one
 * footer item whose adapterType is 1 (empty list) or 2 (end of the list); every other item is a fan.
 * A tap on a fan row reports (item, true); a tap on its button reports (item, false), the kick.
 */
class FansClubRankAdapter(private val list: List<FansInfoItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Account id of the current user: their own row has no kick button. */
    var mId: String = ""

    /** Whether the current user is the club's streamer: only they get the kick button. */
    var isAnchor = false

    private var onItemClick: ((item: FansInfoItem, isUser: Boolean) -> Unit)? = null

    fun setOnItemClickListener(listener: (item: FansInfoItem, isUser: Boolean) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int = list[position].adapterType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_EMPTY -> object : RecyclerView.ViewHolder(
                ItemFansclubRankEmptyBinding.inflate(inflater, parent, false).apply {
                    layoutState.setState(CommonStateLayout.State.NoContentState())
                }.root
            ) {}
            TYPE_TAIL -> object : RecyclerView.ViewHolder(
                ItemFansclubRankTailBinding.inflate(inflater, parent, false).root.apply {
                    setText(R.string.live2_fansclub_rank_top_30)
                }
            ) {}
            else -> RankVH(ItemFansclubRankBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? RankVH)?.bind(list[position])
    }

    inner class RankVH(private val binding: ItemFansclubRankBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FansInfoItem) {
            binding.ivAvatar.load(item.icon, item.headCardIcon, item.headdress)
            binding.tvNick.text = item.nickname
            binding.tvIntimacy.text = getString2(
                R.string.live2_fansclub_rank_total_intimacy, mapOf("{num}" to item.totalExp)
            )
            binding.tvCompany.text = getString2(
                R.string.live2_fansclub_rank_total_company, mapOf("{num}" to item.accompanyDays)
            )
            item.fansLevel?.let { binding.viewFansLevel.setFansLevel(it) }
            binding.viewFansLevel.isVisible = item.fansLevel != null
            item.accountLevel?.let { binding.viewUserLevel.setData(it, item.fortuneLevel) }
            binding.viewUserLevel.isVisible = item.accountLevel != null
            binding.btnConfirm.isVisible = isAnchor && item.accountId != mId
            itemView.setOnClickListener { onItemClick?.invoke(item, true) }
            binding.btnConfirm.setOnClickListener { onItemClick?.invoke(item, false) }
        }
    }

    companion object {
        const val TYPE_EMPTY = 1
        const val TYPE_TAIL = 2
    }
}
