/*
 * Bottom-sheet dialog for buying diamonds: it loads price options and a buy rule through the order
 * view model, lets the user pick a preset or custom amount and a pay way, and hands the purchase
 * to BuyDiamonPayHolder. A buy tap disables the button and asks the charge-limit view model first;
 * only that request's success observer calls realPay with the selected item, while errors and pay
 * results re-enable the button. The selection in mPayInfo and the button state in btnClickable are
 * shared by the listeners, observers and EventBus handlers. EventBus subscriptions live from view
 * creation to view destruction and refresh diamonds, login-dependent data, the welfare banner, the
 * custom amount and dismissal. The dialog height starts from normalHeight and adds the banner
 * height plus any price rows beyond two.
 */
package com.dorbetia.live.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.activity.BuyDiamonPayHolder
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagConfigUpdateRsp
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.BuyToCustomEvent
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.isFlavorQazLive
import com.dorbetia.live.base.utils.isLogin
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.shadow
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.OutsideClickDialog
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.live.bean.buy.PayInfoType
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.live.databinding.DialogLiveBuyKtBinding
import com.dorbetia.live.extension.toGone
import com.dorbetia.live.extension.toInvisible
import com.dorbetia.live.extension.toVisible
import com.dorbetia.pay.PayResult
import com.dorbetia.pay.PayResultListener
import com.dorbetia.live.rechargewelfare.RechargeSaDataUtil
import com.dorbetia.live.rechargewelfare.RechargeWelfareDialog
import com.dorbetia.live.rechargewelfare.bean.DismissBuyDialogEvent
import com.dorbetia.live.utils.BuyBtnFloatUtil
import com.dorbetia.live.utils.ChargeLimitHelper
import com.dorbetia.live.utils.NumberUtils
import com.dorbetia.live.viewmodel.ChargeLimitViewModel
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.viewmodel.OrderModelKt
import com.dorbetia.live.viewmodel.RechargeWelfareViewModel
import com.dorbetia.live.widget.pay.PayInfoLayout
import com.dorbetia.live.widget.pay.PayWayViewHorizontal
import com.dorbetia.router.RouterHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The key listener routes the back key to buyDiamondsPayHolder.cancelTips instead of the dialog's
 * default back handling.
 */
class BuyDialogKt : BaseBottomDialogFragment(), DialogInterface.OnKeyListener {

    /**
     * mBinding comes from onViewBinding, so this cast is only valid between view creation and view
     * destruction.
     */
    private val binding get() = mBinding as DialogLiveBuyKtBinding
    private val liveViewModel by lazy { LiveViewModel() }
    /**
     * Lazy, and it calls requireContext, so its first access must happen while the fragment is
     * attached; onViewCreated and observe both touch it.
     */
    private val orderViewModel by lazy {
        OrderModelKt().apply { uiDelegate = UiDelegateImpl(requireContext()) }
    }
    private val chargeLimitViewModel: ChargeLimitViewModel by lazy {
        ViewModelProvider(this).get(
            ChargeLimitViewModel::class.java
        )
    }
    private val rechargeViewModel by lazy { ViewModelProvider(this).get(RechargeWelfareViewModel::class.java) }
    /**
     * Mirrors the buy button's enabled state; startPay checks it so repeated taps do nothing while
     * a charge-limit request or payment is pending.
     */
    private var btnClickable = true
    /**
     * Assigned in onViewCreated; the outside-click, back-key and toolbar handlers and
     * onDestroyView all read it, so none of them may run before that point.
     */
    private lateinit var buyDiamondsPayHolder: BuyDiamonPayHolder
    private var btnUtil: BuyBtnFloatUtil? = null
    /**
     * Creation time in milliseconds, compared with DismissBuyDialogEvent.ts so that only dialogs
     * created before the event are dismissed.
     */
    private var dialogCreateTs = 0L
    /**
     * Preset amount taken from the "amount" argument and passed to the price layout in
     * bindListener.
     */
    private var initAmount = 0
    /**
     * Current price selection; while it is null, a charge-limit success only re-enables the
     * button.
     */
    internal var mPayInfo: PayInfoItem? = null

    /**
     * The banner adds height only while clFirstBuy is visible; its height value is fixed in
     * initView.
     */
    private fun getFirstBuyHeight(): Int {
        return if (binding.clFirstBuy.isVisible) {
            binding.clFirstBuy.layoutParams.height
        } else {
            0
        }
    }

