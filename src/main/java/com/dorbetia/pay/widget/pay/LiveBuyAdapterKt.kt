/*
 * A RecyclerView adapter for recharge options that keeps one selected index and reports the
 * selection to clickListener. SERVER items show diamonds and a price, the CUSTOM item shows a
 * user-defined label, and EMPTY items stay as invisible, unclickable placeholders. The selection
 * changes when the user taps a row, when setDataByReverse picks the CUSTOM row, or when
 * updateSelectedCustomAmount picks a row. After each data update, initIsNotify makes the bind of
 * the selected row fire the listener once, so the listener learns the default choice without a
 * tap. In the QazLive flavor nothing is preselected and separate background drawables are used.
 */
package com.dorbetia.pay.widget.pay

import android.graphics.Color
import android.live.support.v7.widget.OnItemClickListener
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.live.bean.buy.PayInfoType
import com.dorbetia.pay.impl.databinding.ItemLiveBuyKtBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

class LiveBuyAdapterKt : RecyclerView.Adapter<LiveBuyAdapterKt.LiveBuyHolder>() {
    private var datas: List<PayInfoItem> = emptyList()
    /**
     * A value of -1 means no row is selected, so no row gets the selected background and no
     * automatic callback fires.
     */
    private var selectedPosition =
        if (DevConstants.FLAVOR == Flavor.QazLive) -1 else 0 // 当前被选中的位置
    /**
     * False means the selected row's next bind still owes the listener one callback.
     */
    private var initIsNotify = false
    var isInDialog = false
    /**
     * 默认选中的位置。
     */
    private val mFirstSelectPosition: Int =
        if (DevConstants.FLAVOR == Flavor.QazLive) -1 else 0

    var clickListener: OnItemClickListener<PayInfoItem>? = null
    override fun getItemCount(): Int = datas.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveBuyHolder =
        LiveBuyHolder(ItemLiveBuyKtBinding.inflate(LayoutInflater.from(parent.context),parent,false))

    override fun onBindViewHolder(holder: LiveBuyHolder, position: Int) {
        val item = getItem(position)
        // The height is set on every bind because holders are recycled; dialog mode overrides it
        // to 60dp.
        holder.binding.flRoot.layoutParams?.height = 68.dp
        if (isInDialog) {
            holder.binding.flRoot.layoutParams?.height = 60.dp
        }
        holder.onBindView(item)
    }

    /**
     * When the callback is still pending and amount is positive, this selects the CUSTOM row, or
     * the last one if there are several. Clearing the flag then makes the next bind report the
     * selection.
     */
    fun setDataByReverse(infos: List<PayInfoItem>, amount: Int) {
        val payList: MutableList<PayInfoItem> = ArrayList()
        payList.addAll(infos)
        if (!initIsNotify && amount > 0) {
            for ((index,item) in payList.withIndex()) {
                if (item.type == PayInfoType.CUSTOM) {
                    selectedPosition = index
                }
            }
        }
        initIsNotify = false
        setData(payList)
    }

    /**
     * A non-negative amount is written into the price of each CUSTOM item, which is then selected.
     * A negative amount selects a fallback row instead. For example, with CUSTOM at index 0 and
     * SERVER prices 300 and 3000 at indices 1 and 2, index 1 is selected.
     */
    fun updateSelectedCustomAmount(amount: Int) {
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            return
        }
        if (amount >= 0) {
            initIsNotify = false
            for ((index,item) in datas.withIndex()) {
                if (item.type == PayInfoType.CUSTOM) {
                    datas[index].price = amount
                    selectedPosition = index
                }
            }
            notifyDataSetChanged()
        } else {
            // 优先选默认位置，否则选价格最低的 SERVER 项
            initIsNotify = false
            var indexMin = -1
            indexMin = if (datas.size > mFirstSelectPosition
                && datas[mFirstSelectPosition].type == PayInfoType.SERVER
            ) {
                mFirstSelectPosition
            } else {
                -1
            }
            if (indexMin < 0) {
                // Because the comparison is strict, ties keep the earlier index, and a SERVER
                // price of 1000000 or more is never picked.
                var minAmount = 1000000
                for ((index, item) in datas.withIndex()) {
                    if (item.type == PayInfoType.SERVER && minAmount > item.price) {
                        minAmount = item.price
                        indexMin = index
                    }
                }
            }
            // With no SERVER item, the previous selection stays.
            if (indexMin >= 0) {
                selectedPosition = indexMin
            }
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int): PayInfoItem = datas[position]
    private fun setData(data: List<PayInfoItem>) {
        datas = data
        notifyDataSetChanged()
    }

