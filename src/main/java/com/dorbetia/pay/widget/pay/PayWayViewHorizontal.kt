/*
 * Shows a grid of pay ways inside a FrameLayout and reports which one the user taps. The init
 * block sets up a vertical grid with two columns in portrait and three otherwise. It fills the
 * adapter with a WeChat Pay item and an Alipay item, using labels from the cached buy config, and
 * sends item clicks on to listener. Outside code pushes later updates through payCallback, whose
 * methods replace the adapter's list or reset its selection, then redraw every row.
 */
package com.dorbetia.pay.widget.pay

import android.live.support.v7.widget.OnItemClickListener
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.BuyConfig
import com.dorbetia.live.base.utils.closeDefaultAnimator
import com.dorbetia.pay.PayCustomCallback
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.pay.impl.databinding.ViewPayWayBinding
import com.dorbetia.sawa.base.extension.layoutInflater

class PayWayViewHorizontal @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this view on first access, so the init block's first use of
     * binding.rvPayWay is what adds the layout.
     */
    private val binding by lazy { ViewPayWayBinding.inflate(layoutInflater, this, true) }

    /**
     * Read from the resources on every access, so it gives the orientation at that moment rather
     * than the one at construction.
     */
    private val orientation: Int
        get() = resources.configuration.orientation

    /**
     * The constructor argument is the same 2-in-portrait, 3-otherwise value that init uses as the
     * grid's span count.
     */
    private val wayAdapter: LivePayWayHorionzalAdapter by lazy {
        LivePayWayHorionzalAdapter(
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                2
            } else 3
        )
    }
    var listener: Listener? = null

    val payCallback: PayCustomCallback = PayCallback()

    private inner class PayCallback : PayCustomCallback() {

        // Goes through setDataByReverse, the same call init uses for the first list, then redraws
        // all rows because no per-item change is reported.
        override fun onPayWayChanged(list: List<PayWayItem>) {
            wayAdapter.setDataByReverse(list)
            wayAdapter.notifyDataSetChanged()
        }

        override fun onSelectedChange(position: Int) {
            wayAdapter.selectedPosition = 0
            wayAdapter.notifyDataSetChanged()
        }
    }

    interface Listener {
        fun onPayWayClick(item: PayWayItem)
    }

    init {
        // 支付通道列表
        val spanCount: Int =
            if (orientation == Configuration.ORIENTATION_PORTRAIT) 2 else 3
        val manager = GridLayoutManager(
            context,
            spanCount, RecyclerView.VERTICAL, false
        )
        with(binding.rvPayWay) {
            closeDefaultAnimator()
            layoutManager = manager
            adapter = wayAdapter
        }

        // If no buy config is cached, both items get empty extra text and the adapter gets no tag
        // colors.
        val sysPayInfo: BuyConfig? = SysProperties.payInfo.get()

        //支付方式
        val alipayText: String
        val wechatpayText: String
        if (null == sysPayInfo) {
            alipayText = ""
            wechatpayText = ""
        } else {
            wayAdapter.setTagInfo(
                PayTagInfo(
                    sysPayInfo.tagBgColor,
                    sysPayInfo.tagColor
                )
            )
            alipayText = sysPayInfo.alipayText
            wechatpayText = sysPayInfo.wechatText
        }
        val list = listOf(
            PayWayItem(ISelectPayWay.PayWay.WE_CHAT_PAY).apply {
                extraText = wechatpayText
            },
            PayWayItem(ISelectPayWay.PayWay.ALI_PAY).apply {
                extraText = alipayText
            }
        )
        wayAdapter.setDataByReverse(list)
        // The second click argument is ignored, and clicks made while listener is null are
        // dropped.
        wayAdapter.clickListener = OnItemClickListener { payWay, _ ->
            listener?.onPayWayClick(payWay)
        }
    }
}
