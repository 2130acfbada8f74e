/*
 * Shows the diamond recharge screen: it loads the purchasable packages and a custom-amount rule,
 * lets the user pick a package and a pay way, and starts payment. A tap on the buy button disables
 * the button and asks ChargeLimitViewModel for a charge-limit check. Only on success does it hand
 * the selected PayInfoItem to BuyDiamonPayHolder.realPay, and each end of an attempt shown here
 * (no selection, limit error, pay result, pay failure) turns the button back on. btnClickable and
 * mPayInfo are the state shared by the button, the list listener and the observers. In the QAZ
 * flavor Google Pay is forced, the custom amount is left out and picking a package starts payment
 * at once.
 */
package com.dorbetia.live.activity

import com.dorbetia.live.viewmodel.LiveViewModel
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagConfigUpdateRsp
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.BuyToCustomEvent
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.fen2yuan
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.isLogin
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.bean.LiveAccountStatus
import com.dorbetia.live.bean.buy.DiamondRule
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.live.bean.buy.PayInfoType
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.live.databinding.ActivityLiveBuyKtBinding
import com.dorbetia.live.extension.toGone
import com.dorbetia.live.extension.toInvisible
import com.dorbetia.live.extension.toVisible
import com.dorbetia.pay.PayResult
import com.dorbetia.pay.PayResultListener
import com.dorbetia.live.rechargewelfare.RechargeSaDataUtil
import com.dorbetia.live.rechargewelfare.RechargeWelfareDialog
import com.dorbetia.live.utils.ChargeLimitHelper
import com.dorbetia.live.utils.NumberUtils
import com.dorbetia.live.viewmodel.ChargeLimitViewModel
import com.dorbetia.live.viewmodel.OrderModelKt
import com.dorbetia.live.viewmodel.RechargeWelfareViewModel
import com.dorbetia.live.widget.pay.PayInfoLayout
import com.dorbetia.live.widget.pay.PayWayView
import com.dorbetia.router.RouterHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

val liveViewModel: LiveViewModel by lazy { LiveViewModel() }

class LiveBuyDiamondActivityKt : RTLSupportActivity() {

    /**
     * Built directly rather than through ViewModelProvider; it serves the account status requests
     * made on create, after login and on balance updates.
     */
    private val liveViewModel: LiveViewModel by lazy {
        LiveViewModel()
    }
    /**
     * Its uiDelegate is built from this activity's context before first use. It supplies the
     * package list and the diamond rule that the observers feed into paytInfoLayout.
     */
    private val orderViewModel: OrderModelKt by lazy {
        OrderModelKt().apply {
            uiDelegate = UiDelegateImpl(getContext())
        }
    }
    /**
     * Both view models are scoped to this activity through ViewModelProvider.
     */
    private val chargeLimitViewModel: ChargeLimitViewModel by lazy {
        ViewModelProvider(this)[ChargeLimitViewModel::class.java]
    }
    private val rechargeViewModel: RechargeWelfareViewModel by lazy {
        ViewModelProvider(this)[RechargeWelfareViewModel::class.java]
    }

    /**
     * Created in onCreate before initViews, bind and observe run, because their listeners and
     * observers call it. It receives every selection and pay-way change and performs the actual
     * payment.
     */
    private lateinit var buyDiamonPayHolder: BuyDiamonPayHolder
    /**
     * Currently selected package. While it is null, a charge-limit success is dropped and the
     * button text shows an amount of 0.
     */
    private var mPayInfo: PayInfoItem? = null
    /**
     * Guards startPay against repeat taps: false from the start of a pay attempt until a result, a
     * failure or a limit error resets it.
     */
    private var btnClickable = true

    /**
     * Passed on to BuyDiamonPayHolder.
     */
    private var from: String = ""

    /**
     * 来源直接充值金额
     */
    private var amount: Int = 0
    /**
     * Inflated on first access in setContentView, so every later use of binding touches the same
     * views.
     */
    private val binding: ActivityLiveBuyKtBinding by lazy {
        ActivityLiveBuyKtBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 点击输入框，布局上推，点击其他按钮不会
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(binding.root)
        setTitle(R.string.live2_recharge_diamond)
        setStatusBarLightMode(false)

        // Both extras fall back to defaults, so an intent without them opens with an empty source
        // and an amount of 0.
        from = intent?.getStringExtra("from") ?: ""
        amount = intent?.getIntExtra("amount", 0) ?: 0
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this)

