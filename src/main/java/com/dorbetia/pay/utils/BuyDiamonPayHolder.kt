/*
 * Runs a diamond top-up purchase. It checks the chosen price and pay method, asks the order view
 * model to create an order, and passes the returned order to the pay SDK. onCreated must run
 * before realPay, because it initialises the SDK and registers the LiveData observers that carry
 * the flow onward. When an order is created, the flow continues into sdkPay; when creation fails,
 * the paying flag is cleared and the failure is reported; when WeChat is missing, a QR code is
 * requested instead. Order query results end in a success dialog, and the success count decides
 * how cancelTips behaves.
 */
package com.dorbetia.pay.utils

import android.app.Activity

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.live.lifecycle.DefaultObserver

import com.abc.def.ghi.ISelectPayWay
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.bean.pay.OrderItem
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.join
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.ErrorData
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.base.widget.dialog.UiProgressDialog
import com.dorbetia.live.bean.buy.BuyDiamondItem
import com.dorbetia.live.bean.buy.DiamondRule
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.live.bean.buy.PayInfoType
import com.dorbetia.live.bean.buy.PayQueryOrderRsp
import com.dorbetia.pay.IPaySdk
import com.dorbetia.pay.IPayService
import com.dorbetia.pay.PayCustomCallback
import com.dorbetia.pay.PayResultListener
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.pay.viewmodel.OrderModelKt
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.sawa.base.extension.getDrawableGlobal
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.postDelay
import com.dorbetia.teledata.SaUtils

import org.json.JSONObject

import kotlin.math.floor

/**
 * activity hosts every dialog and the SDK, lifeOwner scopes all observers, and payResultListener
 * receives each failure reported here.
 */
