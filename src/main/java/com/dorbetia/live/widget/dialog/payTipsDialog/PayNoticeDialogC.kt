/*
 * A payment-prompt dialog showing a streamer's avatar, name and a price message, with WeChat and
 * Alipay options. The data method packs the prompt info and streamer into the fragment arguments
 * as JSON, and initView parses them back to fill the views and pass the diamond count and price to
 * setPayInfo. bindListener sends taps on the payment rows to the inherited pay and click calls. A
 * result code of 0 closes the dialog and posts an event that opens the gift panel on tab 0.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.disableHtmlJson
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.bean.payNoticeDialog.PayNoticeDialogInfo
import com.dorbetia.live.bean.payNoticeDialog.RechargeNormal
import com.dorbetia.live.databinding.DialogPayDialogCBinding
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.pay.PayResult
import com.dorbetia.sawa.base.extension.marginLayoutParams
import org.greenrobot.eventbus.EventBus

open class PayNoticeDialogC : PayNoticeDialog() {
    companion object {
        const val TAG = "PayNoticeDialogC"
    }

    override val popupId: String
        get() = "C"

    override val from: String
        get() = "付费弹窗C"

    lateinit var rechargeNormal: RechargeNormal

    /**
     * Must run before the dialog is shown, because initView reads only these arguments. It returns
     * this so the call can be chained onto the constructor.
     */
    fun data(info: PayNoticeDialogInfo<RechargeNormal>, streamer: Streamer): PayNoticeDialogC {
        arguments = Bundle().apply {
            putString("info", info.disableHtmlJson())
            putString("streamer", streamer.disableHtmlJson())
        }
        return this
    }

    var streamer: Streamer = Streamer()
    private val viewBinding: DialogPayDialogCBinding by FragmentViewBindingDelegate(this) {
        DialogPayDialogCBinding.inflate(layoutInflater)
    }

    override var isShowSuccessDialog = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = viewBinding.root

    override fun getLayoutResId(): Int = R.layout.dialog_pay_dialog_c

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun initView() {
        // Without arguments or content, nothing is filled in. A missing key falls back to "{}",
        // which parses to an empty object instead of failing.
        val arguments = arguments ?: return
        val info = arguments.getString("info", "{}")
            .fromJson<PayNoticeDialogInfo<RechargeNormal>>()
        val content = info.content ?: return
        val data = arguments.getString("streamer", "{}")
            .fromJson<Streamer>()
        streamer = data
        // The same content goes to the inherited content field and to rechargeNormal, so both
        // refer to one object.
        this.content = content
        rechargeNormal = content
        setPayInfo(content.diamond, content.price)
        viewBinding.bzivAvatar.load(data.icon, null, null)
        viewBinding.tvTitle.text = data.nickname
        // sex 2 is female
        val stringRes = if (data.sex == 2) {
            com.dorbetia.resource.R.string.live_pay_dialog_c_content_female
        } else {
            com.dorbetia.resource.R.string.live_pay_dialog_c_content_male
        }
        // The price is formatted by getMoneyText and placed into the chosen gendered string.
        viewBinding.tvMessage.text = getString(stringRes,getMoneyText(content.price))

        listOf(viewBinding.layoutPayAlipay, viewBinding.layoutPayWechat).forEach {
            it.layoutParams.apply {
                height = getDp(40)
            }
        }
        // marginLayoutParams is changed and then set back as layoutParams, so the new 30dp margins
        // take effect. The padding call below also sets 30dp on both sides and keeps the existing
        // top and bottom padding.
        viewBinding.layoutContent.apply {
            marginLayoutParams.marginEnd = getDp(30)
            layoutParams = marginLayoutParams
        }
        viewBinding.layoutContent.apply {
            marginLayoutParams.marginStart = getDp(30)
            layoutParams = marginLayoutParams
        }
        viewBinding.layoutContent.setPadding(getDp(30),viewBinding.layoutContent.paddingTop,getDp(30),viewBinding.layoutContent.paddingBottom)
        // Only the Alipay row depends on an install check; the WeChat row is always shown.
        if (!payHelper.isAliPayInstall()) {
            viewBinding.layoutPayAlipay.isVisible = false
        }
    }

    override fun bindListener() {
        // The close tap is logged before the dialog is dismissed, so the log still runs while the
        // fragment is attached.
        viewBinding.layoutClose.setOnClickListener {
            click("点击关闭")
            dismissAllowingStateLoss()
        }
        // The payment starts first, then the tap is logged.
        viewBinding.layoutPayWechat.setOnClickListener {
            pay(ISelectPayWay.PayWay.WE_CHAT_PAY)
            click("微信充值")
        }
        viewBinding.layoutPayAlipay.setOnClickListener {
            pay(ISelectPayWay.PayWay.ALI_PAY)
            click("支付宝充值")
        }
    }

    override fun observe() {
        super.observe()
    }

    override fun onPayResult(result: PayResult) {
        // Any code other than 0 leaves the dialog open and does nothing else here.
        if (result.resultCode == 0) {
            dismissAllowingStateLoss()
            EventBus.getDefault().post(OpenGiftEvent(tab = 0))
        }
    }

    /**
     * One flag sets both payment rows at once, including the Alipay row when it is hidden.
     */
    override fun setBtnClickable(clickable: Boolean) {
        listOfNotNull(viewBinding.layoutPayAlipay, viewBinding.layoutPayWechat).forEach {
            it.isClickable = clickable
        }
    }
}