    // 价格项（含自定义项）超出两行时需要增加的高度
    private fun getExtraLineHeight(): Int {
        val list = orderViewModel.payInfoLiveData.value ?: return 0
        // The +1 counts the custom item appended in observe; for example, 6 items with spanCount 3
        // give 7 / 3 = 2 plus 1 for the remainder, so 3 lines.
        val lineCount = (list.size + 1) / binding.paytInfoLayout.spanCount +
                if ((list.size + 1) % binding.paytInfoLayout.spanCount > 0) 1 else 0
        // Each line beyond two adds 64dp, so 3 lines add 64dp; a single line gives -64dp and
        // shrinks the dialog.
        return (64.dp2px() * (lineCount - 2))
    }

    private var from = ""

    /**
     * 正常情况下的弹窗高度
     */
    private var normalHeight = (if (BuildConfigUtils.isFlavorQazLive()) 356 else 416).dp2px()

    override fun dialogHeight(): Int {
        return normalHeight
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogLiveBuyKtBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogCreateTs = System.currentTimeMillis()
        // Missing arguments fall back to an empty Bundle, giving "" for from and 0 for amount.
        from = (arguments ?: Bundle()).getString("from", "")
        initAmount = (arguments ?: Bundle()).getInt("amount", 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so subscriber methods only run while the
        // binding exists.
        EventBus.getDefault().register(this)
        if (isLogin()) {
            liveViewModel.accountStatus()
            orderViewModel.getPayInfo()
        } else {
            // Logged-out users get the login check after 500 ms instead of a data load;
            // onUserInfoUpdateEvent loads the data once login changes.
            postDelayed({ LiveCheckLoginUtils.checkLogin(context, "充值弹窗#展示") }, 500L)
        }
        rechargeViewModel.checkRechargeRewardConfig()
        // Both pay callbacks only re-enable the buy button; any exception thrown while doing so is
        // printed and swallowed.
        buyDiamondsPayHolder = BuyDiamonPayHolder(
            requireActivity(),
            this,
            binding.payWayView.payCallback,
            object : PayResultListener {
                override fun onResult(result: PayResult) {
                    try {
                        setBtnClickable(true)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                override fun onPayFail(payWay: PayWayItem) {
                    try {
                        setBtnClickable(true)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            },
            from
        )
        // The holder closes this dialog through this listener.
        buyDiamondsPayHolder.listener = (object : BuyDiamonPayHolder.Listener {
            override fun dismiss() {
                this@BuyDialogKt.dismiss()
            }
        })
        buyDiamondsPayHolder.onCreated()

    }

    override fun onDestroyView() {
        // Unregistering first stops event handlers from reaching the binding or the holder while
        // they are torn down.
        EventBus.getDefault().unregister(this)
        buyDiamondsPayHolder.onDestory()
        btnUtil?.clearFloatView()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = OutsideClickDialog(requireContext(), theme)
        // Touches outside the sheet call cancelTips instead of dismissing directly.
        dialog.setOnOutsideClickListener {
            buyDiamondsPayHolder.cancelTips()
            true
        }
        return dialog
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up of back is consumed; every other key, including the back key-down,
        // returns false and falls through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            buyDiamondsPayHolder.cancelTips()
            return true

        }
        return false
    }

    override fun initView() {
        binding.tvFirstBuy.typeface = TypeFaceHelper.getCurrentTitleTypeface()
        binding.clFirstBuy.toGone()
        // Keeps the banner at a 344:40 ratio of the screen width minus 16dp; for example, 1080px
        // with 16dp = 48px gives 1032 * 40 / 344 = 120px.
        binding.clFirstBuy.layoutParams.height = (getScreenWidth() - 16.dp2px()) * 40 / 344
        binding.toolbar.startIcon {
            buyDiamondsPayHolder.cancelTips()
        }
        setDiamonds(DataJavaModule.getUserInfo().diamonds)
        binding.toolbar.title(R.string.live_title_buy)
        binding.toolbar.endIconShowGone(false)
        binding.toolbar.endDescShowGone(LiveBridge.isLive())
        val payInfoData = SysProperties.payInfo.get()
        payInfoData?.let {
            val bannerUrl = it.bannerUrl
            // A remote URL replaces the banner image and hides the text; otherwise the local
            // drawable is shown with the text over it.
            if (bannerUrl.startsWith("http")) {
                binding.ivFirstBuy.loadImage(bannerUrl)
                binding.tvFirstBuy.toGone()
            } else {
                binding.ivFirstBuy.loadImage(R.drawable.ic_buy_top_banner)
                binding.tvFirstBuy.toVisible()
            }
            // The banner is shown only when payInfo.open is set; with no payInfo it stays hidden
            // from the toGone call above.
            if (it.open) {
                binding.clFirstBuy.toVisible()
                RechargeSaDataUtil.reportRechargeGiftPopEntranceShow("半屏充值弹窗")

            } else {
                binding.clFirstBuy.toGone()
            }
        }
        if (isFlavorQazLive()) {
            initViewsForQaz()
        }
        // Taps on the spacer are forwarded as an outside click, which ends in cancelTips.
        binding.space.setOnClickListener {
            (dialog as? OutsideClickDialog)?.performClick()
        }

        activity?.let {
            // Without an activity btnUtil stays null, and the next call is skipped.
            btnUtil = BuyBtnFloatUtil(it)
        }
        btnUtil?.setFloatView(binding.root, binding.layoutBuyBottom, binding.scrollView)
    }

    /**
     * The Qaz flavor hides the pay-way row and the bottom view, makes the buy button invisible but
     * still laid out, and shows the Google Pay row only when payInfo.google is set.
     */
    private fun initViewsForQaz() {
        binding.toolbar.endDescShowGone(false)
        binding.scrollView.setBackgroundColor(Color.WHITE)
        binding.llContent.getMarginLayoutParams().topMargin = 0
        binding.llPayWay.toGone()
        binding.tvDiamondsStr.toVisible()
        binding.btnBuyGift.toInvisible()
        binding.viewBottom.toGone()
        SysProperties.payInfo.get()?.run {
            if (google) {
                binding.llGooglePay.toVisible()
            }
        }
        binding.itemView.setBackgroundColor(Color.WHITE)
    }

    private fun startPay() {
        if (btnClickable) {
            if (BuildConfigUtils.isFlavorQazLive()) {
                // The Qaz flavor always forces Google Pay before the limit check.
                buyDiamondsPayHolder.onPayWayChange(PayWayItem(ISelectPayWay.PayWay.GOOGLE_PAY))
            }
            setBtnClickable(false)
            // The payment itself starts only in the chargeLimitLiveData observer.
            chargeLimitViewModel.reqChargeLimit()
        }
    }

    override fun bindListener() {
        binding.btnBuyGift.setOnClickListener {
            startPay()
        }

        binding.clFirstBuy.setOnClickListener {
            // The welfare dialog opens only after the login check passes, but the click is
            // reported either way.
            if (LiveCheckLoginUtils.checkLogin(context, "充值弹窗#点击充值福利")) {
                RechargeWelfareDialog.instance(type = 2)
                    .showAllowingStateLoss(requireActivity().supportFragmentManager, "RechargeWelfareDialog")
            }
            RechargeSaDataUtil.reportRechargeGiftPopEntranceClick("半屏充值弹窗")
        }

        binding.paytInfoLayout.listener = PayInfoLayoutListener()
        binding.paytInfoLayout.setAmount(initAmount)
        binding.payWayView.listener = PayWayClickListener()

        binding.toolbar.endDesc(getString(R.string.live2_question_feedback)) {
            RouterHolder.route("zvod://badamlive/Feedback?source=直播间充值弹窗")
        }
        binding.layoutBuyBottom.shadow(
            "#4DC5C1C7",
            "#FFFFFF",
            offsetX = 1.dp2px() * -1,
            offsetY = 5.dp2px(),
            direction = 2,
        )
        // Attaches the back-key handling in onKey to the dialog.
        dialog?.setOnKeyListener(this)
    }

    private inner class PayInfoLayoutListener : PayInfoLayout.Listener {
        override val payInfoItem: PayInfoItem?
            get() = mPayInfo

        override fun onItemClick(payInfo: PayInfoItem) {
            // Re-picking an item of the same type updates the selection and button without
            // notifying the holder.
            if (mPayInfo?.type == payInfo.type) {
                mPayInfo = payInfo
                setBtnClick(payInfo)
                return
            }
            // Switching to a custom item with no price yet disables the button before the holder
            // is notified.
            if (payInfo.type == PayInfoType.CUSTOM && mPayInfo != null && payInfo.price == 0) {
                setBtnClickable(false)
            }
            mPayInfo = payInfo
            buyDiamondsPayHolder.onPayInfoChange(payInfo)
            setBtnClick(payInfo)
        }

        /**
         * A custom item enables the button only when its price is positive; in the Qaz flavor,
         * selecting an item starts the purchase at once.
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

        override fun afterTextChanged(s: CharSequence) {
            // Empty text disables the button only while a custom item is selected; any other case
            // enables it.
            if (TextUtils.isEmpty(s) && mPayInfo?.type == PayInfoType.CUSTOM) {
                setBtnClickable(false)
            } else {
                setBtnClickable(true)
            }
        }

        override fun onEditNext(): Boolean {
            return true
        }

    }

    private inner class PayWayClickListener : PayWayViewHorizontal.Listener {
        override fun onPayWayClick(item: PayWayItem) {
            buyDiamondsPayHolder.onPayWayChange(item)
        }
    }

    override fun observe() {
        liveViewModel.accountStatusLiveData.observe(this) {

        }
        // Outside the Qaz flavor, a custom item is appended to every new list, which
        // getExtraLineHeight counts as its +1. Each list also triggers a fresh buy-rule request.
        orderViewModel.payInfoLiveData.observe(this) {
            val list = it.toMutableList()
            if (!BuildConfigUtils.isFlavorQazLive()) {
                list.add(PayInfoItem(PayInfoType.CUSTOM))
            }
            updateDialogHeight()
            binding.paytInfoLayout.setPayInfos(list, true)
            fetchCustomBuyInfo()
        }

        orderViewModel.diamondRuleLiveData.observe(this) {
            binding.paytInfoLayout.setDiamondRule(it)
            buyDiamondsPayHolder.setDiamondRule(it)
        }
        chargeLimitViewModel.chargeLimitLiveData.observe(this) {
            // A passed charge limit pays with the current selection; with no selection the button
            // is simply re-enabled.
            mPayInfo?.let { payItem -> buyDiamondsPayHolder.realPay(payItem) } ?: setBtnClickable(true)
        }


        chargeLimitViewModel.chargeLimitLiveData.errorLiveData.observe(this) {
            setBtnClickable(true)
            // Only server errors open the charge-limit notice, using the server's code and
            // message; other errors just re-enable the button.
            if (it is ServerException) {
                context?.let { ctx ->
                    ChargeLimitHelper.open(
                        ctx,
                        it.code,
                        it.msg
                    )
                }
            }
        }
    }

    /**
     * New height is normalHeight plus the banner height plus the extra price rows; the log line
     * computes the same sum again.
     */
    private fun updateDialogHeight() {
        changeDialogHeight(normalHeight +
                getFirstBuyHeight() +
                getExtraLineHeight()
        )
        LogManager.d(
            TAG,
            "updateDialogHeight: ${normalHeight + getFirstBuyHeight() + getExtraLineHeight()}"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: DiamondsUpdateEvent) {
        // Refreshes the shown balance from the cached user info and re-queries the account status.
        setDiamonds(DataJavaModule.getUserInfo().diamonds)
        liveViewModel.accountStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // Only login changes matter; reloading happens when the user is now logged in.
        if (event.isLoginChange) {
            if (isLogin()) {
                liveViewModel.accountStatus()
                orderViewModel.getPayInfo()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeConfigUpdateEvent(event: RechargeRewardBagConfigUpdateRsp){
        // Banner visibility follows the reward config, and the height is recomputed because the
        // banner height counts only when it is visible.
        binding.clFirstBuy.visibility = if (event.hasConfig) View.VISIBLE else View.GONE
        updateDialogHeight()
    }

    companion object {
        const val TAG = "BuyDialogKt"

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyToCustomEvent(event: BuyToCustomEvent) {
        // Passes the event's amount to the price layout with the extra true flag that the initial
        // call in bindListener omits.
        binding.paytInfoLayout.setAmount(event.amount, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissBuyDialogEvent(event: DismissBuyDialogEvent) {
        // Dialogs created at or after the event's timestamp stay open.
        if (dialogCreateTs < event.ts) {
            dismissAllowingStateLoss()
        }
    }

    private fun fetchCustomBuyInfo() {
        orderViewModel.buyDiamondRule()
    }

    private fun setDiamonds(diamonds: Int) {
        binding.tvDiamonds.text = NumberUtils.fmtDiamonds(diamonds)
    }

    private fun setBtnClickable(clickable: Boolean) {
        val btn = binding.btnBuyGift ?: return
        // The flag changes at once so startPay sees it immediately, while isEnabled is updated in
        // a posted task.
        btnClickable = clickable
        post {
            btn.isEnabled = clickable
        }
    }


    /**
     * Replaces the arguments with a new Bundle holding only "from", which onCreate reads, so it
     * must be called before the dialog is created.
     */
    fun from(from: String): BuyDialogKt {
        arguments = Bundle().apply {
            putString("from", from)
        }
        return this
    }

    /**
     * Replaces the arguments with a new Bundle holding only "amount", which onCreate reads into
     * initAmount.
     */
    fun amount(amount: Int): BuyDialogKt {
        arguments = Bundle().apply {
            putInt(
                "amount", amount
            )
        }
        return this
    }

}
