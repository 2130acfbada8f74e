/*
 * Lays out payment methods in rows of mSpan items, reverses the order inside each row and pads the
 * last row with hidden BAZAAR placeholders. setDataByReverse builds this display list. The click
 * handler, setSelectedPosition and each bind then share selectedPosition, and the selected item is
 * shown by swapping the item background. After new data, the first bind of the selected item calls
 * clickListener once to report the default choice, and payTagInfo supplies the tag label colours.
 */
package com.dorbetia.pay.widget.pay

import android.live.support.v7.widget.OnItemClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.live.base.drawable.LiveDrawable
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.pay.impl.R
import com.dorbetia.pay.impl.databinding.ItemLiveBuyPayWayColHorizontalBinding
import com.dorbetia.pay.utils.SpanUtil

/**
 * 每行 mSpan 个。
 *
 * setDataByReverse 会用占位项补满最后一行，并把每行内的顺序反转。
 */
class LivePayWayHorionzalAdapter(private val mSpan: Int) : RecyclerView.Adapter<LivePayWayHorionzalAdapter.LiveBuyHolder>() {
    /**
     * The first input item lands at display index mSpan - 1 after the reversal, so it starts
     * selected. For example, with mSpan = 3, input item 0 ends up at display index 2.
     */
    internal var selectedPosition = mSpan - 1
    private var datas: List<PayWayItem> = listOf()

    //用于初始化，选中项首次绑定时通知一次。
    private var initIsNotify = false
    var clickListener: OnItemClickListener<PayWayItem>? = null
    /**
     * Assigning this directly does not redraw any rows, but setTagInfo does.
     */
    var payTagInfo = PayTagInfo()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveBuyHolder {
        val inflate =
                ItemLiveBuyPayWayColHorizontalBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemLiveBuyPayWayColHorizontalBinding
        return LiveBuyHolder(inflate)
    }

    fun setTagInfo(info: PayTagInfo) {
        this.payTagInfo = info
        notifyDataSetChanged()
    }

    /**
     * Pads the list to a multiple of mSpan, then reverses each row. For example, with mSpan = 3
     * and input [A, B, C, D], the one leftover item needs 3 - 1 = 2 placeholders P, giving [A, B,
     * C, D, P, P]. Row 0 then becomes C, B, A and row 1 becomes P, P, D, so the placeholders fill
     * the start of the last row. mSpan is used as a divisor, so it must be positive.
     */
    fun setDataByReverse(list: List<PayWayItem>) {
        if (list.isEmpty()) {
            setData(emptyList())
            return
        }
        with(list.toMutableList()) {
            if (size % mSpan != 0) {
                val addSize = mSpan - size % mSpan
                for (i in 0 until addSize) {
                    add(PayWayItem(ISelectPayWay.PayWay.BAZAAR))
                }
            }
            val reverseList = mutableListOf<PayWayItem>()
            // Each display position takes source index mSpan * (row + 1) - column - 1. For
            // example, with mSpan = 3, position 5 (row 1, column 2) takes index 6 - 2 - 1 = 3.
            for (position in indices) {
                val columnIndex = position % mSpan

                //代表第几行
                val index = position / mSpan

                //下一行的起始位置
                val index1 = (index + 1) * mSpan

                val result = if (index1 >= size) {
                    get(size - columnIndex - 1)
                } else {
                    get(mSpan * (index + 1) - columnIndex - 1)
                }

                reverseList.add(result)

            }
            // Clearing the flag after setData still works because notifyDataSetChanged only
            // schedules the rebind. The empty-list path leaves the flag unchanged.
            setData(reverseList.toList())
            initIsNotify = false
        }
    }

    private fun setData(list: List<PayWayItem>) {
        datas = list
        notifyDataSetChanged()
    }

    fun getItem(position: Int): PayWayItem {
        return datas[position]
    }

    /**
     * Passing the current index does nothing. A new index redraws every row but does not re-arm
     * initIsNotify, so the first-bind notice fires for it only if it has not fired yet.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: LiveBuyHolder, position: Int) {
        holder.onBindView(getItem(position), payTagInfo)
    }

    inner class LiveBuyHolder(val binding: ItemLiveBuyPayWayColHorizontalBinding) :
            RecyclerView.ViewHolder(binding.root) {

        init {
            // Moves the selection to the tapped item, redraws the old and the new position, then
            // passes the tapped item to the listener.
            itemView.setOnClickListener {
                val changePosition = selectedPosition
                selectedPosition = layoutPosition
                if (changePosition >= 0) {
                    notifyItemChanged(changePosition)
                }
                notifyItemChanged(layoutPosition)
                perfItemClick(getItem(layoutPosition), layoutPosition)
            }
        }

        fun onBindView(item: PayWayItem, info: PayTagInfo): ItemLiveBuyPayWayColHorizontalBinding {
            return binding.apply {

                if (item.type == ISelectPayWay.PayWay.BAZAAR) {
                    itemView.visibility = View.INVISIBLE
                    itemView.isClickable = false
                } else {
                    itemView.visibility = View.VISIBLE
                    itemView.isClickable = true
                }

                tvName.typeface = TypeFaceHelper.getCurrentTypeface()
                tvTag.typeface = TypeFaceHelper.getCurrentTypeface()

                ivLogo.loadImage(item.icon)

                tvName.text = SpanUtil.payText(item.name, SpanUtil.buildPaySpanText())
                // Selection is shown through the item background rather than a check icon. The
                // first-bind notice fires here once per data set.
                if (selectedPosition == layoutPosition) {
                    if (initIsNotify == false) {
                        //选中项首次绑定时通知一次
                        perfItemClick(item,layoutPosition)
                        initIsNotify = true
                    }
                    itemView.setBackgroundResource(R.drawable.shape_white_stroke_908fff_2dp_corner_8dp)
                } else {
                    itemView.setBackgroundResource(R.drawable.shape_f7f8ff_corner_8dp)
                }

                if (item.extraText.isNotEmpty()) {
                    tvTag.visibility = View.VISIBLE
                    tvTag.text = item.extraText
                    tvTag.setTextColor(info.textColor.toColorOrWhite())
                    // Unlike the one-column list, the tag corners here have a single fixed shape
                    // with no RTL variant.
                    tvTag.background = LiveDrawable.drawable {
                        colors = intArrayOf(info.color.toColorOrWhite())
                        radiusType = 5
                        radiusTopLeft = 8
                        radiusTopRight = 0
                        radiusBottomRight = 8
                        radiusBottomLeft = 0
                    }
                } else {
                    tvTag.visibility = View.INVISIBLE
                }
            }

        }

        /**
         * Both taps and the first-bind notice go through here, and nothing happens while
         * clickListener is null.
         */
        private fun perfItemClick(item: PayWayItem, layoutPosition: Int) {
            clickListener?.onItemClick(item, layoutPosition)
        }
    }
}
