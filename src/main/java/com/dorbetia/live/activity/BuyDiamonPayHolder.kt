/*
 * Runs diamond purchases for recharge screens. It checks the chosen price option, asks the order
 * view model to create an order (or a payment QR code when WeChat is missing), and then hands the
 * returned order to the pay SDK. onCreated must run before realPay so that the SDK is set up and
 * the observers are attached; onDestory releases both models. Results come back through LiveData:
 * created orders start an SDK payment, errors clear the paying flag and report failure, and order
 * queries show a success or welfare dialog. The SDK's paying flag blocks re-entry into realPay,
 * and mSuccessCnt decides whether cancelling closes the host without asking.
 */
package com.dorbetia.live.activity

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.live.lifecycle.DefaultObserver
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.pay.OrderItem
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.live.base.utils.getDrawable
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.join
import com.dorbetia.live.base.utils.toastLong
import com.dorbetia.live.base.utils.ext.getSupportFragmentManager
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.ErrorData
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.UiProgressDialog
import com.dorbetia.live.bean.buy.BuyDiamondItem
import com.dorbetia.live.bean.buy.DiamondRule
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.live.bean.buy.PayInfoType
import com.dorbetia.live.bean.buy.PayQrCodeItem
import com.dorbetia.live.bean.buy.PayQueryOrderRsp
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.live.extension.getDp
import com.dorbetia.pay.PayCustomCallback
import com.dorbetia.pay.PayResultListener
import com.dorbetia.pay.PaySdkKt
import com.dorbetia.live.rechargewelfare.RechargeSuccessDialog
import com.dorbetia.live.utils.PayHelper
import com.dorbetia.live.viewmodel.OrderModelKt
import com.dorbetia.live.web.WebHelper
import com.blankj.utilcode.util.ActivityUtils
import kotlin.math.floor
import org.json.JSONObject

/**
 * 钻石充值的支付逻辑，供不同的充值界面复用
 */
