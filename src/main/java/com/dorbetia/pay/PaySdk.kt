/*
 * Wraps a third-party payment SDK singleton behind IPaySdk: init maps the app language and
 * initialises the SDK for the activity, sdkPay signs and submits an order, and one shared result
 * listener turns SDK callbacks into PayResult objects for the caller. In custom mode the class
 * also registers itself as the SDK's pay-way selection handler, reports the offered pay ways and
 * the current selection to PayCustomCallback, and starts the chosen pay way after checking that
 * its app is installed. The isPaying flag is shared by these paths to block a second order. Calls
 * go init, then sdkPay, then onDestory, which drops the activity and listeners.
 */
package com.dorbetia.pay

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.pay.OrderItem
import com.dorbetia.live.base.event.ToUpdateUserInfoEvent
import com.dorbetia.live.base.helper.AppsFlyerHelper
import com.dorbetia.live.base.utils.LiveAppIdConstants
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.device.BzRomUtils
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.lorrelix.pay.sdk.library.LantarexSdk
import com.lorrelix.pay.sdk.library.utils.Logger
import com.lorrelix.pay.sdk.publish.util.CommonUtil
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.HashMap

class PaySdkKt(private var activity: Activity?) : ISelectPayWay, IPaySdk {

    companion object {
        private const val TAG = "PaySdk"
    }

    /**
     * Set true when an order is submitted; cleared by the result listener, by an empty or
     * unsupported pay-way list, or right after startPay. sdkPay refuses new orders while it is
     * true.
     */
    private var isPaying = false
    /**
     * Becomes true only inside the SDK init callback, even when init failed, so sdkPay is rejected
     * until that callback has run.
     */
    private var hasInited = false

    //是否自定义
    private var isCustom = false

    /**
     * Stored only in custom mode; receives the pay-way list and selection changes.
     */
    private var mCustomCallback: PayCustomCallback? = null
    /**
     * Listener of the latest sdkPay call; both the shared resultListener and showSelectUi report
     * to it.
     */
    private var mListener: PayResultListener? = null

    override fun isPaying(): Boolean {
        return isPaying
    }

    /**
     * Does nothing once initialised; isCustom and the callback are stored only when the SDK
     * answers, and setCustom then registers this object as the selection handler.
     */
    override fun init(isCustom: Boolean, callback: PayCustomCallback?) {
        if (!hasInited) {
            L.d(TAG) {
                "init: custom=$isCustom"
            }
            // The app language is mapped to the SDK's integer code; any language not listed gets
            // 3.
            val language = when (MultiLanguage.getLanguage()) {
                Language.ZH -> 1
                Language.RKZ -> 8
                Language.RU -> 7
                else -> 3
            }
            LantarexSdk.getInstance()
                .initActivity(activity, language) { success, code, msg ->
                    L.d(TAG) {
                        "initActivity callback: success=$success, code=$code, msg=$msg"
                    }
                    Logger.error("result:$success, code:$code, msg:$msg")
                    // A failed init still marks the object initialised; the caller learns of the
                    // failure through onInit.
                    if (!success) {
                        Toasty.showLong(getStringGlobal(R.string.live_pay_init_fail, msg))
                    }
                    hasInited = true
                    this.isCustom = isCustom
                    if (isCustom) {
                        mCustomCallback = callback
                        setCustom()
                    }
                    // onInit is called whether or not custom mode was requested, as long as a
                    // callback was passed.
                    callback?.onInit(success, code, msg)
                }
        }
    }

