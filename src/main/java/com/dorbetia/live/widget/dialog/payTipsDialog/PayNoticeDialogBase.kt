/*
 * Base for pay prompt dialogs that run one purchase flow. A subclass first calls setPayInfo, then
 * pay(payWay). pay checks login and asks ChargeLimitViewModel for a charge limit. observe reacts
 * to a successful result by passing the pay way, payItemInfo and payExtra to
 * BuyDiamonPayHolder.realPay. The holder reports back through onResult or onPayFail, which clear
 * isPaying and re-enable the button; onResult also tracks the payment and calls onPayResult.
 * countDown separately drives a timer for expiring packages, and that timer is disposed with the
 * view.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver

import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.R
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.live.bean.buy.PayInfoType
import com.dorbetia.pay.PayCustomCallback
import com.dorbetia.pay.PayResult
import com.dorbetia.pay.PayResultListener
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.pay.utils.BuyDiamonPayHolder
import com.dorbetia.pay.utils.ChargeLimitHelper
import com.dorbetia.pay.utils.PayHelper
import com.dorbetia.pay.viewmodel.ChargeLimitViewModel

import io.reactivex.Observable
import io.reactivex.SimpleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * 付费提示弹窗【base】
 *
 */
abstract class PayNoticeDialogBase : BaseDialogFragment() {
    /**
     * Taken from the holder right after realPay, and cleared by both pay callbacks.
     */
    protected var isPaying = false
    private lateinit var buyDiamonPayHolder: BuyDiamonPayHolder
    /**
     * lateinit: setPayInfo must run before a charge-limit result arrives, or reading it in observe
     * throws.
     */
    private lateinit var payItemInfo: PayInfoItem

    /**
     * Passed unchanged to realPay with every payment.
     */
    protected var payExtra: JSONObject = JSONObject()
    /**
     * Read only in onCreateDialog, so setDialogMatchWidth must be called before the dialog is
     * created.
     */
    private var dialogMatchWidth = false

    protected val payHelper: PayHelper by lazy {
        PayHelper()
    }

    protected abstract val from: String

    /**
     * Builds a CUSTOM PayInfoItem, replacing any earlier one.
     */
    protected fun setPayInfo(diamond: Int, price: Int, couponId: String? = null, buyDirectly: Boolean = false) {
        payItemInfo = PayInfoItem(PayInfoType.CUSTOM).apply {
            diamonds = diamond
            this.price = price
            this.couponId = couponId
            this.buyDirectly = buyDirectly
        }
    }

    /**
     * The amount is in cents. It is divided by 100, rounded down to two decimals, and a trailing
     * ".00" or ".0" is stripped, so 600 shows as "6".
     */
    protected fun getMoneyText(money: Int): String {
        return MathUtils.getScaleRoundDown(2, money / 100.0)
            .toString()
            .removeSuffix(".00")
            .removeSuffix(".0")
    }

    protected fun setDialogMatchWidth() {
        // setStyle only takes effect if it is called before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PayNoticeDialogStyle)
        dialogMatchWidth = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder needs requireActivity, so it is built in onCreate, once the fragment is
        // attached.
        buyDiamonPayHolder = BuyDiamonPayHolder(
            requireActivity(),
            this,
            object : PayCustomCallback() {},
            object : PayResultListener {
                override fun onResult(payResult: PayResult) {
                    isPaying = false
                    try {
                        setBtnClickable(true)
                        payResult.payWay = buyDiamonPayHolder.payWay
                        saTrack(payResult)
                        onPayResult(payResult)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (DevConstants.DEBUG) {
                            throw e
                        }
                    }
                }

                override fun onPayFail(payWay: PayWayItem) {
                    isPaying = false
                    try {
                        setBtnClickable(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (DevConstants.DEBUG) {
                            throw e
                        }
                    }
                }
            },
            from
        )
        // All settings are applied before onCreated hands control to the holder.
        buyDiamonPayHolder.checkAlipayInstall = false
        buyDiamonPayHolder.isShowSuccessDialog = isShowSuccessDialog
        buyDiamonPayHolder.listener = object : BuyDiamonPayHolder.Listener {
            override fun dismiss() {
                // Lets the holder close this dialog itself.
                this@PayNoticeDialogBase.dismiss()
            }
        }
        buyDiamonPayHolder.onCreated()
    }

    protected abstract val isShowSuccessDialog: Boolean

    /**
     * 埋点
     */
    protected abstract fun saTrack(result: PayResult)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(savedInstanceState)
        // The user cannot dismiss the dialog by tapping outside it.
        onCreateDialog.setCanceledOnTouchOutside(false)
        if (dialogMatchWidth) {
            matchWidth(onCreateDialog)
        }
        return onCreateDialog
    }

