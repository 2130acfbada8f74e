/*
 * Shows payment methods as a RecyclerView list in which at most one row is checked, tracked by the
 * index in selectedPosition. Data arrives through setDataByReverse, which replaces the list and
 * re-arms initIsNotify. The first bind of the selected row then reports that item to clickListener
 * once, so the caller learns the default choice without a tap. A tap moves selectedPosition,
 * rebinds the old and new rows and reports the tapped item. PayTagInfo supplies the colours for
 * the optional tag label on each row.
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
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.live.databinding.ItemLiveBuyPayWayColKtBinding
import com.dorbetia.pay.utils.SpanUtil
import com.dorbetia.live.widget.pay.PayTagInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LivePayWayAdapterKt : RecyclerView.Adapter<LivePayWayAdapterKt.LiveBuyHolder>() {
    /**
     * Rows in display order; the list is replaced as a whole and never edited in place, so each
     * change goes through notifyDataSetChanged.
     */
    private var datas = emptyList<PayWayItem>()
    /**
     * Index of the checked row; it starts at 0, so the first item is the default. It is not
     * clamped, so a value past the end checks no row.
     */
    private var selectedPosition = 0
    /**
     * False means the selected row has not yet reported itself to clickListener since the last
     * data load; onBindView sets it to true after that one report.
     */
    private var initIsNotify = false
    /**
     * Receives both real taps and the single automatic report of the default selection.
     */
    var clickListener: OnItemClickListener<PayWayItem>? = null

    private var tagInfo = PayTagInfo()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveBuyHolder {
        return LiveBuyHolder(
                ItemLiveBuyPayWayColKtBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )
    }

    /**
     * Tag colours are shared by every row, so all rows are rebound.
     */
    fun setTagInfo(info: PayTagInfo) {
        this.tagInfo = info
        notifyDataSetChanged()
    }

    /**
     * Stores the list in the order given. An empty list returns early without resetting
     * initIsNotify, which has no effect because no row can bind.
     */
    fun setDataByReverse(list: List<PayWayItem>) {
        if (list.isEmpty()) {
            setData(emptyList())
            return
        }
        setData(list)
        // This runs after setData, but the rebind that setData requests happens at the next
        // layout, so the selected row still sees false and reports itself.
        initIsNotify = false
    }

    private fun setData(list: List<PayWayItem>) {
        datas = list
        notifyDataSetChanged()
    }

    fun getItem(position: Int): PayWayItem {
        return datas[position]
    }

    /**
     * Only a real change triggers a full rebind. initIsNotify is left as it is, so a selection set
     * here is not reported to the listener.
     */
    fun setSelectedPosition(position: Int) {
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
        holder.onBindView(item, tagInfo)
    }

    inner class LiveBuyHolder(val binding: ItemLiveBuyPayWayColKtBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Writes the adapter's shared selection state from the holder, which is why
            // LiveBuyHolder is an inner class.
            itemView.setOnClickListener {
                val oldPosition = selectedPosition
                selectedPosition = layoutPosition
                // Skips rebinding a previous row when selectedPosition was negative, for example
                // after setSelectedPosition(-1).
                if (oldPosition >= 0) {
                    notifyItemChanged(oldPosition)
                }
                notifyItemChanged(layoutPosition)
                // layoutPosition is read at click time, so the index matches the row as it is
                // currently laid out.
                perfItemClick(getItem(layoutPosition), layoutPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        fun onBindView(item: PayWayItem, info: PayTagInfo) = binding.apply {
            //BAZAAR 类型隐藏
            if (item.type == ISelectPayWay.PayWay.BAZAAR) {
                // INVISIBLE rather than GONE keeps the row's space, and turning clicks off stops a
                // BAZAAR row from being selected.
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
                    // Reports the default selection without a tap. The flag limits this to once
                    // per data load, even though the row is rebound on every notify.
                    perfItemClick(item, layoutPosition)
                    initIsNotify = true
                }

                ivCheck.setImageResource(R.drawable.ic_buy_checked)
            } else {
                ivCheck.setImageResource(R.drawable.ic_buy_uncheck)
            }

            //标签
            if (item.extraText.isNotEmpty()) {
                tvTag.visibility = View.VISIBLE
                tvTag.text = item.extraText
                tvTag.setTextColor(Utils.parseColor(info.textColor))
                // The corner radii are mirrored: right-to-left uses 8 at top-left and
                // bottom-right, left-to-right uses 8 at top-right and bottom-left.
                if (GlobalDirectionUtil.isRtl()) {
                    tvTag.background = LiveDrawable.drawable {
                        colors = intArrayOf(Utils.parseColor(info.color))
                        radiusType = 15
                        radiusTopLeft = 8
                        radiusBottomLeft = 1
                        radiusTopRight = 1
                        radiusBottomRight = 8
                    }
                } else {
                    tvTag.background = LiveDrawable.drawable {
                        colors = intArrayOf(Utils.parseColor(info.color))
                        radiusType = 15
                        radiusTopLeft = 1
                        radiusBottomLeft = 8
                        radiusTopRight = 8
                        radiusBottomRight = 1
                    }
                }

            } else {
                // INVISIBLE keeps the tag's space, so the row layout does not shift between rows
                // with and without a tag.
                tvTag.visibility = View.INVISIBLE
            }
        }

        private fun perfItemClick(item: PayWayItem, layoutPosition: Int) {
            clickListener?.onItemClick(item, layoutPosition)
        }

    }

}