    override fun onDestory() {
        val isAgreePrivacyPolicy = LiveBaseHook.isAgreePrivacy()
        L.d(TAG) {
            "onDestory: isAgreePrivacyPolicy=$isAgreePrivacyPolicy"
        }
        // The SDK is torn down only after the user accepted the privacy policy; any throwable from
        // it is printed and swallowed.
        if (isAgreePrivacyPolicy) {
            try {
                LantarexSdk.getInstance().onDestroy(activity)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // References are dropped in every case, so the activity and listeners are not kept after
        // destruction.
        activity = null
        mCustomCallback = null
        mListener = null
    }

    /**
     * Registers this object as the SDK's ISelectPayWay handler, so its showSelectUi is used to
     * choose a pay way.
     */
    override fun setCustom() {
        LantarexSdk.getInstance().setSelectPayWayHandler(this)
    }

    /**
     * Current selection: WeChat Pay until set, or until showSelectUi replaces it when the SDK does
     * not offer it.
     */
    private var payWay: PayWayItem = PayWayItem(ISelectPayWay.PayWay.WE_CHAT_PAY)

    override fun getPayWay(): PayWayItem {
        return payWay
    }

    override fun setPayWay(payWay: PayWayItem) {
        this.payWay = payWay
    }

    override fun sdkPay(item: OrderItem, listener: PayResultListener) {
        // A missing product id falls back to the amount in cents, e.g. total 600 gives "600".
        val productId = if (item.productId.isNotEmpty()) item.productId else item.total.toString()
        // A missing amount name is built with integer division, so total 650 gives "$6".
        val amountName = if (item.amountName.isNotEmpty()) item.amountName else "$" + item.total / 100
        sdkPay(
            appOrder = item.appOrder,
            amount = item.total,
            goodsName = item.goodsName,
            userData = item.userData,
            amountName = amountName,
            productId = productId,
            listener = listener
        )
    }

    /**
     * appOrder	        订单号，需要唯一
     * amount	        总金额，单位是分
     * goodsName	    商品名称，在BadamSdk页面展示
     * userData	        透传字段，用于回调
     */
    private fun sdkPay(
        appOrder: String,
        amount: Int,
        goodsName: String,
        userData: String,
        amountName: String,
        productId: String,
        listener: PayResultListener
    ) {
        // Returns silently when the activity is gone or was cleared by onDestory.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        if (!hasInited) {
            Toasty.showLong(R.string.live_pay_not_inited)
            return
        }
        // Duplicate-click guard: a second order while one is running is only logged.
        if (isPaying()) {
            Logger.error("is paying")
            L.d(TAG) {
                "is paying"
            }
            return
        }
        // Set before the SDK call; cleared later by resultListener or by showSelectUi.
        togglePaying(true, "sdkPay")

        //调试支付时使用固定的UUID
        val uuid = if (DevConstants.containsDevFlag("debugPay")) {
            "e7290c61e14cdefd"
        } else {
            // Outside the debugPay dev flag, the device's Android ID is passed to the SDK as uuid.
            LiveBaseHook.constants!!.getAndroidID("uuid")
        }
        // Milliseconds become whole seconds, e.g. 12345678 becomes 12345; the same ts goes into
        // both the signature and the payCashSub call, so they match.
        val ts = (TimestampUtils.getTimestamp() / 1000).toInt()
        val sign = makeSign(appOrder, amount, goodsName, userData, ts)
        // Stored before paying so that the shared resultListener knows whom to notify; a later
        // sdkPay replaces it.
        mListener = listener
        L.d(TAG) {
            "payCashSub: appOrder=$appOrder, amount=$amount, goodsName=$goodsName, userData=$userData, uuid=$uuid, ts=$ts, sign=$sign"
        }
        // Google Pay goes through payCash with amountName and productId and no signature; every
        // other pay way goes through payCashSub with the app id, timestamp and sign.
        if(payWay.type == ISelectPayWay.PayWay.GOOGLE_PAY){
            LantarexSdk.getInstance().payCash(
                activity,
                appOrder,
                amount,
                goodsName,
                userData,
                uuid,
                amountName,
                productId,
                resultListener
            )
        } else {
            LantarexSdk.getInstance().payCashSub(
                activity, APP_ID,
                appOrder, amount, goodsName, userData, uuid, ts, sign, resultListener
            )
        }
        // Reported right after submission, before any result is known.
        AppsFlyerHelper.onPurchase()
    }

    /**
     * Single listener shared by both SDK calls. It clears isPaying first, posts a user-info
     * refresh only for RESULT_OK (0), and maps a null orderId or msg to an empty string; payInfo,
     * payWay and orderItem stay null in the result.
     */
    private val resultListener = com.abc.def.ghi.PayResultListener { orderId, resultCode, errorCode, msg ->
        togglePaying(false, "payCash")
        L.d(TAG) {
            "sdkPay: orderId=$orderId, resultCode=$resultCode, errorCode=$errorCode, msg=$msg"
        }
        if (resultCode == PayResult.RESULT_OK) {
            updateUserInfo()
        }
        if (mListener != null) {
            val result = PayResult()
            result.orderId = orderId ?: ""
            result.errorCode = errorCode
            result.resultCode = resultCode
            result.msg = msg ?: ""
            mListener?.onResult(result)
        }
        Logger.debug("orderId: $orderId, result: $resultCode, error: $errorCode, msg: $msg")
    }

    /**
     * Read from LiveAppIdConstants.pay2 on every access rather than cached.
     */
    private val APP_ID get() = LiveAppIdConstants.pay2.appId
    private val APP_SECRET get() = LiveAppIdConstants.pay2.secret

    /**
     * Non-empty parameters are sorted by key name and joined as key=value&, then the app secret is
     * appended as key=..., and the result is MD5-hashed and uppercased. Keys sort as amount,
     * app_order, appid, goods_name, ts, user_data, so amount=600 and app_order=A1 start
     * "amount=600&app_order=A1&appid=...".
     */
    private fun makeSign(appOrder: String, amount: Int, goodName: String, userData: String, ts: Int): String {
        val map = HashMap<String, String>()
        map["appid"] = APP_ID
        map["app_order"] = appOrder
        map["amount"] = "" + amount
        map["goods_name"] = goodName
        map["user_data"] = userData
        map["ts"] = ts.toString()

        val keys = map.keys.toTypedArray()
        keys.sort()

        val builder = StringBuilder()
        for (key in keys) {
            val value = map.get(key)
            // Empty values, such as a blank userData, are left out of the signed string entirely.
            if (!TextUtils.isEmpty(value)) {
                builder.append("$key=$value")
                builder.append("&")
            }
        }
        //日志中不输出密钥
        val unsigned = builder.toString()
        // The secret follows the trailing "&" of the last pair, e.g.
        // "...ts=12345&user_data=u&key=...".
        var param = builder.append("key=" + APP_SECRET)
        Logger.debug(unsigned + "key=***")
        var bytes = CommonUtil.md5(param.toString())
        return bytes.uppercase()
    }

    /**
     * Only writes the flag; in debug builds from is logged to trace which path changed it.
     */
    override fun togglePaying(target: Boolean, from: String) {
        if (DevConstants.DEBUG) {
            Logger.debug("from:$from=>$target")
        }
        isPaying = target
    }

    /**
     * Selection handler used after setCustom. It converts the offered pay ways into PayWayItems,
     * tells the custom callback, and falls back to the first entry when the current choice is not
     * offered. If an order is in progress, it either reports a missing app or starts the payment.
     */
    override fun showSelectUi(
        activity: Activity,
        price: Int,
        name1: String,
        payWays: List<ISelectPayWay.PayWay>,
        discountInfo: Map<ISelectPayWay.PayWay, String>,
        result: ISelectPayWay.OnSelectResult
    ) {
        Logger.debug("price:$price,$name1, isPaying:${isPaying()}")
        val size = payWays.size
        val list = ArrayList<PayWayItem>()

        // Tracks whether the current selection is among the offered pay ways.
        var contains = false
        for (i in 0 until size) {
            val payWay = payWays[i]
            if (payWay == getPayWay().type) {
                contains = true
            }
            list.add(PayWayItem(payWay))
        }
        //自定义回调
        if (isCustom) {
            mCustomCallback?.onPayWayChanged(list)
        }
        // An empty list clears isPaying and returns without starting a payment; the custom
        // callback has already received the empty list.
        if (list.isEmpty()) {
            togglePaying(false, "listIsEmpty")
            Toasty.showLong(R.string.live_no_pay_way)
            return
        }
        // Example: if the current WeChat Pay is not offered in [ALI_PAY, QQ_PAY], ALI_PAY is
        // selected and position 0 is reported.
        if (!contains) {
            //当前支付方式不在列表中，所以默认选中第一个
            setPayWay(list[0])
            //默认选中第一个支付方式
            if (isCustom) {
                mCustomCallback?.onSelectedChange(0)
            }
        }
        if (isPaying()) {
            // When the selected pay way's app is missing, the caller gets a PayResult with codes
            // -1 and an install hint; pay ways other than WeChat, Alipay and QQ get an empty
            // message.
            if (!isSupport(getPayWay())) {
                togglePaying(false, "not support")
                if (mListener != null) {
                    val errorMsg = when (getPayWay().type) {
                        ISelectPayWay.PayWay.WE_CHAT_PAY -> getStringGlobal(R.string.live_buy_need_install_wechat)
                        ISelectPayWay.PayWay.ALI_PAY -> getStringGlobal(R.string.live_buy_need_install_alipay)
                        ISelectPayWay.PayWay.QQ_PAY -> getStringGlobal(R.string.live_buy_need_install_qq)
                        else -> {
                            ""
                        }
                    }
                    val result = PayResult()
                    result.orderId = ""
                    result.errorCode = -1
                    result.resultCode = -1
                    result.msg = errorMsg
                    mListener?.onResult(result)
                }
                return
            }
            // The SDK proceeds with the chosen type, and isPaying is cleared right after this
            // hand-over, not in resultListener.
            result.startPay(activity, getPayWay().type, true, getPayWay().name)
            togglePaying(false, "afterStartPay")
        }
    }

    /**
     * Checks whether the app needed for a pay way is present. WeChat asks the WeChat API, QQ
     * accepts either of two QQ packages, and every other type counts as supported because no
     * package is listed.
     */
    private fun isSupport(payWay: PayWayItem): Boolean {
        val pkg: MutableList<String> = mutableListOf()
        when (payWay.type) {
            ISelectPayWay.PayWay.WE_CHAT_PAY -> {
                //微信支付一次性判断，不需要循环判断isAppInstalled
                return WeChatUtils.api.isWXAppInstalled
            }
            ISelectPayWay.PayWay.QQ_PAY -> {
                //安装才能支付
                if (BzRomUtils.isHuawei()) {//华为设备直接返回true
                    return true
                }
                pkg.add("com.tencent.mobileqq")
                pkg.add("com.tencent.tim")
            }
            else -> {}
        }
        if (pkg.isEmpty()) {
            return true
        }
        for (p in pkg) {
            if (AppUtils.isAppInstalled(p)) {
                return true
            }
        }
        return false
    }

    /**
     * 通知更新用户信息
     */
    private fun updateUserInfo() {
        // Posted on the default EventBus, with this class's tag as the event's argument.
        EventBus.getDefault()
            .post(ToUpdateUserInfoEvent(TAG))
    }
}
