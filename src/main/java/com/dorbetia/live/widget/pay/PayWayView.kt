/*
 * Shows the available payment ways as a vertical list inside a frame. Construction inflates the
 * layout, attaches the RecyclerView to the adapter, and seeds it with a WeChat and an Alipay item
 * whose extra texts come from SysProperties. After that, the host drives updates through
 * payCallback, and item taps go out through listener.
 */
package com.dorbetia.live.widget.pay

import android.content.Context
import android.live.support.v7.widget.OnItemClickListener
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.live.activity.adapter.LivePayWayAdapterKt
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.closeDefaultAnimator
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.pay.impl.databinding.ViewPayWayBinding
import com.dorbetia.pay.PayCustomCallback

class PayWayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is lazy, but the init block reads it first, so inflation happens during
     * construction and attaches the layout to this view.
     */
    private val binding: ViewPayWayBinding by lazy {
        ViewPayWayBinding.inflate(layoutInflater, this, true)
    }
    private val wayAdapter: LivePayWayAdapterKt by lazy {
        LivePayWayAdapterKt()
    }
    var listener: Listener? = null

    init {
        binding.rvPayWay.run {
            closeDefaultAnimator()
            // Fixed size and disabled nested scrolling let the list sit inside an outer scrolling
            // parent instead of scrolling on its own.
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = wayAdapter

        }
        // If payInfo yields null, both texts keep these initial values and no tag colours reach
        // the adapter.
        var alipayText = ""
        var wechatText = ""
        SysProperties.payInfo.get()?.let {
            alipayText = it.alipayText
            wechatText = it.wechatText
            wayAdapter.setTagInfo(
                PayTagInfo(
                    it.tagBgColor,
                    it.tagColor
                )
            )
        }

        wayAdapter.setDataByReverse(
            listOf(
                PayWayItem(ISelectPayWay.PayWay.WE_CHAT_PAY).apply {
                    extraText = wechatText
                },
                PayWayItem(ISelectPayWay.PayWay.ALI_PAY).apply {
                    extraText = alipayText
                }
            )
        )
        // While listener is null, taps are dropped.
        wayAdapter.clickListener = OnItemClickListener { payWay, _ ->
            listener?.onPayWayClick(payWay)
        }
    }

    /**
     * This is declared after init, so it is assigned only once the adapter has been seeded. Each
     * callback replaces the adapter's data or selection and then redraws the whole list.
     */
    val payCallback: PayCustomCallback = PayCallback()

    private inner class PayCallback: PayCustomCallback() {
        override fun onPayWayChanged(list: List<PayWayItem>) {
            wayAdapter.setDataByReverse(list)
            wayAdapter.notifyDataSetChanged()
        }

        override fun onSelectedChange(position: Int) {

            wayAdapter.setSelectedPosition(position)
            wayAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Receives the PayWayItem that the adapter reports for a tapped row.
     */
    interface Listener {
        fun onPayWayClick(item: PayWayItem)
    }
}
