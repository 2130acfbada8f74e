/*
 * Runs the full-screen diamond purchase page: it shows the balance and a header banner, lists the
 * purchasable packages and the pay ways, and starts a payment from one confirm button. onCreate
 * reads the "from" and "amount" extras and registers for EventBus. When logged in it also requests
 * the account status and the package list. It then builds BuyDiamonPayHolder before initViews,
 * bind and observe, which all use it. A buy tap disables the button and asks chargeLimitViewModel
 * for a limit check; only that LiveData's success handler calls realPay with mPayInfo.
 * btnClickable is the shared lock that stops repeated taps until a pay result or an error clears
 * it.
 */
package com.dorbetia.pay.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver

import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagConfigUpdateRsp
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.fen2yuan
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.bean.buy.DiamondRule
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.live.bean.buy.PayInfoType
import com.dorbetia.pay.IPayService
import com.dorbetia.pay.PayResult
import com.dorbetia.pay.PayResultListener
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.pay.event.BuyToCustomEvent
import com.dorbetia.pay.impl.databinding.ActivityLiveBuyKtBinding
import com.dorbetia.pay.recharge.RechargeManager
import com.dorbetia.pay.rechargewelfare.RechargeSaDataUtil
import com.dorbetia.pay.rechargewelfare.RechargeWelfareViewModel
import com.dorbetia.pay.utils.BuyDiamonPayHolder
import com.dorbetia.pay.utils.ChargeLimitHelper
import com.dorbetia.pay.utils.NumberUtils
import com.dorbetia.pay.viewmodel.ChargeLimitViewModel
import com.dorbetia.pay.viewmodel.OrderModelKt
import com.dorbetia.pay.viewmodel.RoomAccountViewModel
import com.dorbetia.pay.widget.pay.PayInfoLayout
import com.dorbetia.pay.widget.pay.PayWayView
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.marginLayoutParams
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toInvisible
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.teledata.SaUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveBuyDiamondActivityKt : RTLSupportActivity() {
    /**
     * The package the user has selected; it stays null until the first pick. The button label and
     * the charge-limit success handler both read it.
     */
    private var mPayInfo: PayInfoItem? = null

    /**
     * Built directly rather than through ViewModelProvider, so this instance lives only as long as
     * this Activity object.
     */
    private val liveViewModel: RoomAccountViewModel by lazy { RoomAccountViewModel() }
    /**
     * Also built directly; the UiDelegateImpl on this context lets the model drive UI for the
     * page.
     */
    private val orderViewModel: OrderModelKt by lazy {
        OrderModelKt().apply {
            uiDelegate = UiDelegateImpl(getContext())
        }
    }
    private val chargeLimitViewModel: ChargeLimitViewModel by lazy {
        ViewModelProvider(this).get(ChargeLimitViewModel::class.java)
    }
    private val rechargeViewModel: RechargeWelfareViewModel by lazy {
        ViewModelProvider(this).get(RechargeWelfareViewModel::class.java)
    }
    /**
     * Preset amount from the launching intent, 0 when absent; bind hands it to
     * paytInfoLayout.setAmount.
     */
    private var amount = 0
    /**
     * Assigned in onCreate before any method that uses it runs; onDestroy needs it to be
     * initialised.
     */
    private lateinit var buyDiamonPayHolder: BuyDiamonPayHolder
    /**
     * False while a charge-limit check or payment is in flight, or while a custom entry has no
     * valid price; startPay ignores taps while it is false.
     */
    private var btnClickable = true
    private var from: String = ""
    private val binding by lazy {
        ActivityLiveBuyKtBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the window instead of resizing it when the soft keyboard opens, for example while
        // text is typed into the pay info layout.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(binding.root)
        this.setTitle(com.dorbetia.resource.R.string.live2_recharge_diamond)
        setStatusBarLightMode(false)
        from = intent?.getStringExtra("from") ?: ""
        amount = intent?.getIntExtra("amount", 0) ?: 0
        // Paired with unregister in onDestroy; the four @Subscribe handlers below only fire
        // between these calls.
        EventBus.getDefault().register(this)

        // A logged-out user gets only the login prompt; onUserInfoUpdateEvent loads the data
        // later, once login changes.
        if (AccountServiceWrapper.get().isLogin()) {
            liveViewModel.accountStatus()
            orderViewModel.getPayInfo()
        } else {
            LiveCheckLoginUtils.checkLogin(getContext(),"充值页面#展示")
        }

        rechargeViewModel.checkRechargeRewardConfig()

        // Both result callbacks re-enable the button, and they are the only unlock after a
        // successful limit check leads to realPay.
        buyDiamonPayHolder = BuyDiamonPayHolder(this, this, binding.payWayView.payCallback, object : PayResultListener {
            override fun onResult(result: PayResult) {
                setBtnClickable(true)
            }

            override fun onPayFail(payWay: PayWayItem) {
                setBtnClickable(true)
            }
        }, from)
        // Paired with onDestory in onDestroy.
        buyDiamonPayHolder.onCreated()
        initViews()
        bind()
        observe()

        //设置充值界面的状态栏透明
        setStatusBarColor(Color.TRANSPARENT)
    }

    private fun initViews() {
        // Keeps a 360:220 ratio to the screen width, e.g. 1080 px wide gives a 660 px header.
        binding.clHeader.layoutParams?.height =
            (getScreenWidth() * 220f / 360f).toInt()
        binding.clFirstBuy.toGone()
        //高度 = 16dp + ((screenWidth - 16dp) * 40 / 344)
        binding.clFirstBuy.layoutParams.height =
            (getScreenWidth() - 16.dp) * 40 / 344 + 16.dp

        setDiamonds(DataJavaModule.getUserInfo().diamonds)
        binding.llBuyFaqContainer.visibility = View.VISIBLE
        getZPNavigationBar()?.apply {
            darkMode()
            endDescColor(Color.parseColor("#B2FFFFFF"))
            endDesc(getString(com.dorbetia.resource.R.string.live2_question_feedback)) {
                RouterHolder.route("zvod://badamlive/Feedback?source=充值页")//跳转到反馈页面
            }
            endDescShowGone(true)
        }

        // With no pay config the entry stays gone, as set above. A banner URL starting with "http"
        // is loaded remotely and the text is hidden; otherwise the bundled drawable and the text
        // are shown.
        SysProperties.payInfo.get()?.let {
            if (it.bannerUrl.startsWith("http")) {
                binding.ivFirstBuy.loadImage(it.bannerUrl)
                binding.tvFirstBuy.toGone()
            } else {
                binding.ivFirstBuy.loadImage(com.dorbetia.pay.impl.R.drawable.ic_buy_top_banner)
                binding.tvFirstBuy.toVisible()
            }
            if (it.open) {
                binding.clFirstBuy.toVisible()
                RechargeSaDataUtil.reportRechargeGiftPopEntranceShow("全屏充值页面")
            } else {
                binding.clFirstBuy.toGone()
            }
        }

        if (DevConstants.FLAVOR == Flavor.QazLive) {
            initViewsWithQza()
        }
    }

    /**
     * QazLive layout: a white background and no pay-way picker, FAQ or bottom bar. The bottom bar
     * is made invisible, so it keeps its space. The Google Pay row is shown only when the config's
     * google flag is set.
     */
    private fun initViewsWithQza() {
        binding.llGooglePay.marginLayoutParams.topMargin = 0
        getZPNavigationBar()?.endDescShowGone(false)
        binding.scrollView.setBackgroundColor(Color.WHITE)
        binding.rootLayout.setBackgroundColor(Color.WHITE)

        SysProperties.payInfo.get()?.let {
            if (it.google) {
                binding.llGooglePay.toVisible()
            }
        }
        binding.layoutBottom.toInvisible()
        binding.tvPayWay.toGone()
        binding.paytInfoLayout.marginLayoutParams.topMargin = 8.dp
        binding.payWayView.toGone()
        binding.llBuyFaqContainer.toGone()
    }

    /**
     * Does no payment itself. It locks the button and requests the charge limit;
     * chargeLimitLiveData's observer continues the flow. QazLive forces Google Pay first because
     * its pay-way picker is hidden.
     */
    private fun startPay() {
        if (btnClickable) {
            if (DevConstants.FLAVOR == Flavor.QazLive) {
                buyDiamonPayHolder.onPayWayChange(PayWayItem(ISelectPayWay.PayWay.GOOGLE_PAY))
            }
            setBtnClickable(false)
            chargeLimitViewModel.reqChargeLimit()
        }
    }

    private fun bind() {
        binding.btnBuyGift.setOnClickListener {
            // An unchecked policy first shows the dialog; accepting it ticks the box and goes on
            // to the same startPay.
            if (binding.rechargePolicyView.isChecked) {
                // 已勾选充值协议,直接启动支付
                startPay()
            } else {
                // 未勾选充值协议,先显示充值协议弹窗
                RechargeManager.showRechargePolicyDialog(this) {
                    binding.rechargePolicyView.isChecked = true // 用户接受协议后，自动勾选该区域
                    startPay()
                }
            }
        }
        // The welfare dialog opens only when the login check passes, but the click is reported
        // either way.
        binding.clFirstBuy.setOnClickListener {
            if (LiveCheckLoginUtils.checkLogin(getContext(),"充值页面#点击充值福利")) {
                ServiceProviders.getService(IPayService::class.java)
                    ?.showRechargeWelfareDialog(supportFragmentManager, type = 2)
            }
            RechargeSaDataUtil.reportRechargeGiftPopEntranceClick("全屏充值页面")
        }
        binding.paytInfoLayout.listener = PayInfoLayoutListener()
        binding.paytInfoLayout.setAmount(amount)
        binding.payWayView.listener = PayWayClickListener()
        binding.llTopDetail.setOnClickListener {
            ServiceProviders.getService(IAppUiService::class.java)?.toLiveBuyDetailPage(this)
            SaUtils.track(SaPage.KinoCoinConsumeDetailClick)
        }
    }

    override fun onDestroy() {
        // Unregisters before tearing down the holder, so no event handler reaches a destroyed
        // holder.
        EventBus.getDefault().unregister(this)
        buyDiamonPayHolder.onDestory()
        super.onDestroy()
    }

    /**
     * Keeps mPayInfo and the button state in step with what the user picks or types in the pay
     * info layout.
     */
    private inner class PayInfoLayoutListener : PayInfoLayout.Listener {
        override fun getPayInfoItem(): PayInfoItem? {
            return mPayInfo
        }

        override fun onItemClick(payInfo: PayInfoItem) {
            // Re-selecting the same type only refreshes the stored item and the button; the holder
            // is not notified again.
            if (mPayInfo?.type == payInfo.type) {
                mPayInfo = payInfo
                setBtnClick(payInfo)
                return
            }
            // Switching to CUSTOM from another selection disables the button at once; setBtnClick
            // then enables it only for a positive price.
            if (payInfo.type == PayInfoType.CUSTOM && mPayInfo != null) {
                setBtnClickable(false)
            }
            mPayInfo = payInfo
            buyDiamonPayHolder.onPayInfoChange(payInfo)
            setBtnClick(payInfo)
        }

        private fun setBtnClick(info: PayInfoItem) {
            if (info.type == PayInfoType.CUSTOM) {
                // A custom entry with price 0 leaves the button disabled; fixed packages are
                // always payable.
                setBtnClickable(info.price > 0)
            } else {
                setBtnClickable(true)
            }
            // On QazLive every selection starts payment at once, if the button ended up enabled.
            if (DevConstants.FLAVOR == Flavor.QazLive) {
                startPay()
            }
        }

        override fun afterTextChanged(s: CharSequence) {
            // Empty text disables the button only while CUSTOM is selected; any other case enables
            // it.
            if (TextUtils.isEmpty(s) && mPayInfo?.type == PayInfoType.CUSTOM) {
                setBtnClickable(false)
                return
            }
            setBtnClickable(true)
        }
    }

    private inner class PayWayClickListener : PayWayView.Listener {
        override fun onPayWayClick(payWay: PayWayItem) {
            buyDiamonPayHolder.onPayWayChange(payWay)
        }
    }

    /**
     * The enabled label shows the selected price converted by fen2yuan, or 0 when nothing is
     * selected; disabled shows the generic buy text.
     */
    private fun setBtnClickable(clickable: Boolean) {
        btnClickable = clickable
        val view: TextView = binding.btnBuyGift
        if (clickable) {
            view.setBackgroundResource(com.dorbetia.pay.api.R.drawable.shape_734eff_corner_40dp)
            view.setTextColor(Color.WHITE)
            view.text = String.format(
                getString(com.dorbetia.resource.R.string.live_buy_confirm_amount),
                (mPayInfo?.price ?: 0).fen2yuan()
            )
        } else {
            view.setBackgroundResource(com.dorbetia.pay.impl.R.drawable.shape_gray_half_circle)
            view.setTextColor(Color.WHITE)
            view.setText(com.dorbetia.resource.R.string.live2_recharge_buy)
        }
    }

    fun observe() {
        // Assumes a non-null list. Outside QazLive a CUSTOM entry is appended last, then the
        // diamond rule is requested; it arrives in diamondRuleLiveData.
        orderViewModel.payInfoLiveData.observe(this, DefaultObserver<List<PayInfoItem>> { list ->
            val payInfos = list!!.toMutableList()
            if (DevConstants.FLAVOR != Flavor.QazLive) {
                payInfos.add(PayInfoItem(PayInfoType.CUSTOM))
            }
            binding.paytInfoLayout.setPayInfos(payInfos)
            fetchCustomBuyInfo()
        })

        // The layout and the holder both get the same rule, so displayed and paid custom amounts
        // use one rule.
        orderViewModel.diamondRuleLiveData.observe(this, DefaultObserver<DiamondRule> { rule ->
            binding.paytInfoLayout.setDiamondRule(rule!!)
            buyDiamonPayHolder.setDiamondRule(rule)
        })

        // If there is no selection, the button is unlocked and nothing is paid. Otherwise the
        // button stays locked until the PayResultListener fires.
        chargeLimitViewModel.chargeLimitLiveData.observe(this, DefaultObserver<Any> {
            val payInfo = mPayInfo ?: run {
                setBtnClickable(true)
                return@DefaultObserver
            }
            buyDiamonPayHolder.realPay(payInfo)
        })

        // Every failure unlocks the button. A ServerException is first offered to
        // ChargeLimitHelper with its code; only when the helper does not handle it is the message
        // toasted. Other errors stay silent.
        chargeLimitViewModel.chargeLimitLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> { e ->
            setBtnClickable(true)
            if (e is ServerException) {
                if (!ChargeLimitHelper.open(this@LiveBuyDiamondActivityKt, e.code, e.msg)) {
                    Toasty.showShort(e.msg)
                }
            }
        })
    }

    companion object {
        const val TAG = "LiveBuyActivityKt"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: DiamondsUpdateEvent) {
        // Reads the balance from DataJavaModule rather than from the event, then refreshes the
        // account status.
        setDiamonds(DataJavaModule.getUserInfo().diamonds)
        liveViewModel.accountStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // Reloads only on a login change that ended logged in, matching the loading that onCreate
        // does for logged-in users.
        if (event.isLoginChange && AccountServiceWrapper.get().isLogin()) {
            liveViewModel.accountStatus()
            orderViewModel.getPayInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeConfigUpdateEvent(event: RechargeRewardBagConfigUpdateRsp) {
        // Overrides the visibility chosen in initViews from the pay config's open flag.
        binding.clFirstBuy.visibility = if (event.hasConfig) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyToCustomEvent(event: BuyToCustomEvent) {
        // Pushes the event's amount into the layout; the true flag is passed through as given.
        binding.paytInfoLayout.setAmount(event.amount, true)
    }

    private fun fetchCustomBuyInfo() {
        orderViewModel.buyDiamondRule()
    }

    private fun setDiamonds(diamonds: Int) {
        binding.tvDiamonds2.text = NumberUtils.fmtDiamonds(diamonds)
    }
}
