/*
 * Lists the pay ways in a vertical RecyclerView and forwards taps to Listener.onPayWayClick. init
 * builds two fixed items whose tag texts and tag colours come from the pay config when one is
 * present. payCallback lets the pay flow later replace the list or reset the selection, and each
 * of its calls ends with a full notifyDataSetChanged.
 */
package com.dorbetia.pay.widget.pay

import android.live.support.v7.widget.OnItemClickListener
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.closeDefaultAnimator
import com.dorbetia.pay.PayCustomCallback
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.pay.impl.databinding.ViewPayWayBinding
import com.dorbetia.sawa.base.extension.layoutInflater

class PayWayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val wayAdapter by lazy { LivePayWayAdapterKt() }
    private val binding: ViewPayWayBinding by lazy {
        ViewPayWayBinding.inflate(layoutInflater, this, true)
    }
    var listener: Listener? = null

    interface Listener {
        fun onPayWayClick(item: PayWayItem)
    }

    private inner class PayCallback : PayCustomCallback() {
        /**
         * The given position is ignored, and the first row is always selected.
         */
        override fun onSelectedChange(position: Int) {
            //默认首位置
            wayAdapter.setSelectedPosition(0)
            wayAdapter.notifyDataSetChanged()
        }

        override fun onPayWayChanged(list: List<PayWayItem>) {
            wayAdapter.setDataByReverse(list)
            wayAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Hand this to the pay flow so it can drive the list shown here.
     */
    val payCallback: PayCustomCallback = PayCallback()

    init {
        binding.rvPayWay.closeDefaultAnimator()
        binding.rvPayWay.setHasFixedSize(true)
        binding.rvPayWay.isNestedScrollingEnabled = false
        binding.rvPayWay.layoutManager = LinearLayoutManager(context)
        binding.rvPayWay.adapter = wayAdapter
        val payConfig = SysProperties.payInfo.get()
        // Tag texts stay empty, and the adapter gets no tag colours, when no pay config is
        // available.
        var aliPayTag = ""
        var weChatTag = ""
        payConfig?.let {
            wayAdapter.setTagInfo(PayTagInfo(payConfig.tagBgColor, payConfig.tagColor))
        }
        payConfig?.let {
            aliPayTag = it.alipayText
            weChatTag = it.wechatText
        }
        val wechatPayItem = PayWayItem(ISelectPayWay.PayWay.WE_CHAT_PAY).apply {
            extraText = weChatTag
        }
        val aliPayItem = PayWayItem(ISelectPayWay.PayWay.ALI_PAY).apply {
            extraText = aliPayTag
        }
        // This order is passed to setDataByReverse as it stands, and onPayWayChanged later
        // replaces the whole list.
        val payWayList = listOf(wechatPayItem, aliPayItem)
        wayAdapter.setDataByReverse(payWayList)
        wayAdapter.clickListener = OnItemClickListener { payWay, _ ->
            listener?.onPayWayClick(payWay)
        }
    }
}