    private fun matchWidth(onCreateDialog: Dialog) {
        onCreateDialog.window?.apply {
            // Clearing the decor padding lets MATCH_PARENT reach the screen edges.
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun onDestroyView() {
        // Stops a running countdown so it cannot call the listener after the view is gone.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    private var disposable: Disposable? = null

    override fun observe() {
        super.observe()
        chargeLimitViewModel.chargeLimitLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver {
                // The emitted value is expected to be the PayWay given to pay.
                val payWay = it as ISelectPayWay.PayWay
                // The button is disabled while paying, and re-enabled at once if realPay refuses
                // to start.
                setBtnClickable(false)
                buyDiamonPayHolder.onPayWayChange(PayWayItem(payWay))
                if (!buyDiamonPayHolder.realPay(payItemInfo, payExtra)) {
                    setBtnClickable(true)
                }
                isPaying = buyDiamonPayHolder.isPaying()
            }
        )
        chargeLimitViewModel.chargeLimitLiveData.errorLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver {
                // Only ServerException errors open the charge-limit notice, using the server's
                // code and message. Other errors are ignored here.
                if (it is ServerException) {
                    context?.let { context ->
                        ChargeLimitHelper.open(context, it.code, it.msg)
                    }
                }
            }
        )
    }

    protected fun pay(payWay: ISelectPayWay.PayWay) {
        // Without a login the flow stops before any charge-limit request.
        if (!LiveCheckLoginUtils.checkLogin(context, "付费弹窗#支付")) return
        chargeLimitViewModel.reqChargeLimit(payWay)
    }

    protected fun countDown(expireTo: Long, listener: CountDownListener) {
        // Any earlier countdown is cancelled first, even when this call returns early.
        disposable?.dispose()

        //如果没有到期时间就返回
        if (expireTo == 0L) return

        // expireTo is compared in seconds.
        val curSecond = TimestampUtils.getTimestamp() / 1000
        //礼包已过期
        if (curSecond >= expireTo) {
            L.d("PayTipsDialogB") { "礼包过期: ts($curSecond) < expire_to($expireTo)" }
            listener.onTimeout()
            dismissAllowingStateLoss()
            return
        }

        //剩余秒数
        val countDownDuration: Long = expireTo - curSecond

        // The first tick comes after 10 ms and then one per second. The tick index counts up from
        // 0, so for a duration of 3725 the first value is 3725, which shows as 1 h 2 min 5 s.
        Observable.interval(10, 1000, TimeUnit.MILLISECONDS)
            .map {
                countDownDuration - it
            }
            .observeOn(AndroidSchedulers.mainThread())
            //到0结束
            .takeWhile {
                // The value 0 still passes, so onNext sees it and fires onTimeout once.
                it >= 0
            }
            .doOnSubscribe {
                // Stored so that onDestroyView or the next countDown call can stop this stream.
                disposable = it
            }
            .subscribe(object : SimpleObserver<Long> {
                override fun onNext(remainSecond: Long) {
                    if (remainSecond <= 0) {
                        disposable?.dispose()
                        disposable = null
                        listener.onTimeout()
                        return
                    }
                    // 60 serves as both minutes per hour and seconds per minute.
                    val h = 60L
                    listener.onCountingDown(
                        remainSecond / h / h,
                        remainSecond % (h * h) / h,
                        remainSecond % h
                    )
                }
            })
    }

    protected abstract fun onPayResult(result: PayResult)

    /**
     * 设置购买按钮是否可点击，与支付状态相关联。
     */
    protected abstract fun setBtnClickable(clickable: Boolean)

    /**
     * Created lazily and scoped to this fragment, so both observers and pay share one instance.
     */
    private val chargeLimitViewModel: ChargeLimitViewModel by lazy {
        ViewModelProvider(this).get(ChargeLimitViewModel::class.java)
    }

    protected interface CountDownListener {
        fun onCountingDown(hour: Long, minute: Long, second: Long)
        fun onTimeout()
    }

    companion object {
        val TAG: String = PayNoticeDialogBase::class.java.simpleName
    }
}