class BuyDiamonPayHolder(
    private val activity: Activity,
    private val lifeOwner: LifecycleOwner,
    private val payCustomCallback: PayCustomCallback,
    internal val payResultListener: PayResultListener,
    val from: String,
) {
    private val paySdk: IPaySdk by lazy {
        // The !! throws if no IPayService is registered; the SDK is created on first access of
        // paySdk.
        val service = ServiceProviders.getService(IPayService::class.java)!!
        service.createPaySdk(activity)
    }

    private val payHelper by lazy { PayHelper() }

    private val sysViewModel by lazy { SysViewModel() }

    internal val orderViewModel by lazy {
        OrderModelKt().apply { uiDelegate = UiDelegateImpl(context) }
    }

    private val context: Activity
        get() = activity

    private var mDialog: DorbetiaDialog? = null
    var listener: Listener? = null
    //是否检测支付宝安装
    var checkAlipayInstall: Boolean = true
    //是否显示支付成功弹窗
    var isShowSuccessDialog = true
    /**
     * Counts calls to showSuccess; cancelTips closes directly once this is above zero.
     */
    private var mSuccessCnt = 0

    companion object {
        @JvmStatic
        fun getExtraDiamonds(price: Int, base: Int): Int {
            val divide: Double = (price * 100).toDouble() / base
            return (floor(divide) * (base / 100)).toInt()
        }
    }

    private var mRule: DiamondRule? = null
    var mBuyDiamondItem: BuyDiamondItem? = null
    private var uiDelegate: UiProgressDialog? = null

    val payWay: PayWayItem
        get() = paySdk.getPayWay()

    interface Listener {
        fun dismiss()
    }

    /**
     * Order matters: the SDK and helpers are initialised before observers are attached. Without
     * requestRule, mRule stays null unless setDiamondRule is called, so the default limits 100 and
     * 1000000 apply.
     */
    fun onCreated(requestRule: Boolean = false) {
        paySdk.init(true, payCustomCallback)
        payHelper.init()
        sysViewModel.ts()

        if (requestRule) {
            orderViewModel.buyDiamondRule()
        }

        observe()
    }

    /**
     * Observers from observe are tied to lifeOwner and are not removed here.
     */
    fun onDestory() {
        sysViewModel.dispose()
        paySdk.onDestory()
    }

    private fun observe() {
        // Both QR code results show the not-installed dialog with the code URL, then close the
        // progress dialog after 200 ms.
        orderViewModel.createCustomPayQrCodeLiveData.observe(lifeOwner, DefaultObserver {
            payHelper.showNotInstallWithQrCode(context, R.string.live_pay_need_install_wechat, it.codeUrl)
            postDelay({
                cancelProgress()
            }, 200)
        })
        orderViewModel.createPayQrCodeLiveData.observe(lifeOwner, DefaultObserver {
            payHelper.showNotInstallWithQrCode(context, R.string.live_pay_need_install_wechat, it.codeUrl)
            postDelay({
                cancelProgress()
            }, 200)
        })
        // Shared by custom and cash order errors: clears paying and progress, reports failure and
        // shows the message; tracking happens only when the error carries the pay info.
        val payErroDataObserver = DefaultObserver<ErrorData<PayInfoItem>> {
            togglePaying(false, "buyDialogCreateOrderError")
            payResultListener.onPayFail(paySdk.getPayWay())
            Toasty.showLong(it.error.message)
            val payInfo = it.data ?: return@DefaultObserver
            saTrack("error_${it.error.message}", payInfo)
        }

        orderViewModel.createCustomOrderLiveData.moreDataLiveData
            .observe(lifeOwner, payErroDataObserver)
        orderViewModel.createCashOrderLiveData.moreDataLiveData
            .observe(lifeOwner, payErroDataObserver)
        // Shared by both order kinds. The item is stored first, so mBuyDiamondItem is updated even
        // when item or payInfo is null and sdkPay is skipped.
        val payObserver = DefaultObserver<BuyDiamondItem> { buyDiamondItem ->
            mBuyDiamondItem = buyDiamondItem
            val item = buyDiamondItem.item ?: return@DefaultObserver
            val payInfo = buyDiamondItem.payInfo ?: return@DefaultObserver
            sdkPay(item, payInfo)
        }
        orderViewModel.createCustomOrderLiveData
            .observe(lifeOwner, payObserver)
        orderViewModel.createCashOrderLiveData
            .observe(lifeOwner, payObserver)
        orderViewModel.diamondRuleLiveData
            .observe(lifeOwner, DefaultObserver<DiamondRule> { rule: DiamondRule ->
                mRule = rule
            })

        orderViewModel.queryOrderLiveData.observe(
            lifeOwner,
            DefaultObserver<PayQueryOrderRsp> { rsp ->
                showNewSuccessDialog(rsp!!)
            })
        // A failed order query still shows the plain success dialog, using the diamond count
        // carried in the error data.
        orderViewModel.queryOrderLiveData.moreDataLiveData
            .observe(lifeOwner, DefaultObserver<ErrorData<Int>> { data ->
                showSuccess(data.data)
            })
    }

    //支付sdk
    fun realPay(
        payInfo: PayInfoItem,
        extra: JSONObject = JSONObject()
    ): Boolean {
        // Returns false while a payment is in progress, without reporting a failure.
        if (paySdk.isPaying()) {
            return false
        }
        // Custom prices are range-checked before the pay-way checks. The limit in the message is
        // divided by 100, so the default min of 100 shows as 1.
        if (payInfo.type == PayInfoType.CUSTOM) {
            val price = payInfo.price
            val min = mRule?.min ?: 100
            val max = mRule?.max ?: 1000000
            if (price < min) {
                Toasty.showLong(getStringGlobal(R.string.live_pay_custom_less_than, min/100))
                togglePaying(false, "buyDialogMinPrice")
                saTrack("error_min_price", payInfo)
                payResultListener.onPayFail(paySdk.getPayWay())
                return false
            }
            if (price > max) {
                Toasty.showLong(getStringGlobal(R.string.live_pay_custom_large_than, max/100))
                togglePaying(false, "buyDialogMaxPrice")
                saTrack("error_max_price", payInfo)
                payResultListener.onPayFail(paySdk.getPayWay())
                return false
            }
        }
        // With WeChat missing, a QR code order is requested instead of an app payment. The pay
        // info JSON is merged into extra, failure is reported to the listener, yet true is
        // returned. The paying flag is never set on this path, and the QR observer closes the
        // progress dialog.
        if (paySdk.getPayWay().type == ISelectPayWay.PayWay.WE_CHAT_PAY) {
            if (!payHelper.isWeChatInstall()) {
                show(R.string.is_create_order)
                WeChatUtils.saWechat(SaPage.WechatPayCheckInstall)
                extra.join(payInfo.toJSON())
                if (payInfo.type == PayInfoType.CUSTOM) {
                    orderViewModel.createCustomPayQrCode(payInfo.price, extra)
                } else {
                    orderViewModel.createPayQrCode(payInfo.id, extra)
                }

                payResultListener.onPayFail(paySdk.getPayWay())
                return true
            }
        } else if (paySdk.getPayWay().type == ISelectPayWay.PayWay.ALI_PAY && checkAlipayInstall) {
            if (!payHelper.isAliPayInstall()) {
                payHelper.showNotInstallTip(context, R.string.live_pay_need_install_alipay)
                payResultListener.onPayFail(paySdk.getPayWay())
                return false
            }
        }
        // Progress is shown and the paying flag set before the order request, so the observers
        // above can clear them on either outcome.
        show(R.string.is_create_order)
        togglePaying(true, "buyDialogRealPay")
        val data = SaData()
        data.putString(SaCol.TYPE, paySdk.getPayWay().name)
        if (payInfo.type == PayInfoType.CUSTOM) {
            val price = payInfo.price
            data.putInt(SaCol.NUMBER, price)
            val min = mRule?.min ?: 100
            val max = mRule?.max ?: 1000000
            if (price < min) {
                Toasty.showLong(getStringGlobal(R.string.live_pay_custom_less_than, min/100))
                togglePaying(false, "buyDialogMinPrice")
                saTrack("error_min_price", payInfo)
                payResultListener.onPayFail(paySdk.getPayWay())
                return false
            }
            if (price > max) {
                Toasty.showLong(getStringGlobal(R.string.live_pay_custom_large_than, max/100))
                togglePaying(false, "buyDialogMaxPrice")
                saTrack("error_max_price", payInfo)
                payResultListener.onPayFail(paySdk.getPayWay())
                return false
            }

            // The result arrives through createCustomOrderLiveData, handled by payObserver or
            // payErroDataObserver.
            orderViewModel.createCustomOrder(payInfo, extra)
        } else {
            data.putInt(SaCol.NUMBER, payInfo.price)
            // Fixed-price items are ordered by payInfo; the result arrives through
            // createCashOrderLiveData.
            orderViewModel.createCashOrder(payInfo, extra)
        }
        return true
    }

    fun isPaying(): Boolean = paySdk.isPaying()

    fun show(@StringRes res: Int) {
        // Cancels any earlier progress dialog first, so uiDelegate refers to the newest one.
        cancelProgress()
        uiDelegate = UiProgressDialog(context, getStringGlobal(res)).also {
            it.show()
        }
    }

    internal fun cancelProgress() {
        uiDelegate?.cancel()
    }

    private fun sdkPay(orderItem: OrderItem, payInfo: PayInfoItem) {
        // Clears the paying flag before handing the order to the SDK; SdkPayResultListener gets
        // this holder for later callbacks.
        paySdk.togglePaying(false, "buyDialogSdkPay")
        paySdk.sdkPay(orderItem, SdkPayResultListener(payInfo, orderItem, this))
    }

    fun setDiamondRule(diamondRule: DiamondRule) {
        mRule = diamondRule
    }

    fun onPayWayChange(payWay: PayWayItem) {
        paySdk.setPayWay(payWay)
    }

    /**
     * Only a null payInfo has an effect, switching the SDK to custom mode.
     */
    fun onPayInfoChange(payInfo: PayInfoItem?) {
        if (payInfo == null) {
            paySdk.setCustom()
            return
        }
    }

    private fun togglePaying(to: Boolean, from: String) {
        paySdk.togglePaying(to, from)
        // Turning paying off also closes the progress dialog; turning it on leaves the dialog as
        // it is.
        if (!to) {
            cancelProgress()
        }
    }

    private var successDialog: BaseDialogFragment? = null

    private fun showSuccess(diamonds: Int) {
        dialogDismiss()
        // The count rises before the service and FragmentActivity checks, so it grows even when no
        // dialog can be shown.
        mSuccessCnt++
        val service = ServiceProviders.getService(IPayService::class.java) ?: return
        val activity = activity as? FragmentActivity ?: return
        successDialog = service.showRechargeSuccessDialog(activity.supportFragmentManager, diamonds)
    }

    /**
     * Closes both the success dialog and the cancel-confirmation dialog, so at most one of them
     * stays visible.
     */
    private fun dialogDismiss() {
        successDialog?.dismissAllowingStateLoss()
        successDialog = null
        mDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    fun cancelTips() {
        dialogDismiss()
        // After any success, closing needs no confirmation. Otherwise a prompt opens: positive
        // only closes the prompt, and negative calls listener.dismiss without dismissing the
        // prompt itself.
        if (mSuccessCnt > 0) {
            listener?.dismiss()
            return
        } else {
            mDialog = DorbetiaDialog.Builder(
                context,
                content = getStringGlobal(R.string.live_buy_cancel_tips_title),
                positiveText = getStringGlobal(R.string.live_buy_cancel_tips_positive),
                negativeText = getStringGlobal(R.string.live_buy_cancel_tips_negative),
                onPositive2 = { dialog: DorbetiaDialog, which: DialogAction ->
                    dialog.dismiss()
                },
                onNegative2 = { dialog, which ->
                    listener?.dismiss()
                }
            ).show()
        }
    }

    internal fun saTrack(result: String, payInfo: PayInfoItem, msg: String = "") {
        val data = SaData()
        data.putString(SaCol.FROM, from)
        data.putInt(SaCol.NUMBER, payInfo.price)
        data.putString(SaCol.MESSAGE, msg)
        // The type is taken from the pay way current at tracking time, not from when the order was
        // made.
        paySdk.getPayWay()?.apply {
            data.putString(SaCol.TYPE, PayWayItem.getSaType(type))
        }
        data.putString(SaCol.RESULT, result)
        SaUtils.track(SaPage.TopUpConfirmClick, data)
    }

    private fun showNewSuccessDialog(rsp: PayQueryOrderRsp) {
        // An empty title falls back to the plain success dialog.
        if (rsp.title.isEmpty()) {
            showSuccess(rsp.diamond)
            return
        }
        // moreLink is trimmed in place on rsp, so the click handler below opens the trimmed link.
        // An empty link leaves the negative text empty.
        rsp.moreLink = rsp.moreLink.trim()
        val negative = if (rsp.moreLink.isEmpty()) {
            ""
        } else {
            getStringGlobal(R.string.live2_recharge_benifit_negative)
        }
        val diamond = getDrawableGlobal(
            R.drawable.live_diamond_icon_new,
            18.dp,
            18.dp
        )
        // In the content, {diamon} is replaced by an 18dp diamond icon. Negative opens moreLink in
        // a web page if a web helper exists; positive only closes the dialog.
        DorbetiaDialog.show(
            context = context,
            title = rsp.title,
            message = getString2(
                rsp.content,
                Replacement(
                    "{diamon}",
                    "{diamon}",
                    drawable = diamond
                )
            ),
            negativeText = negative,
            onNegative = { dialog, i ->
                dialog.dismiss()
                RouterHolder.webHelper?.openWebActivity(activity, rsp.moreLink)
            },
            positiveText = getStringGlobal(R.string.live_buy_success_btn),
            onPositive = { dialog, _ ->
                dialog.dismiss()
            }
        ).show()
    }
}
