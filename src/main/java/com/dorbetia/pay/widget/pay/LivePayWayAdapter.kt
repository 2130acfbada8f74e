/*
 * Shows payment methods as a one-column RecyclerView list, marks one row as selected and reports
 * it to clickListener. The click handler, setSelectedPosition and each bind all share
 * selectedPosition, and tagInfo supplies the colours of the optional tag label. After new
 * non-empty data arrives, the first bind of the selected row calls the listener once, so the
 * caller learns the default choice without a tap. Rows of type BAZAAR take up space but are hidden
 * and not clickable.
 */
package com.dorbetia.pay.widget.pay

import android.live.support.v7.widget.OnItemClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.live.base.drawable.LiveDrawable
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.pay.impl.R
import com.dorbetia.pay.impl.databinding.ItemLiveBuyPayWayColKtBinding
import com.dorbetia.pay.utils.SpanUtil

/**
 * 默认布局，1col
 */
class LivePayWayAdapterKt : RecyclerView.Adapter<LivePayWayAdapterKt.LiveBuyHolder>() {
    /**
     * Index into datas of the checked row. It starts at 0, so the first item is preselected. A
     * negative value checks no row and makes the click handler skip redrawing an old row.
     */
    private var selectedPosition = 0
    private var datas: List<PayWayItem> = listOf()
    //用于初始化，选中项首次绑定时通知一次。
    private var initIsNotify: Boolean = false
    /**
     * Receives real taps and also the one-time notice for the preselected row, so it can be called
     * without user input.
     */
    var clickListener: OnItemClickListener<PayWayItem>? = null
    private var tagInfo = PayTagInfo()

    /**
     * Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) through reflection,
     * with attachToParent false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveBuyHolder {
        val inflate =
                ItemLiveBuyPayWayColKtBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemLiveBuyPayWayColKtBinding
        return LiveBuyHolder(inflate)
    }

    fun setTagInfo(info: PayTagInfo) {
        this.tagInfo = info
        notifyDataSetChanged()
    }

    /**
     * This version keeps the list order as given. A non-empty list re-arms initIsNotify after
     * setData, which works because notifyDataSetChanged only schedules the rebind. An empty list
     * clears the rows but leaves the flag unchanged.
     */
    fun setDataByReverse(list: List<PayWayItem>) {
        if (list.isEmpty()) {
            setData(emptyList())
            return
        }
        setData(list)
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
     * Passing the current index does nothing. A new index redraws every row but does not re-arm
     * initIsNotify, so the listener hears of it only if the first-bind notice has not fired yet.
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
        holder.onBindView(getItem(position), tagInfo)
    }

    inner class LiveBuyHolder(val binding: ItemLiveBuyPayWayColKtBinding) :
            RecyclerView.ViewHolder(binding.root) {

        init {
            // Moves the check mark to the tapped row, redraws the previous and the new row, then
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

        fun onBindView(item: PayWayItem, info: PayTagInfo): ItemLiveBuyPayWayColKtBinding {
            return binding.apply {

                //bazaar为占位项，不可见也不可点击。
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

                // The check icon follows selectedPosition on every bind. Only the first bind of
                // the selected row after new data sends the one-time notice.
                if (selectedPosition == layoutPosition) {
                    if (initIsNotify == false) {
                        perfItemClick(item, layoutPosition)
                        initIsNotify = true
                    }
                    ivCheck.setImageResource(R.drawable.ic_buy_checked)
                } else {
                    ivCheck.setImageResource(R.drawable.ic_buy_uncheck)
                }

                // The tag shows only when extraText is non-empty. Otherwise it is INVISIBLE, so it
                // keeps its layout space.
                if (item.extraText.isNotEmpty()) {
                    tvTag.visibility = View.VISIBLE
                    tvTag.text = item.extraText
                    tvTag.setTextColor(info.textColor.toColorOrWhite())
                    // The two corner sets are mirror images: in RTL the top-left and bottom-right
                    // corners get radius 8, and in LTR the top-right and bottom-left corners get
                    // it.
                    if (GlobalDirectionUtil.isRtl()) {
                        tvTag.background = LiveDrawable.drawable {
                            colors = intArrayOf(info.color.toColorOrWhite())
                            radiusType = 15
                            radiusTopLeft = 8
                            radiusTopRight = 1
                            radiusBottomRight = 8
                            radiusBottomLeft = 1
                        }
                    } else {
                        tvTag.background = LiveDrawable.drawable {
                            colors = intArrayOf(info.color.toColorOrWhite())
                            radiusType = 15
                            radiusTopLeft = 1
                            radiusTopRight = 8
                            radiusBottomRight = 1
                            radiusBottomLeft = 8
                        }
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