class BuyDiamonPayHolder(
    val activity: Activity,
    val lifeOwner: LifecycleOwner,
    val payCustomCallback: PayCustomCallback, // 支付实现的回调
    val payResultListener: PayResultListener, // 支付结果回调
    val from: String
) {
    private val context get() = activity

    /**
     * Progress dialog opened by show(); it is replaced on each call, so cancelProgress only closes
     * the latest one.
     */
    private var uiDelegate: UiProgressDialog? = null

    /**
     * Recharge success dialog; dialogDismiss closes and clears it before another is shown.
     */
    private var successDialog: RechargeSuccessDialog? = null
    /**
     * Confirmation dialog opened by cancelTips; dialogDismiss closes it only while it is showing.
     */
    private var mDialog: DorbetiaDialog? = null

    var isShowSuccessDialog = true

    /**
     * When false, realPay skips the Alipay install check and goes straight to order creation.
     */
    var checkAlipayInstall = true

    /**
     * Limits for a custom amount, set from diamondRuleLiveData or setDiamondRule. When null,
     * realPay uses 100 and 1000000.
     */
    private var mRule: DiamondRule? = null
    /**
     * Last order delivered by the create-order observers; it is stored even when it lacks an item
     * or pay info.
     */
    internal var mBuyDiamondItem: BuyDiamondItem? = null

    /**
     * Counts showSuccess calls. Once it is above zero, cancelTips closes the host through listener
     * without asking.
     */
    private var mSuccessCnt = 0

    /**
     * Built on first use; it owns the paying flag and the selected pay way.
     */
    private val paySdk: PaySdkKt by lazy { PaySdkKt(activity) }

    val payWay get() = paySdk.getPayWay()

    private val payHelper: PayHelper by lazy { PayHelper() }

    private val sysViewModel: SysViewModel by lazy { SysViewModel() }
    internal val orderViewModel: OrderModelKt by lazy { OrderModelKt().apply {
        this.uiDelegate = UiDelegateImpl(context)
    }}

    /**
     * Reads the same SDK flag that togglePaying sets.
     */
    fun isPaying() = paySdk.isPaying()

    /**
     * 用于通知外层界面关闭
     */
    var listener: Listener? = null

    /**
     * Call once, before realPay. Pass requestRule true to fetch the custom-amount limits; they
     * arrive later through diamondRuleLiveData.
     */
    fun onCreated(requestRule: Boolean = false) {
        paySdk.init(true, payCustomCallback)
        payHelper.init()
        sysViewModel.ts()
        if (requestRule) {
            orderViewModel.buyDiamondRule()
        }
        // Each call registers new observer instances on lifeOwner.
        observe()
    }

    /**
     * Call when the host screen is destroyed.
     */
    fun onDestory() {
        sysViewModel.dispose()
        paySdk.onDestory()
    }

    /**
     * Custom and fixed orders share one success observer and one error observer, so both kinds of
     * order end the same way.
     */
    private fun observe() {
        // 微信支付
        orderViewModel.createCustomPayQrCodeLiveData.observe(lifeOwner, DefaultObserver<PayQrCodeItem> {
            // Reached after realPay found WeChat missing; the dialog carries the returned code URL
            // so the user can pay by scanning it.
            payHelper.showNotInstallWithQrCode(context, R.string.live_pay_need_install_wechat, it.codeUrl)
        })

        // 微信支付
        orderViewModel.createPayQrCodeLiveData.observe(lifeOwner, DefaultObserver<PayQrCodeItem> {
            payHelper.showNotInstallWithQrCode(context, R.string.live_pay_need_install_wechat, it.codeUrl)
        })

        // 错误监听需要做统一处理
        val errorDataObserver = DefaultObserver<ErrorData<PayInfoItem>> {
            // Any order-creation error clears the paying flag and the progress dialog, reports
            // failure with the current pay way and shows the message. Tracking only happens when
            // the error carries pay info.
            val error = it.error
            togglePaying(false, "buyDialogCreateOrderError")
            payResultListener.onPayFail(paySdk.getPayWay())
            toastLong(error.message)
            val payInfo: PayInfoItem = it.data ?: return@DefaultObserver
            saTrack("error_${error.message}", payInfo)
        }

        // 监听自定义创建订单的错误
        orderViewModel.createCustomOrderLiveData.moreDataLiveData.observe(lifeOwner, errorDataObserver)
        // 监听固定的钻石创建订单的错误
        orderViewModel.createCashOrderLiveData.moreDataLiveData.observe(lifeOwner, errorDataObserver)

        // Stores the order, then starts the SDK payment only if both the item and the pay info are
        // present. Otherwise the flow stops without a failure callback.
        val mOrderObserver = DefaultObserver<BuyDiamondItem> {
            this.mBuyDiamondItem = it
            val item = it.item ?: return@DefaultObserver
            val payInfo = it.payInfo ?: return@DefaultObserver
            sdkPay(item, payInfo)
        }

        orderViewModel.createCustomOrderLiveData.observe(lifeOwner, mOrderObserver)
        orderViewModel.createCashOrderLiveData.observe(lifeOwner, mOrderObserver)

        // Overwrites any rule passed earlier to setDiamondRule; the latest value wins.
        orderViewModel.diamondRuleLiveData.observe(lifeOwner, DefaultObserver{
            this.mRule = it
        })
        // Shows the welfare dialog, or the plain success dialog when the response title is empty.
        orderViewModel.queryOrderLiveData.observe(lifeOwner, DefaultObserver{
            showNewSuccessDialog(it)
        })

        // 查询订单返回的钻石数
        orderViewModel.queryOrderLiveData.moreDataLiveData.observe(lifeOwner, DefaultObserver {
            // Query results that carry only a diamond count show the plain success dialog.
            showSuccess(it.data)
        })
    }

    /**
     * Returns false when nothing was started: a payment is already running, the custom price is
     * out of range, or Alipay is missing. Returns true once an order or QR code request has been
     * sent; its result then arrives through the observers.
     */
    fun realPay(payInfo: PayInfoItem, extra: JSONObject = JSONObject()):Boolean {
        if (paySdk.isPaying()) {
            return false
        }

        // 自定义时的价格处理
        if (payInfo.type == PayInfoType.CUSTOM) {
            val price = payInfo.price
            val min = mRule?.min?:100
            val max = mRule?.max?:1000000
            if (price < min) {
                toastLong(getString(R.string.live_pay_custom_less_than, min / 100))
                this.togglePaying(false, "buyDialogMinPrice")
                saTrack("error_min_price", payInfo)
                // 支付取消，将状态更改为闲置
                payResultListener.onPayFail(paySdk.getPayWay())
                return false
            }

            if (price > max) {
                toastLong(getString(R.string.live_pay_custom_large_than, max / 100))
                this.togglePaying(false, "buyDialogMaxPrice")
                saTrack("error_max_price", payInfo)
                payResultListener.onPayFail(paySdk.getPayWay())
                return false
            }
        }

        // 微信支付
        if (paySdk.getPayWay().type == ISelectPayWay.PayWay.WE_CHAT_PAY && !payHelper.isWeChatInstall()) {
            // 未安装
            show(R.string.is_create_order)
            // Without WeChat the flow switches to a QR code order: a progress dialog appears, the
            // pay info is merged into extra, and the QR observer later shows the code.
            WeChatUtils.saWechat(SaPage.WechatPayCheckInstall)
            extra.join(payInfo.toJSON())
            if (payInfo.type == PayInfoType.CUSTOM) {
                orderViewModel.createCustomPayQrCode(payInfo.price, extra)
            } else {
                orderViewModel.createPayQrCode(payInfo.id, extra)
            }
            // Failure is reported to the listener here, while true is returned because a QR code
            // request was sent.
            payResultListener.onPayFail(paySdk.getPayWay())
            return true
        }

        // 支付宝检查是否安装
        if (paySdk.getPayWay().type == ISelectPayWay.PayWay.ALI_PAY && checkAlipayInstall && !payHelper.isAliPayInstall()) {
            // Shows an install tip and stops before any order; the paying flag is not set on this
            // path.
            payHelper.showNotInstallTip(context, R.string.live_pay_need_install_alipay)
            payResultListener.onPayFail(paySdk.getPayWay())
            return false
        }
        // Progress and paying flag are set before the order request, so a second realPay returns
        // false until an error or sdkPay clears the flag.
        show(R.string.is_create_order)
        this.togglePaying(true, "buyDialogRealPay")

        val data = SaData().apply {
            putString(SaCol.TYPE, paySdk.getPayWay().name)
        }

        // The custom range is checked again here; on failure the flag and progress dialog set just
        // above are cleared.
        if (payInfo.type == PayInfoType.CUSTOM) {
            // 自定义时的价格处理
            val price = payInfo.price
            data.putInt(SaCol.NUMBER, price)
            val min = mRule?.min?:100
            val max = mRule?.max?:1000000
            if (price < min) {
                toastLong(getString(R.string.live_pay_custom_less_than, min / 100))
                this.togglePaying(false, "buyDialogMinPrice")
                saTrack("error_min_price", payInfo)
                // 支付取消，将状态更改为闲置
                payResultListener.onPayFail(paySdk.getPayWay())
                return false
            }

            if (price > max) {
                toastLong(getString(R.string.live_pay_custom_large_than, max / 100))
                this.togglePaying(false, "buyDialogMaxPrice")
                saTrack("error_max_price", payInfo)
                payResultListener.onPayFail(paySdk.getPayWay())
                return false
            }

            // 创建自定义订单
            orderViewModel.createCustomOrder(payInfo, extra)
            return true
        } else {
            // Fixed options create the order from payInfo as it is, with no range check.
            data.putInt(SaCol.NUMBER, payInfo.price)
            //创建钻石固定订单
            orderViewModel.createCashOrder(payInfo, extra)
            return true
        }
    }

    /**
     * Cancels any earlier progress dialog first, so only one is on screen and uiDelegate refers to
     * the visible one.
     */
    fun show(@StringRes res: Int) {
        cancelProgress()
        val progress = UiProgressDialog(context, getString(res))
        this.uiDelegate = progress
        progress.show()
    }

    /**
     * Does nothing when no progress dialog has been shown.
     */
    internal fun cancelProgress() {
        this.uiDelegate?.cancel()
    }

    /**
     * Clears the paying flag before handing the order to the SDK, together with a listener holding
     * payInfo, the order and this holder.
     */
    private fun sdkPay(orderItem: OrderItem, payInfo: PayInfoItem) {
        paySdk.togglePaying(false, "buyDialogSdkPay")
        paySdk.sdkPay(orderItem, BuyDiamonPayHolderSdkPayListener(payInfo, orderItem, this))
    }

    /**
     * For callers that already have the rule and don't pass requestRule.
     */
    fun setDiamondRule(diamondRule: DiamondRule) {
        this.mRule = diamondRule
    }

    /**
     * Changes the pay way that realPay checks and that saTrack reports.
     */
    fun onPayWayChange(payWay: PayWayItem) {
        paySdk.setPayWay(payWay)
    }

    // payInfo 为 null 时切换为自定义金额
    fun onPayInfoChange(payInfo: PayInfoItem?) {
        // Only null has an effect, switching the SDK to custom-amount mode.
        if (payInfo == null) {
            paySdk.setCustom()
        }
    }

    /**
     * Only clearing the flag also cancels the progress dialog; setting it leaves the dialog as it
     * is.
     */
    private fun togglePaying(to: Boolean, from: String) {
        paySdk.togglePaying(to, from)
        if (!to) {
            cancelProgress()
        }
    }

    // 显示充值成功的框
    private fun showSuccess(diamonds: Int) {
        // Closes any previous success or cancel dialog and counts this success before choosing
        // where to show the new one.
        dialogDismiss()
        mSuccessCnt++
        if (ActivityUtils.isActivityAlive(activity)) {
            // If the activity has no support fragment manager, no dialog is shown, but the count
            // has already been raised.
            successDialog = RechargeSuccessDialog.show(diamonds, activity.getSupportFragmentManager() ?: return)
        } else {
            // 当前 activity 已不可用时，改用任一存活的 FragmentActivity 显示
            val fragmentActivity = ActivityUtils.getActivityList()?.find {
                // Falls back to the first live FragmentActivity in the app's activity list; if
                // there is none, nothing is shown.
                ActivityUtils.isActivityAlive(it) && it is FragmentActivity
            } as? FragmentActivity ?: return
            successDialog = RechargeSuccessDialog.show(diamonds, fragmentActivity.supportFragmentManager)
        }
    }

    private fun dialogDismiss() {
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state.
        successDialog?.dismissAllowingStateLoss()
        successDialog = null
        mDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * 点击取消弹出弹框判断是否要充值
     */
    fun cancelTips() {
        // After any success the host closes at once. Otherwise a dialog asks for confirmation: the
        // negative button closes the host and the positive one closes only the dialog.
        dialogDismiss()
        if (mSuccessCnt > 0) {
            listener?.dismiss()
            return
        }
        mDialog = DorbetiaDialog.Builder(
            context,
            content = getString(R.string.live_buy_cancel_tips_title),
            positiveText = getString(R.string.live_buy_cancel_tips_positive),
            negativeText = getString(R.string.live_buy_cancel_tips_negative),
            onPositive2 = { dialog, _ -> dialog.dismiss() },
            onNegative2 = { _, _ ->
                listener?.dismiss()
            }
        ).show()
    }


    /**
     * 上报 购买信息
     */
    internal fun saTrack(result: String, payInfo: PayInfoItem, msg: String = "") {
        // The pay way's tracking type is added only when a pay way is set.
        SaUtils.track(SaPage.TopUpConfirmClick, data = SaData().apply {
            putString(SaCol.FROM, from)
            putInt(SaCol.NUMBER, payInfo.price)
            putString(SaCol.MESSAGE, msg)
            paySdk.getPayWay()?.let {
                putString(SaCol.TYPE, PayWayItem.getSaType(it.type))
            }
            putString(SaCol.RESULT, result)
        })
    }

    /**
     * 充值成功后弹出福利弹框，title 为空时显示普通的充值成功框
     */
    private fun showNewSuccessDialog(rsp: PayQueryOrderRsp) {
        if (rsp.title.isEmpty()) {
            showSuccess(rsp.diamond)
            return
        }
        // The trimmed link is written back into rsp, so the click handler opens the same value; an
        // empty link gives empty negative text.
        rsp.moreLink = rsp.moreLink.trim()
        val negative = if (rsp.moreLink.isEmpty()) "" else getString(R.string.live2_recharge_benifit_negative)
        // The icon is 18 dp square and is passed as the drawable for the {diamon} placeholder in
        // the content text.
        val icon: Drawable = getDrawable(R.drawable.live_diamond_icon_new, 18.getDp(), 18.getDp())
        DorbetiaDialog.Builder(context,
            title = rsp.title,
            content = rsp.content.getString2(Replacement("{diamon}", "{diamon}", drawable = icon)),
            negativeText = negative,
            onNegative2 = { dialog, which ->
                dialog.dismiss()
                WebHelper.openWebActivity(context, rsp.moreLink)
            },
            positiveText = getString(R.string.live_buy_success_btn),
            onPositive2 = { dialog, _ -> dialog.dismiss() },
            contentGravity = 1
        ).show()
    }

    /**
     * Implemented by the host screen to close itself; cancelTips calls it.
     */
    interface Listener {
        fun dismiss()
    }

    companion object {
        // 按 base 计算可得的钻石数量
        @JvmStatic
        fun getExtraDiamonds(price: Int, base: Int): Int {
            // base / 100 is integer division done before the multiply. Example: price 5 with base
            // 200 gives floor(500 / 200) = 2, times 2 = 4; with base 150 it gives floor(3.33) = 3,
            // times 1 = 3.
            return (floor((price * 100).toDouble() / base) * (base / 100)).toInt()
        }
    }
}