        // When logged out, only the login check runs. Account status and pay info are then fetched
        // by onUserInfoUpdateEvent once a login change reports a logged-in user.
        if (isLogin()) {
            liveViewModel.accountStatus()
            orderViewModel.getPayInfo()
        } else {
            LiveCheckLoginUtils.checkLogin(getContext(), "充值页面#展示")
        }
        // Runs whether or not the user is logged in.
        rechargeViewModel.checkRechargeRewardConfig()
        // Both pay callbacks only re-enable the buy button; the holder handles everything else
        // about the outcome.
        buyDiamonPayHolder = BuyDiamonPayHolder(this, this, binding.payWayView.payCallback, object :
            PayResultListener {
            override fun onResult(result: PayResult) {
                setBtnClickable(true)
            }

            override fun onPayFail(payWay: PayWayItem) {
                setBtnClickable(true)
            }
        }, from)
        // Paired with onDestory in onDestroy.
        buyDiamonPayHolder.onCreated()

        // The views, listeners and observers are set up only after the holder exists, since they
        // reference it.
        initViews()
        bind()
        observe()

        setStatusBarColor(Color.TRANSPARENT)
    }

    private fun initViews() {
        binding.clHeader.layoutParams?.apply {
            // Keeps the header at a fixed ratio to the screen width. On a 1080 px wide screen the
            // height is 1080 * 220 / 360 = 660 px.
            height = (getScreenWidth() * 220f / 360f).toInt()
        }
        // Hidden until cached pay info says the entry is open. Its height scales with the width
        // minus 16 dp, then adds 16 dp back. With a width of 1080 and 16 dp = 48 px, the height is
        // 1032 * 40 / 344 + 48 = 120 + 48 = 168 px.
        binding.clFirstBuy.toGone()
        binding.clFirstBuy.layoutParams.height =
            (getScreenWidth() - dp2px(16)) * 40 / 344 + dp2px(16)
        // Shows the cached balance at once; onUserInfoUpdate refreshes it on later balance events.
        setDiamonds(DataJavaModule.getUserInfo().diamonds)
        binding.llBuyFaqContainer.visibility = View.VISIBLE

        getZPNavigationBar()?.apply {
            darkMode()
            endDescColor(Color.parseColor("#B2FFFFFF"))
            endDesc(getString(R.string.live2_question_feedback)) {
                RouterHolder.route("zvod://badamlive/Feedback?source=充值页")
            }
            // The QAZ setup below overrides this with false.
            endDescShowGone(LiveBridge.isLive())
        }

        // Skipped entirely when no pay info is cached, which leaves the entry hidden.
        SysProperties.payInfo.get()?.let { info ->
            if (info.bannerUrl.startsWith("http")) {
                binding.ivFirstBuy.loadImage(info.bannerUrl)
                binding.tvFirstBuy.toGone()
            } else {
                binding.ivFirstBuy.loadImage(R.drawable.ic_buy_top_banner)
                binding.tvFirstBuy.toVisible()
            }
            // The entry is reported to analytics only when it is actually shown.
            if (info.open) {
                binding.clFirstBuy.toVisible()
                RechargeSaDataUtil.reportRechargeGiftPopEntranceShow("全屏充值页面")
            } else {
                binding.clFirstBuy.toGone()
            }
        }

        if (BuildConfigUtils.isFlavorQazLive()) {
            initViewsWithQza()
        }
    }

    /**
     * Runs after the common setup, so it overrides the margins, backgrounds and visibility set
     * there. The pay way list is hidden because startPay forces Google Pay in this flavor.
     */
    private fun initViewsWithQza() {
        binding.llGooglePay.getMarginLayoutParams().topMargin = 0
        getZPNavigationBar()?.endDescShowGone(false)
        binding.scrollView.setBackgroundColor(Color.WHITE)
        binding.rootLayout.setBackgroundColor(Color.WHITE)

        SysProperties.payInfo.get()?.let { info ->
            if (info.google) {
                binding.llGooglePay.toVisible()
            }
        }

        // Made invisible rather than gone, so it keeps its space in the layout.
        binding.llBottom.toInvisible()
        binding.tvPayWay.toGone()
        binding.paytInfoLayout.getMarginLayoutParams().topMargin = dp2px(8)

        binding.payWayView.toGone()
        binding.llBuyFaqContainer.toGone()
    }

    /**
     * Does nothing while an attempt is pending. The button is disabled before the limit request so
     * that a second tap cannot start another attempt; the charge-limit observers in observe carry
     * the flow on.
     */
    private fun startPay() {
        if (btnClickable) {
            if (BuildConfigUtils.isFlavorQazLive()) {
                buyDiamonPayHolder.onPayWayChange(PayWayItem(ISelectPayWay.PayWay.GOOGLE_PAY))
            }
            setBtnClickable(false)
            chargeLimitViewModel.reqChargeLimit()
        }
    }

    private fun bind() {
        binding.btnBuyGift.setOnClickListener {
            startPay()
        }
        binding.clFirstBuy.setOnClickListener {
            // The welfare dialog opens only if checkLogin returns true, but the click is reported
            // either way.
            if(LiveCheckLoginUtils.checkLogin(getContext(), "充值页面#点击充值福利")) {
                RechargeWelfareDialog.instance(type = 2).showAllowingStateLoss(
                    supportFragmentManager,
                    "RechargeWelfareDialog",
                )
            }
            RechargeSaDataUtil.reportRechargeGiftPopEntranceClick("全屏充值页面")
        }
        // Hands the intent's amount to the layout before any pay info has arrived from the server.
        binding.paytInfoLayout.listener = PayInfoLayoutListener()
        binding.paytInfoLayout.setAmount(amount)
        binding.payWayView.listener = PayWayClickListener()
        binding.llTopDetail.setOnClickListener {
            startActivity(Intent(this, LiveBuyDetailActivity::class.java))
            SaUtils.track(SaPage.KinoCoinConsumeDetailClick)
        }
    }

    /**
     * Mirrors the EventBus registration and the onCreated call made in onCreate.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        buyDiamonPayHolder.onDestory()
        super.onDestroy()
    }

    fun observe() {
        // The body is empty, so nothing on this screen reacts to the status value.
        liveViewModel.accountStatusLiveData.observe(this, DefaultObserver<LiveAccountStatus> {
        })
        orderViewModel.payInfoLiveData.observe(this, DefaultObserver<List<PayInfoItem>> {
            // Copied into a new mutable list so the custom entry can be appended without changing
            // the emitted list.
            val payInfos = it.toMutableList()
            if (BuildConfigUtils.isFlavorQazLive().not()) {
                // 自定义金额仅在非QAZ版本中显示
                payInfos.add(PayInfoItem(type = PayInfoType.CUSTOM))
            }
            binding.paytInfoLayout.setPayInfos(payInfos)
            // Each delivery of pay info also requests the diamond rule, whose result arrives
            // through diamondRuleLiveData below.
            fetchCustomBuyInfo()
        })
        orderViewModel.diamondRuleLiveData.observe(this, DefaultObserver<DiamondRule> {
            // The same rule goes to both the list and the holder.
            binding.paytInfoLayout.setDiamondRule(it)
            buyDiamonPayHolder.setDiamondRule(it)
        })
        chargeLimitViewModel.chargeLimitLiveData.observe(this, DefaultObserver<Any> {
            // A limit success with no selection ends the attempt and re-enables the button instead
            // of paying.
            val payInfo = mPayInfo ?: run {
                setBtnClickable(true)
                return@DefaultObserver
            }
            buyDiamonPayHolder.realPay(payInfo)
        })
        chargeLimitViewModel.chargeLimitLiveData.errorLiveData.observe(
            this,
            DefaultObserver<Throwable> {
                // Any error ends the attempt. For a ServerException, ChargeLimitHelper.open gets
                // the code and message first, and the message is toasted only when it returns
                // false. Other throwables show nothing.
                setBtnClickable(true)
                (it as? ServerException)?.let {
                    if (!ChargeLimitHelper.open(
                            this@LiveBuyDiamondActivityKt,
                            it.code,
                            it.msg
                        )
                    ) {
                        toast(it.msg)
                    }
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: DiamondsUpdateEvent) {
        // Reads the balance from DataJavaModule, not from the event, then reloads the account
        // status.
        setDiamonds(DataJavaModule.getUserInfo().diamonds)
        liveViewModel.accountStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // Only a login change that leaves the user logged in reloads the data. This covers the
        // logged-out path in onCreate.
        if (event.isLoginChange && isLogin()) {
            liveViewModel.accountStatus()
            orderViewModel.getPayInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeConfigUpdateEvent(event: RechargeRewardBagConfigUpdateRsp) {
        // Sets the welfare entry straight from the event, overriding what initViews chose from
        // cached pay info.
        binding.clFirstBuy.visibility = if (event.hasConfig) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyToCustomEvent(event: BuyToCustomEvent) {
        // Pushes the event's amount into the layout with the extra true flag, unlike the plain
        // setAmount call in bind.
        binding.paytInfoLayout.setAmount(event.amount, true)
    }

    private fun fetchCustomBuyInfo() {
        orderViewModel.buyDiamondRule()
    }

    private fun setDiamonds(diamonds: Int) {
        binding.tvDiamonds2.text = NumberUtils.fmtDiamonds(diamonds)
    }

    /**
     * Stores the flag that startPay reads and restyles the button. When enabled, it shows the
     * selected price through fen2yuan in the confirm text, or 0 when nothing is selected. When
     * disabled, it shows the plain buy text on a gray background.
     */
    private fun setBtnClickable(clickable: Boolean) {
        btnClickable = clickable
        with(binding.btnBuyGift) {
            if (clickable) {
                setBackgroundResource(R.drawable.shape_734eff_corner_40dp)
                setTextColor(Color.WHITE)
                val amount = mPayInfo?.price ?: 0
                text = String.format(getString(R.string.live_buy_confirm_amount), amount.fen2yuan())
            } else {
                setBackgroundResource(R.drawable.shape_gray_half_circle)
                setTextColor(Color.WHITE)
                setText(R.string.live2_recharge_buy)
            }
        }
    }

    private inner class PayInfoLayoutListener : PayInfoLayout.Listener {
        /**
         * Lets the layout read the current selection from the activity.
         */
        override val payInfoItem: PayInfoItem?
            get() = mPayInfo

        /**
         * Suppose a fixed package is selected. Tapping another item of the same type only swaps
         * mPayInfo and refreshes the button, and the holder is not notified. Tapping the custom
         * item instead disables the button, notifies the holder, and then setBtnClick enables the
         * button only if the custom price is above 0.
         */
        override fun onItemClick(payInfo: PayInfoItem) {
            if (mPayInfo?.type == payInfo.type) {
                mPayInfo = payInfo
                setBtnClick(payInfo)
                return
            }
            if (payInfo.type == PayInfoType.CUSTOM && mPayInfo != null) {
                setBtnClickable(false)
            }
            mPayInfo = payInfo
            buyDiamonPayHolder.onPayInfoChange(payInfo)
            setBtnClick(payInfo)
        }

        /**
         * A custom item is payable only with a positive price; every other type enables the
         * button. In QAZ this also starts payment at once, so a selection acts as a buy tap.
         */
        private fun setBtnClick(info: PayInfoItem) {
            if (info.type == PayInfoType.CUSTOM) {
                setBtnClickable(info.price > 0)
            } else {
                setBtnClickable(true)
            }
            if (BuildConfigUtils.isFlavorQazLive()) {
                startPay()
            }
        }

        /**
         * Empty text disables the button only while the custom item is selected. Any other text or
         * selection, including none, enables it.
         */
        override fun afterTextChanged(s: CharSequence) {
            if (TextUtils.isEmpty(s) && mPayInfo?.type == PayInfoType.CUSTOM) {
                setBtnClickable(false)
            } else {
                setBtnClickable(true)
            }
        }
    }

    private inner class PayWayClickListener : PayWayView.Listener {
        /**
         * Forwards the chosen pay way; in QAZ, startPay replaces it with Google Pay.
         */
        override fun onPayWayClick(payWay: PayWayItem) {
            buyDiamonPayHolder.onPayWayChange(payWay)
        }
    }

    companion object {
        const val TAG = "LiveBuyActivityKt"
    }
}
