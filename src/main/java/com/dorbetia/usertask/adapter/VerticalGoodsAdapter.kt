/*
 * Shows coin-store goods as a vertical RecyclerView list, with one inflated
 * ItemVerticalGoodsBinding row per LiveCoinStoreGoods in the public list. The adapter reads the
 * list directly, so whoever changes the list must also notify the adapter. Each bind resets the
 * corner mark, icon, name, limit text, prices, per-account progress, buy-button styling and
 * explain icon from one goods entry. Clicks go back to the caller through two optional lambdas, so
 * the adapter never acts on a purchase itself.
 */
package com.dorbetia.usertask.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.setting.databinding.ItemVerticalGoodsBinding
import com.dorbetia.usertask.bean.LiveCoinStoreGoods

class VerticalGoodsAdapter(public val list: ArrayList<LiveCoinStoreGoods> = arrayListOf()) : RecyclerView.Adapter<VerticalGoodsAdapter.GoodsVH>() {

    /**
     * Called when the buy area is tapped; it is read at click time, so it may be set after rows
     * are bound.
     */
    var onItemClickListener: ((LiveCoinStoreGoods) -> Unit)? = null
    /**
     * Called on a row tap only when the goods has non-empty helpText.
     */
    var onExplainClickListener: ((LiveCoinStoreGoods) -> Unit)? = null

    inner class GoodsVH(val binding: ItemVerticalGoodsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsVH
            = GoodsVH(ItemVerticalGoodsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: GoodsVH, position: Int) {
        val goods = list[position]
        holder.binding.apply {
            // Each visibility is set in both branches, so a recycled holder never keeps the
            // previous row's state.
            if (goods.cornerMark?.title != null) {
                tvMark.visibility = View.VISIBLE
            } else {
                tvMark.visibility = View.GONE
            }
            tvMark.text = goods.cornerMark?.title
            ivIcon.loadImage(QiniuUtils.getVersionUrl(goods.icon, QiniuUtils.WIDTH_300))
            tvName.text = goods.name
            tvDesc.visibility = if (goods.limit?.totalLimit == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // If limit is null, both sides are null and compare equal, so the sell-out text is
            // chosen.
            if (goods.limit?.totalLimit == goods.limit?.totalSold) {
                tvDesc.text = getStringGlobal(R.string.live_user_task_limit_sellout)
            } else {
                // The remaining count is the total limit minus the amount sold, for example 10 − 3
                // = 7, with a missing value counted as 0.
                tvDesc.text = String.format(getStringGlobal(R.string.live_user_task_limit_can_buy), (goods.limit?.totalLimit ?: 0) - (goods.limit?.totalSold ?: 0))
            }
            // OR-ing the flag keeps the other paint flags, and rebinding adds nothing new.
            tvPrice.paint.flags = tvPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            // A discountCoins of 0 means no discount: the struck-through original price is hidden
            // and the normal coins fill the discount slot.
            if (goods.discountCoins == 0) {
                tvPrice.visibility = View.GONE
                tvDiscountPrice.text = goods.coins.toString()
            } else {
                tvPrice.visibility = View.VISIBLE
                tvPrice.text = goods.coins.toString()
                tvDiscountPrice.text = goods.discountCoins.toString()
            }
            if (goods.limit?.accuntLimit == 0) {
                tvProgress.visibility = View.GONE
            } else {
                tvProgress.visibility = View.VISIBLE
            }
            // The text is set even when the label is hidden.
            tvProgress.text = "(${goods.limit?.buyCount}/${goods.limit?.accuntLimit})"
            // Status values 1 and 3 share the enabled style, and 2 and 4 share the disabled style.
            when (goods.status) {
                1, 3 -> {
                    llBuy.setBackgroundResource(com.dorbetia.setting.R.drawable.shape_user_task_btn_enable)
                    tvBuy.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white))
                    tvProgress.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white))
                }
                2 -> {
                    llBuy.setBackgroundResource(com.dorbetia.setting.R.drawable.shape_user_task_btn_disable)
                    tvBuy.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white_tran_04))
                    tvProgress.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white_tran_04))
                }
                4 -> {
                    llBuy.setBackgroundResource(com.dorbetia.setting.R.drawable.shape_user_task_btn_disable)
                    tvBuy.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white_tran_04))
                    tvProgress.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white_tran_04))
                }
            }
            ivExplain.visibility = if (!TextUtils.isEmpty(goods.helpText)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            flBuy.setOnClickListener {
                onItemClickListener?.invoke(goods)
            }
            root.setOnClickListener {
                // A row without help text ignores taps on the whole item; the buy area has its own
                // listener.
                if (!TextUtils.isEmpty(goods.helpText)) {
                    onExplainClickListener?.invoke(goods)
                }
            }
        }
    }

}
