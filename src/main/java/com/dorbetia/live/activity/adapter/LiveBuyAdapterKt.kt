/*
 * Shows a grid of recharge options where exactly one position is highlighted as selected, and
 * reports that choice to an item click listener. The selection lives in selectedPosition and is
 * shared by the adapter's update methods and every holder's bind and click code. The initIsNotify
 * flag links them: an update method clears it, and the next bind of the selected row calls the
 * listener once and sets it again. The flavor check decides both the start position and which
 * backgrounds are used.
 */
package com.dorbetia.live.activity.adapter

import android.graphics.Color
import android.live.support.v7.widget.OnItemClickListener
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.live.bean.buy.PayInfoType
import com.dorbetia.live.databinding.ItemLiveBuyKtBinding

class LiveBuyAdapterKt : RecyclerView.Adapter<LiveBuyAdapterKt.LiveBuyHolder>() {

    /**
     * Replaced as a whole by setData; updateSelectedCustomAmount changes item prices in place.
     */
    private var datas: List<PayInfoItem> = emptyList()
    /**
     * While false, the next bind of the selected position calls the click listener and then sets
     * this to true, so one refresh reports the selection only once.
     */
    private var initIsNotify = false
    /**
     * The Qaz flavor starts with nothing selected (-1); other flavors select the first item.
     */
    private var selectedPosition = if (BuildConfigUtils.isFlavorQazLive()) -1 else 0 //默认选中
    /**
     * Preferred fallback position used when a negative custom amount is passed, provided that item
     * is a server option.
     */
    private val mFirstSelectPosition : Int =  if (BuildConfigUtils.isFlavorQazLive()) -1 else 0
    var clickListener: OnItemClickListener<PayInfoItem>? = null
    var isInDialog = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveBuyHolder {
        return LiveBuyHolder(
                ItemLiveBuyKtBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: LiveBuyHolder, position: Int) {
        val item = getItem(position)
        val layoutParams = holder.binding.flRoot.layoutParams
        if (layoutParams != null) {
            // Rows are 60dp tall inside a dialog and 68dp otherwise; this is skipped if the row
            // has no layout params yet.
            layoutParams.height = dp2px(if (isInDialog) 60 else 68)
        }
        holder.onBindView(item)
    }

    /**
     * 首次设置数据且金额大于0时，选中自定义项
     */
    fun setDataByReverse(infos: List<PayInfoItem>, amount: Int) {
        val mutableListOf = mutableListOf<PayInfoItem>()
        mutableListOf.addAll(infos)
        // Only when no selection report is pending and the amount is positive does the custom item
        // become selected; if several are custom, the last one wins.
        if (!initIsNotify && amount > 0) {
            mutableListOf.forEachIndexed { index, payInfoItem ->
                if (payInfoItem.type == PayInfoType.CUSTOM) {
                    selectedPosition = index
                }
            }
        }
        // Clearing the flag makes the refresh from setData report the selected item to the
        // listener again.
        initIsNotify = false
        setData(mutableListOf)
    }

    fun updateSelectedCustomAmount(amount: Int) {
        // The Qaz flavor ignores custom amounts and keeps the user's own selection.
        if (BuildConfigUtils.isFlavorQazLive()) return
        if (amount >= 0) {
            initIsNotify = false
            // Writes the amount into every custom item and selects the last of them.
            datas.forEachIndexed { index, payInfoItem ->
                if (payInfoItem.type == PayInfoType.CUSTOM) {
                    datas[index].price = amount
                    selectedPosition = index
                }
            }
            notifyDataSetChanged()
        } else {
            var position = -1
            // Starts above any expected price so that the first server item found can replace it
            // in the search for the cheapest one.
            var price = 1000000
            initIsNotify = false
            if (datas.size > mFirstSelectPosition && datas[mFirstSelectPosition].type == PayInfoType.SERVER)position = mFirstSelectPosition
            // The search runs only when the preferred fallback is not a server item. For example,
            // with server prices 600 and 300 it selects the index of 300. If nothing is found, the
            // old selection stays.
            if (position < 0) datas.forEachIndexed { index, payInfoItem ->
                if (payInfoItem.type == PayInfoType.SERVER && price > payInfoItem.price) {
                    price = payInfoItem.price
                    position = index
                }
            }
            if (position >= 0) {
                selectedPosition = position
            }
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int): PayInfoItem {
        return datas[position]
    }

    private fun setData(toList: List<PayInfoItem>) {
        datas = toList
        notifyDataSetChanged()
    }

    inner class LiveBuyHolder(val binding: ItemLiveBuyKtBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // The old position is redrawn only if it was valid, since the Qaz flavor starts at
                // -1.
                val lastSelectedPosition = selectedPosition
                selectedPosition = layoutPosition
                if (lastSelectedPosition >= 0) notifyItemChanged(lastSelectedPosition)
                notifyItemChanged(layoutPosition)
                val item = getItem(layoutPosition)
                if (item.type == PayInfoType.CUSTOM) {
                    // Picking the custom option resets its price to 0 before the listener gets the
                    // item.
                    item.price = 0 //选中自定义时金额清零
                }
                perfItemClick(item, layoutPosition)
            }
        }

        /**
         * Rows are recycled, so text size, typeface and colour are first reset to the normal
         * style, and the custom branch then overrides them.
         */
        fun onBindView(item: PayInfoItem): ItemLiveBuyKtBinding {
            if (item.type == PayInfoType.EMPTY) { //空格
                itemView.visibility = View.INVISIBLE
                itemView.isClickable = false
            } else {
                itemView.visibility = View.VISIBLE
                itemView.isClickable = true
            }
            binding.tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
            binding.tvCount.typeface = TypeFaceHelper.getCurrentBoldTypeface()
            binding.tvCount.setTextColor(Color.parseColor("#FF5A5A5A"))
            if (item.type == PayInfoType.CUSTOM) {
                binding.ivJewel.visibility = View.GONE
                binding.tvAmount.visibility = View.GONE
                binding.tvCount.typeface = TypeFaceHelper.getCurrentTypeface()
                binding.tvCount.setText(R.string.live2_user_defined)
                binding.tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                binding.tvCount.setTextColor(Color.parseColor("#FF4664FF"))
            } else {
                //普通的充值
                binding.ivJewel.visibility = View.VISIBLE
                binding.tvAmount.visibility = View.VISIBLE
                // The price is in hundredths, so 600 shows as "6.0" in the currency format.
                val amount = getString(R.string.fmt_rmb, (item.price * 1f / 100).toString())
                binding.tvAmount.text = amount
                binding.tvCount.setText(item.diamonds.toString())
            }
            if (selectedPosition == layoutPosition) {
                // This reports the selection when the data changes without a click; the flag stops
                // repeated reports when the row is bound again later.
                if (!initIsNotify) {
                    perfItemClick(item, layoutPosition)
                    initIsNotify = true
                }
                if (BuildConfigUtils.isFlavorQazLive()) {
                    binding.flRoot.setBackgroundResource(R.drawable.item_live_buy_selected_qaz)
                } else {
                    binding.flRoot.setBackgroundResource(R.drawable.item_live_buy_selected)
                }
            } else {
                if (BuildConfigUtils.isFlavorQazLive()) {
                    binding.flRoot.setBackgroundResource(R.drawable.item_live_buy_qaz)
                } else {
                    binding.flRoot.setBackgroundResource(R.drawable.item_live_buy)
                }
            }
            if (item.extra > 0) {
                binding.llExtra.visibility = View.VISIBLE
                val extra = item.extra.toString()
                binding.tvExtra.text = extra
            } else {
                // INVISIBLE keeps the bonus area's space so that rows with and without an extra
                // stay aligned.
                binding.llExtra.visibility = View.INVISIBLE
            }
            return binding
        }

        /**
         * Shared by the click handler and onBindView so that both report the selection to the
         * listener in the same way.
         */
        private fun perfItemClick(item: PayInfoItem, layoutPosition: Int) {
            clickListener?.onItemClick(item, layoutPosition)
        }
    }
}