    inner class LiveBuyHolder(val binding: ItemLiveBuyKtBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // Only the old and new rows are redrawn; the old row is skipped when it is -1.
                // Tapping the CUSTOM row resets its price to 0 before the listener is told.
                val previous = selectedPosition
                selectedPosition = layoutPosition
                if (previous >= 0) {
                    notifyItemChanged(previous)
                }
                notifyItemChanged(layoutPosition)
                val item = getItem(layoutPosition)
                if (item.type == PayInfoType.CUSTOM) {
                    item.price = 0
                }
                perfItemClick(item, layoutPosition)
            }
        }

        fun onBindView(item: PayInfoItem) = binding.apply {
            if (item.type == PayInfoType.EMPTY) {
                // INVISIBLE keeps the placeholder's space in the layout.
                itemView.visibility = View.INVISIBLE
                itemView.isClickable = false
            } else {
                itemView.visibility = View.VISIBLE
                itemView.isClickable = true
            }

            // The count style is reset on every bind because the CUSTOM branch changes its size,
            // typeface and color on a recycled holder.
            binding.tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            binding.tvCount.typeface = TypeFaceHelper.getCurrentBoldTypeface()
            binding.tvCount.setTextColor(Color.parseColor("#FF5A5A5A"))

            if (item.type == PayInfoType.CUSTOM) {
                binding.ivJewel.visibility = View.GONE
                binding.tvAmount.visibility = View.GONE
                binding.tvCount.typeface = TypeFaceHelper.getCurrentTypeface()
                binding.tvCount.setText(R.string.live2_user_defined)
                binding.tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                binding.tvCount.setTextColor(Color.parseColor("#FF4664FF"))
            } else {
                binding.ivJewel.visibility = View.VISIBLE
                binding.tvAmount.visibility = View.VISIBLE
                // The price is shown divided by 100, so 600 is displayed as 6.0.
                binding.tvAmount.text = getStringGlobal(R.string.fmt_rmb, (item.price / 100f).toString())
                binding.tvCount.text = "${item.diamonds}"
            }

            if (selectedPosition == layoutPosition) {
                // The listener fires once for the selected row after a data update; setting the
                // flag keeps later rebinds silent.
                if (!initIsNotify) {
                    perfItemClick(item, layoutPosition)
                    initIsNotify = true
                }
                if (DevConstants.FLAVOR == Flavor.QazLive) {
                    binding.flRoot.setBackgroundResource(com.dorbetia.pay.impl.R.drawable.item_live_buy_selected_qaz)
                } else {
                    binding.flRoot.setBackgroundResource(com.dorbetia.pay.impl.R.drawable.item_live_buy_selected)
                }
            } else {
                if (DevConstants.FLAVOR == Flavor.QazLive) {
                    binding.flRoot.setBackgroundResource(com.dorbetia.pay.impl.R.drawable.item_live_buy_qaz)
                } else {
                    binding.flRoot.setBackgroundResource(com.dorbetia.pay.impl.R.drawable.item_live_buy)
                }
            }

            if (item.extra > 0) {
                binding.llExtra.visibility = View.VISIBLE
                binding.tvExtra.text = "${item.extra}"
            } else {
                // INVISIBLE rather than GONE keeps the extra badge's space reserved.
                binding.llExtra.visibility = View.INVISIBLE
            }
        }

        private fun perfItemClick(item : PayInfoItem, layoutPosition: Int) {
            clickListener?.onItemClick(item, layoutPosition)
        }
    }
}
