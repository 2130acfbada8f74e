/*
 * Shows the payment ways as a grid of two columns in portrait or three otherwise, reusing the same
 * layout binding as the vertical list. Construction reads the orientation once and builds both the
 * grid layout manager and the adapter with that span count. It then seeds WeChat and Alipay items
 * with extra texts from SysProperties and forwards taps to listener. Afterwards, payCallback
 * replaces the list or the selected position and redraws everything.
 */
package com.dorbetia.live.widget.pay

import android.content.Context
import android.live.support.v7.widget.OnItemClickListener
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.live.activity.adapter.LivePayWayHorionzalAdapter
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.closeDefaultAnimator
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.pay.impl.databinding.ViewPayWayBinding
import com.dorbetia.pay.PayCustomCallback

class PayWayViewHorizontal@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPayWayBinding by lazy {
        ViewPayWayBinding.inflate(layoutInflater, this, true)
    }

    /**
     * The orientation is read only during construction, so a later rotation does not change the
     * column count unless the view is rebuilt.
     */
    private fun getOrientation():Int{
        return resources.configuration.orientation
    }
    private val wayAdapter: LivePayWayHorionzalAdapter by lazy {
        // The adapter uses the same rule as the grid layout manager below, so both agree on the
        // span count; in landscape, for example, both get 3.
        LivePayWayHorionzalAdapter(if (getOrientation()== Configuration.ORIENTATION_PORTRAIT) 2 else 3)
    }
    var listener: Listener? = null

    init {
        // With VERTICAL and reverseLayout false, items fill each row left to right and wrap after
        // 2 or 3 columns.
        val gridLayoutManager = GridLayoutManager(context, if (getOrientation()== Configuration.ORIENTATION_PORTRAIT) 2 else 3,
            GridLayoutManager.VERTICAL, false)
        binding.rvPayWay.run {
            closeDefaultAnimator()
            layoutManager = gridLayoutManager
            adapter = wayAdapter
        }
        // If payInfo yields null, both texts keep these initial values and no tag colours are set.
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
        // While listener is null, taps are ignored.
        wayAdapter.clickListener = OnItemClickListener { payWay, _ ->
            listener?.onPayWayClick(payWay)
        }
    }

    /**
     * This is assigned after init has seeded the adapter. Each callback swaps data or selection
     * and then calls notifyDataSetChanged for a full redraw.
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
     * Receives the PayWayItem passed to the adapter's click listener.
     */
    interface Listener {
        fun onPayWayClick(item: PayWayItem)
    }
}
