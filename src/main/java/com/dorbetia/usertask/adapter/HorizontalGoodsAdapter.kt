/*
 * Binds each LiveCoinStoreGoods in the public, mutable list to an item row showing the icon, name,
 * corner mark, remaining-stock text, original and discounted coin prices, per-account purchase
 * progress and a buy button styled by status. The adapter reads list directly, so whoever changes
 * it must also notify the adapter. User actions go out through three optional callbacks the owner
 * assigns: the buy area fires onItemClickListener, the whole row fires onExplainClickListener only
 * when help text exists, and a debug long press reports the view and its goods.
 */
package com.dorbetia.usertask.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.setting.databinding.ItemHorizontalGoodsBinding
import com.dorbetia.usertask.bean.LiveCoinStoreGoods

class HorizontalGoodsAdapter(val list: ArrayList<LiveCoinStoreGoods> = ArrayList()
) : RecyclerView.Adapter<HorizontalGoodsAdapter.GoodsVH>() {

    var onItemClickListener: ((goods: LiveCoinStoreGoods) -> Unit)? = null
    var onExplainClickListener: ((goods: LiveCoinStoreGoods) -> Unit)? = null
    var onDebugLongClickListener: ((view: View, goods: LiveCoinStoreGoods) -> Unit)? = null

    inner class GoodsVH(val binding: ItemHorizontalGoodsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind; onBindViewHolder replaces it on every bind, so a recycled
         * holder always refers to the goods now shown.
         */
        var item: LiveCoinStoreGoods? = null

        init {
            // Registered once per holder. The item is passed as a lambda, so it is read when the
            // press happens and reflects the latest bind. A press before any bind invokes nothing.
            binding.root.debugLongClick(this@HorizontalGoodsAdapter, { item }) { view ->
                item?.let { goods ->
                    onDebugLongClickListener?.invoke(view, goods)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsVH {
        val binding = ItemHorizontalGoodsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return GoodsVH(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: GoodsVH, position: Int) {
        val goods = list[position]
        holder.item = goods
        val binding = holder.binding

        // The badge is shown only when a corner mark with a non-null title exists; otherwise it is
        // hidden.
        goods.cornerMark?.title?.let {
            binding.tvMark.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.tvMark.visibility = View.GONE
        }
        binding.tvMark.text = goods.cornerMark?.title
        binding.ivGoods.loadImage(QiniuUtils.getVersionUrl(goods.icon, QiniuUtils.WIDTH_300))
        binding.tvGoodsName.text = goods.name
        // A totalLimit of 0 hides the stock line.
        binding.tvThreshold.visibility = if (goods.limit?.totalLimit == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (goods.limit?.totalLimit == goods.limit?.totalSold) {
            binding.tvThreshold.text = BaseUtils.getContext().getString(R.string.live_user_task_limit_sellout)
        } else {
            // Remaining stock is totalLimit minus totalSold, with missing values counted as 0: for
            // example, a limit of 10 with 3 sold passes 7 to the format string.
            binding.tvThreshold.text = String.format(
                BaseUtils.getContext().getString(R.string.live_user_task_limit_can_buy),
                (goods.limit?.totalLimit ?: 0) - (goods.limit?.totalSold ?: 0)
            )
        }
        // The flag is combined with OR, so setting it again on a recycled view changes nothing;
        // tvPrice is always struck through.
        binding.tvPrice.paint.flags = binding.tvPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // Without a discount, the plain price goes in tvDiscountPrice and the struck price is
        // hidden. With coins 100 and discountCoins 80, tvPrice shows a struck "100" and
        // tvDiscountPrice shows "80".
        if (goods.discountCoins == 0) {
            binding.tvPrice.visibility = View.GONE
            binding.tvDiscountPrice.text = goods.coins.toString()
        } else {
            binding.tvPrice.visibility = View.VISIBLE
            binding.tvPrice.text = goods.coins.toString()
            binding.tvDiscountPrice.text = goods.discountCoins.toString()
        }
        if (goods.limit?.accuntLimit == 0) {
            binding.tvProgress.visibility = View.GONE
        } else {
            binding.tvProgress.visibility = View.VISIBLE
        }
        // With buyCount 2 and accuntLimit 5, this shows "(2/5)"; an accuntLimit of 0 keeps the
        // text hidden.
        binding.tvProgress.text = "(" + goods.limit?.buyCount + "/" + goods.limit?.accuntLimit + ")"

        binding.ivExplain.visibility = if (TextUtils.isEmpty(goods.helpText)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Statuses 1 and 3 share the enabled background and white text; statuses 2 and 4 share the
        // disabled background and translucent text.
        when(goods.status) {
            1 -> {
                binding.llBuy.setBackgroundResource(com.dorbetia.setting.R.drawable.shape_user_task_btn_enable)
                binding.tvBuy.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white))
                binding.tvProgress.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white))
            }
            2 -> {
                binding.llBuy.setBackgroundResource(com.dorbetia.setting.R.drawable.shape_user_task_btn_disable)
                binding.tvBuy.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white_tran_04))
                binding.tvProgress.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white_tran_04))
            }
            3 -> {
                binding.llBuy.setBackgroundResource(com.dorbetia.setting.R.drawable.shape_user_task_btn_enable)
                binding.tvBuy.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white))
                binding.tvProgress.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white))
            }
            4 -> {
                binding.llBuy.setBackgroundResource(com.dorbetia.setting.R.drawable.shape_user_task_btn_disable)
                binding.tvBuy.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white_tran_04))
                binding.tvProgress.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white_tran_04))
            }
        }

        // Listeners are set again on each bind so the lambdas capture the goods at this position,
        // not the holder's earlier item.
        binding.llBuy.setOnClickListener {
            onItemClickListener?.invoke(goods)
        }
        binding.root.setOnClickListener {
            // Uses the same empty check as ivExplain's visibility, so a row with no help icon
            // ignores taps outside the buy area.
            if (!TextUtils.isEmpty(goods.helpText)) {
                onExplainClickListener?.invoke(goods)
            }
        }
    }
}
