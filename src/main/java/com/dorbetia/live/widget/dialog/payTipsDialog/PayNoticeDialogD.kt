/*
 * Shows a discounted-gift purchase popup. data() stores the offer as JSON in the fragment
 * arguments and keeps the room id. initView() reads the offer back, passes price and coupon to the
 * base pay flow, and fills in the title, gift image, struck-through original price, discounted
 * price and an optional countdown. Payment taps go to the base pay(). Success arrives through
 * onPayResult or the gift view model's buy LiveData, and both lead to onSucess, which opens the
 * success dialog, dismisses this one and posts an event.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.live.lifecycle.DefaultObserver
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.android.utils.dp
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.R
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.size
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.bean.payNoticeDialog.DiscountGift
import com.dorbetia.live.bean.payNoticeDialog.PayNotice
import com.dorbetia.live.bean.payNoticeDialog.PayNoticeDialogInfo
import com.dorbetia.live.databinding.DialogPayDialogDBinding
import com.dorbetia.live.event.payNoticeDialog.PayNoticeDialogEvent
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.pay.PayResult
import com.dorbetia.pay.utils.ChargeLimitHelper
import com.blankj.utilcode.util.ActivityUtils
import com.lorrelix.pay.sdk.library.utils.Logger
import org.greenrobot.eventbus.EventBus

class PayNoticeDialogD : PayNoticeDialog() {
    /**
     * Assigned only in initView and read in onSucess, so success handling depends on initView
     * having run first.
     */
    lateinit var discountGift: DiscountGift
    var roomId: Int = 0

    override val popupId: String
        get() = "D"
    override val from: String
        get() = "付费弹窗D"
    override val isShowSuccessDialog: Boolean
        get() = false

    /**
     * Created on first use. It needs the host activity to be a FragmentActivity and builds its UI
     * delegate from the binding's root context.
     */
    private val giftViewModel by lazy {
        GiftViewModel().with(activity as FragmentActivity, UiDelegateImpl(viewBinding.root.context)) as GiftViewModel
    }

    private val viewBinding: DialogPayDialogDBinding by FragmentViewBindingDelegate(this) {
        DialogPayDialogDBinding.inflate(layoutInflater)
    }

    /**
     * Must be called before showing: initView returns early when there are no arguments. Returns
     * this so the call can be chained.
     */
    fun data(info: PayNoticeDialogInfo<DiscountGift>, roomId: Int): PayNoticeDialogD {
        arguments = Bundle().apply {
            putString("info", info.toJson())
            Logger.error("info:" + info.toJson())
        }
        this.roomId = roomId
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_pay_dialog_d
    }

    override fun initView() {
        val arguments = arguments ?: return
        // A missing key falls back to "{}". If the parsed info has no content, the next line stops
        // setup before any view is filled.
        val info: PayNoticeDialogInfo<DiscountGift> = arguments.getString("info", "{}").fromJson()
        val content = info.content ?: return
        val reward = content.reward

        this.content = content
        discountGift = content
        setPayInfo(
            diamond = content.diamond,
            price = content.price,
            couponId = content.couponId,
            buyDirectly = true
        )

        // The coupon id and direct-buy flag are also written into payExtra, next to the values
        // passed to setPayInfo.
        payExtra.put("coupon_id", content.couponId)
        payExtra.put("buy_directly", true)

        val title = getString(com.dorbetia.resource.R.string.live_pay_dialog_d_title)
        val message = getString(
            com.dorbetia.resource.R.string.live_pay_dialog_d_content,
            if (MultiLanguage.language == Language.ZH) content.discountZh else content.discount,
            reward.description.name
        )
        viewBinding.item = PayNotice(title, message)

        viewBinding.layoutReward.size(125.dp)
        viewBinding.ivGift.loadImage(QiniuUtils.getVersionUrl(reward.description.icon, QiniuUtils.SQUARE_300))

        val des1 = content.originalDiamond.toString()
        val des = getString(com.dorbetia.resource.R.string.live_pay_dialog_d_original_price, content.originalDiamond)
        val builder = SpannableString(des)
        // Finds the amount inside the localized sentence so only that number is scaled. For
        // example, originalDiamond 500 scales the three characters "500". If the formatted text
        // does not contain the plain digits, no span is added.
        val index1 = builder.indexOf(des1)
        if (index1 >= 0) {
            builder.setSpan(
                RelativeSizeSpan(0.9230769f),
                index1,
                index1 + content.originalDiamond.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Strike-through is added to the paint's other flags.
        viewBinding.tvOriginalPrice.paint.flags = viewBinding.tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        viewBinding.tvOriginalPrice.text = builder
        viewBinding.tvPrice.text =
            getString(com.dorbetia.resource.R.string.live_pay_dialog_d_discount_price, content.diamond)
        // With a positive expiry the countdown runs and the deadline image is hidden but keeps its
        // space. Otherwise the countdown is hidden but keeps its space, and the image shows.
        if (info.expireTo > 0) {
            viewBinding.tvCountDown.isVisible = true
            viewBinding.ivDealine.isInvisible = true
            countDown(
                info.expireTo,
                object : PayNoticeDialogBase.CountDownListener {
                    override fun onTimeout() {
                        viewBinding.tvCountDown.isVisible = false
                        viewBinding.ivDealine.isVisible = true
                        //只有在不是充值中或者当前页面是直播间的情况下才会关闭页面
                        if (ActivityUtils.getTopActivity() !is LiveDetailActivity && !isPaying) {
                            dismissAllowingStateLoss()
                        }

                    }

                    override fun onCountingDown(hour: Long, min: Long, second: Long) {
                        // Uses the hh:mm:ss string only while at least an hour remains. For
                        // example, hour 0, min 5, second 9 uses the mm:ss string.
                        if (hour > 0) {
                            viewBinding.tvCountDown.text = getString(com.dorbetia.resource.R.string.pay_dialog_b_count_down_hhmmss, hour, min, second)
                        } else {
                            viewBinding.tvCountDown.text = getString(com.dorbetia.resource.R.string.pay_dialog_b_count_down_mmss, min, second)
                        }
                    }
                }
            )
        } else {
            viewBinding.tvCountDown.isInvisible = true
            viewBinding.ivDealine.isVisible = true
        }

        // Fixed heights override the shared layout's sizes for this popup: 40dp buttons inside
        // 60dp wrappers.
        listOf(viewBinding.layoutPayAlipay, viewBinding.layoutPayWechat).forEach {
            it.layoutParams.height = 40.dp
        }

        listOf(viewBinding.layoutPayAlipayWrapper, viewBinding.layoutPayWechatWrapper).forEach {
            it.layoutParams.height = 60.dp
        }

        // The Alipay option is removed when Alipay is not installed. WeChat is always left
        // visible.
        if (!payHelper.isAliPayInstall()) {
            viewBinding.layoutPayAlipayWrapper.isVisible = false
        }
    }

    override fun bindListener() {
        viewBinding.layoutPayWechat.setOnClickListener {
            pay(ISelectPayWay.PayWay.WE_CHAT_PAY)
            click("微信充值")
        }
        viewBinding.layoutPayAlipay.setOnClickListener {
            pay(ISelectPayWay.PayWay.ALI_PAY)
            click("支付宝充值")
        }
        viewBinding.ivClose.setOnClickListener {
            click("点击关闭")
            dismissAllowingStateLoss()
        }
    }

    override fun observe() {
        super.observe()
        // Any value emitted by the buy LiveData counts as success. A ServerException passes its
        // code and message to ChargeLimitHelper; other errors get no handling here.
        giftViewModel.buyAnythingLiveData.observe(this, DefaultObserver { onSucess() })
        giftViewModel.buyAnythingLiveData.errorLiveData.observe(this, DefaultObserver { error ->
            if (error is ServerException) {
                context?.let {
                    ChargeLimitHelper.open(it, error.code, error.msg)
                }
            }
        })
    }

    /**
     * Only result code 0 triggers the success path.
     */
    override fun onPayResult(result: PayResult) {
        if (result.resultCode == 0) {
            onSucess()
        }
    }

    private fun onSucess() {
        val dialog = PaySuccessDialogD().data(discountGift, roomId)
        // Falls back to the top activity when this fragment no longer has a context.
        dialog.show(context ?: ActivityUtils.getTopActivity(), "付费弹窗D-成功")
        // Dismisses only while resumed, so a success that arrives while paused leaves this dialog
        // open under the success dialog.
        if (isResumed) {
            dismissAllowingStateLoss()
        }
        EventBus.getDefault().post(PayNoticeDialogEvent(14, true))
    }

    /**
     * listOfNotNull skips any null binding, then toggles clickability of the WeChat and Alipay
     * buttons together.
     */
    override fun setBtnClickable(clickable: Boolean) {
        listOfNotNull(viewBinding.layoutPayAlipay, viewBinding.layoutPayWechat).forEach {
            it.isClickable = clickable
        }
    }

    override fun useDataBinding(): Boolean {
        return true
    }
}
