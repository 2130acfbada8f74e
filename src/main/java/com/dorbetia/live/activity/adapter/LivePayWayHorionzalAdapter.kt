/*
 * Shows payment methods in a grid of mSpan columns and reverses the order of items within each
 * row. The last row is padded with hidden placeholder items. setDataByReverse does the padding and
 * reversal before storing the list. The selection starts at mSpan - 1, which after reversal holds
 * the first input item. The selected cell reports itself to clickListener once per data load on
 * its first bind, and each tap moves the selection and reports the tapped item. The selected cell
 * is marked by its background shape.
 */
package com.dorbetia.live.activity.adapter

import android.live.support.v7.widget.OnItemClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.live.R
import com.dorbetia.live.base.drawable.LiveDrawable
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.live.databinding.ItemLiveBuyPayWayColHorizontalBinding
import com.dorbetia.pay.utils.SpanUtil
import com.dorbetia.live.widget.pay.PayTagInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LivePayWayHorionzalAdapter(private val mSpan: Int) : RecyclerView.Adapter<LivePayWayHorionzalAdapter.LiveBuyHolder>() {
    private var datas = emptyList<PayWayItem>()
    /**
     * Last column of the first row, where setDataByReverse places the first input item; for
     * example, with mSpan 3, item 0 ends up at index 2.
     */
    private var selectedPosition = mSpan - 1
    private var initIsNotify = false
    var clickListener: OnItemClickListener<PayWayItem>? = null

    /**
     * Public and also settable through setTagInfo, but only setTagInfo rebinds the rows.
     */
    var payTagInfo = PayTagInfo()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveBuyHolder {
        return LiveBuyHolder(
                ItemLiveBuyPayWayColHorizontalBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )
    }

    fun setTagInfo(info: PayTagInfo) {
        this.payTagInfo = info
        notifyDataSetChanged()
    }

    /**
     * mSpan must be positive because it is used as a divisor. Trace with items a..e and mSpan 3:
     * one BAZAAR placeholder X is added, giving [a,b,c,d,e,X]. Each group of 3 is then reversed,
     * giving [c,b,a,X,e,d].
     */
    fun setDataByReverse(list: List<PayWayItem>) {
        if (list.isEmpty()) {
            setData(emptyList())
            return
        }
        val copy = list.toMutableList()
        val count = copy.size
        // Number of items short of a full last row; for example, 5 % 3 = 2, so 3 - 2 = 1
        // placeholder is added.
        var numDummy = count % mSpan
        if (numDummy != 0) {
            repeat(mSpan - numDummy) {
                // Placeholders are BAZAAR items, which onBindView hides and makes unclickable.
                copy.add(PayWayItem(ISelectPayWay.PayWay.BAZAAR))
            }
        }
        val result = mutableListOf<PayWayItem>()
        for (index in 0 until copy.size) {
            // Offset within the row; the item is taken from the same offset counted from the row's
            // end.
            val reversePosition: Int = index % mSpan
            // After padding, copy.size is a multiple of mSpan, so this branch is taken only on the
            // last row, where both formulas give the same index. For example, index 3 with size 6
            // gives 6 - 0 - 1 = 5.
            val addPosition = if ((index / mSpan * mSpan + mSpan) >= copy.size) {
                copy.size - reversePosition - 1
            } else {
                (index / mSpan + 1) * mSpan - reversePosition - 1
            }
            result.add(copy[addPosition])
        }

        setData(result.toList())
        // The rebind requested by setData runs at the next layout, after this reset, so the
        // selected cell reports itself again.
        initIsNotify = false
    }


    private fun setData(list: List<PayWayItem>) {
        datas = list
        notifyDataSetChanged()
    }

    fun getItem(position: Int): PayWayItem {
        return datas[position]
    }

    fun setSelectedPosition(position: Int) {
        // Only a real change triggers a full rebind, and initIsNotify is untouched, so a selection
        // set here is not reported to the listener.
        if (this.selectedPosition != position) {
            this.selectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: LiveBuyHolder, position: Int) {
        val item = getItem(position)
        holder.onBindView(item, payTagInfo)
    }

    inner class LiveBuyHolder(val binding: ItemLiveBuyPayWayColHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                val oldPosition = selectedPosition
                selectedPosition = layoutPosition
                // Skips rebinding a previous cell when selectedPosition was negative, for example
                // after setSelectedPosition(-1).
                if (oldPosition >= 0) {
                    notifyItemChanged(oldPosition)
                }
                notifyItemChanged(layoutPosition)
                perfItemClick(getItem(layoutPosition), layoutPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        fun onBindView(item: PayWayItem, info: PayTagInfo) = binding.apply {
            //BAZAAR 类型（占位项）隐藏
            if (item.type == ISelectPayWay.PayWay.BAZAAR) {
                // A hidden placeholder keeps its grid cell, so the reversed items stay in their
                // columns.
                root.visibility = View.INVISIBLE
                root.isClickable = false
            } else {
                root.visibility = View.VISIBLE
                root.isClickable = true
            }

            tvName.typeface = TypeFaceHelper.getCurrentTypeface()
            tvTag.typeface = TypeFaceHelper.getCurrentTypeface()

            ivLogo.loadImage(item.icon)

            tvName.text = SpanUtil.payText(item.name, SpanUtil.buildPaySpanText())

            //check
            if (selectedPosition == layoutPosition) {
                //第一个选中
                if (!initIsNotify) {
                    // Reports the default selection once per data load, even though the cell is
                    // rebound on every notify.
                    perfItemClick(item, layoutPosition)
                    initIsNotify = true
                }

                // Both branches set a background, so a recycled view never keeps the selected
                // shape from an earlier bind.
                root.setBackgroundResource(R.drawable.shape_white_stroke_908fff_2dp_corner_8dp)
            } else {
                root.setBackgroundResource(R.drawable.shape_f7f8ff_corner_8dp)
            }

            //标签
            if (item.extraText.isNotEmpty()) {
                tvTag.visibility = View.VISIBLE
                tvTag.text = item.extraText
                tvTag.setTextColor(Utils.parseColor(info.textColor))
                // There is no right-to-left branch here; the 8 radius corners are always top-left
                // and bottom-right.
                tvTag.background = LiveDrawable.drawable {
                    colors = intArrayOf(Utils.parseColor(info.color))
                    radiusType = 5
                    radiusTopLeft = 8
                    radiusBottomLeft = 0
                    radiusTopRight = 0
                    radiusBottomRight = 8
                }
            } else {
                tvTag.visibility = View.INVISIBLE
            }
        }

        private fun perfItemClick(item: PayWayItem, layoutPosition: Int) {
            clickListener?.onItemClick(item, layoutPosition)
        }

    }

}
