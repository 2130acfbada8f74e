/*
 * Shows a bottom-sheet dialog for buying diamonds: it lists price items in a grid, lets the user
 * pick a price and a pay way, and starts payment through BuyDiamonPayHolder. When the user is
 * logged in, onViewCreated requests the account status and the price list. The price list arrives
 * through payInfoLiveData, and its observer appends a custom-amount item, resizes the dialog and
 * then requests the diamond rule. A buy tap first checks the recharge policy and then calls
 * startPay, which locks the button and asks ChargeLimitViewModel for a limit check; only a
 * successful check hands the selected item to realPay. The btnClickable lock is set in startPay
 * and released by the limit error, a missing selection, or the pay holder's result and failure
 * callbacks.
 */
package com.dorbetia.pay.widget.dialog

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
import androidx.live.lifecycle.DefaultObserver
import androidx.viewbinding.ViewBinding
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagConfigUpdateRsp
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.utils.fen2yuan
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.shadow
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.OutsideClickDialog
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.bean.buy.DiamondRule
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.live.bean.buy.PayInfoType
import com.dorbetia.pay.IPayService
import com.dorbetia.pay.PayResult
import com.dorbetia.pay.PayResultListener
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.pay.event.BuyToCustomEvent
import com.dorbetia.pay.impl.databinding.DialogLiveBuyKtBinding
import com.dorbetia.pay.recharge.RechargeManager
import com.dorbetia.pay.rechargewelfare.RechargeSaDataUtil
import com.dorbetia.pay.rechargewelfare.RechargeWelfareViewModel
import com.dorbetia.pay.rechargewelfare.bean.DismissBuyDialogEvent
import com.dorbetia.pay.utils.BuyBtnFloatUtil
import com.dorbetia.pay.utils.BuyDiamonPayHolder
import com.dorbetia.pay.utils.ChargeLimitHelper
import com.dorbetia.pay.utils.NumberUtils
import com.dorbetia.pay.viewmodel.ChargeLimitViewModel
import com.dorbetia.pay.viewmodel.OrderModelKt
import com.dorbetia.pay.viewmodel.RoomAccountViewModel
import com.dorbetia.pay.widget.pay.PayInfoLayout
import com.dorbetia.pay.widget.pay.PayWayViewHorizontal
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toInvisible
import com.dorbetia.sawa.base.extension.toVisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements DialogInterface.OnKeyListener so that bindListener can register the fragment itself
 * as the dialog's key listener.
 */
class BuyDialogKt : BaseBottomDialogFragment(), DialogInterface.OnKeyListener {

    companion object {
        const val TAG = "BuyDialogKt"

        /**
         * A negative amount, which is the default, leaves the "amount" key out, so onCreate reads
         * 0. For example, create(from = "room") gives initAmount 0, while create(50, "room") gives
         * 50.
         */
        fun create(amount: Int = -1, from: String): BuyDialogKt {
            val dialog = BuyDialogKt()
            val args = Bundle()
            args.putString("from", from)
            if (amount >= 0) {
                args.putInt("amount", amount)
            }
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * 创建时的ts，用于校验同一次是否刚充过值
     */
    private var dialogCreateTs: Long = 0

    /**
     * Constructed directly rather than through ViewModelProvider, so each fragment instance gets
     * its own copy.
     */
    private val liveViewModel: RoomAccountViewModel by lazy { RoomAccountViewModel() }
    /**
     * The lazy initializer calls requireContext, so the first access must happen while the
     * fragment is attached; onViewCreated is the first caller.
     */
    private val orderViewModel by lazy { OrderModelKt().apply { uiDelegate = UiDelegateImpl(requireContext()) } }
    /**
     * Scoped to this fragment through ViewModelProvider, as is rechargeViewModel below.
     */
    private val chargeLimitViewModel: ChargeLimitViewModel by lazy { ViewModelProvider(this).get(ChargeLimitViewModel::class.java) }
    private val rechargeViewModel: RechargeWelfareViewModel by lazy { ViewModelProvider(this).get(RechargeWelfareViewModel::class.java) }

    /**
     * 悬浮按钮帮助类
     */
    private var btnUtil: BuyBtnFloatUtil? = null

    /**
     * 支付锁，用于防止多次点击支付
     */
    private var btnClickable = true

    /**
     * 统计数据用
     * 从哪里进入充值界面
     */
    private var from: String = ""

    /**
     * Read from the "amount" argument in onCreate and passed to paytInfoLayout.setAmount in
     * bindListener.
     */
    private var initAmount = 0

    /**
     * Assigned in onViewCreated. onCreateDialog, onKey, onDestroyView and the toolbar icon reach
     * it only through callbacks or later lifecycle steps, and any use before assignment would
     * throw.
     */
    private lateinit var buyDiamondsPayHolder: BuyDiamonPayHolder

    /**
     * 默认高度，如果首充入口开启，则对话框高度需要设置加上首充入口布局的高度
     */
    private var normalHeight = 459.getDp()
    /**
     * Returns the banner height that initView computes from the screen width, or 0 while the
     * banner is hidden, so the dialog shrinks back when the banner disappears.
     */
    private fun getFirstBuyHeight(): Int {
        return if (getBinding().clFirstBuy.isVisible) getBinding().clFirstBuy.layoutParams.height else 0
    }

    /**
     * 如果有额外行，扩展对话框高度
     */
    private fun getExtraLineHeight(): Int {
        // Returns 0 until the price list has loaded. The list here is the server list, without the
        // custom item that observe adds.
        val payInfos = orderViewModel.payInfoLiveData.value ?: return 0
        val count = payInfos.size + if (DevConstants.FLAVOR != Flavor.QazLive) 1 else 0
        val spanCount = getBinding().paytInfoLayout.spanCount
        // Rows needed for the price grid, rounded up, minus the two rows already covered by
        // normalHeight. The +1 allows for the custom item that observe appends outside QazLive. Example: 7 server
        // items and spanCount 3 give count 8, 3 rows, 1 extra row, so 64dp is added. Fewer than
        // two rows gives a negative value, which lowers the height below normalHeight.
        val row = count / spanCount + (if (count % spanCount > 0) 1 else 0) - 2
        return 64.getDp() * row
    }

    /**
     * 选定的支付类型
     */
    private var mPayInfo: PayInfoItem? = null

    /**
     * Unchecked cast of the base-class binding, which is the object that onViewBinding inflates.
     */
    private fun getBinding(): DialogLiveBuyKtBinding {
        return mBinding as DialogLiveBuyKtBinding
    }

    /**
     * Only the starting height; updateDialogHeight later adds banner and extra-row space through
     * changeDialogHeight.
     */
    override fun dialogHeight(): Int {
        return normalHeight
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return DialogLiveBuyKtBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Compared with DismissBuyDialogEvent.ts so that a broadcast close affects only dialogs
        // that were already open when it was sent.
        dialogCreateTs = System.currentTimeMillis()
        // Missing arguments fall back to an empty Bundle, which gives "" and 0.
        from = (arguments ?: Bundle()).getString("from", "")
        initAmount = (arguments ?: Bundle()).getInt("amount", 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this)
        // When logged out, the login check runs after 500 ms and nothing is loaded yet; loading
        // happens later in onUserInfoUpdateEvent, once a login change reports a logged-in user.
        if (AccountServiceWrapper.get().isLogin()) {
            liveViewModel.accountStatus()
            orderViewModel.getPayInfo()
        } else {
            postDelayed({
                LiveCheckLoginUtils.checkLogin(
                    context,
                    "充值弹窗#展示"
                )
            }, 500L)
        }
        rechargeViewModel.checkRechargeRewardConfig()

        // The pay holder receives the pay-way view's callback. Its result and failure callbacks
        // both release the buy-button lock, and any exception thrown while doing so is printed
        // instead of propagated.
        buyDiamondsPayHolder = BuyDiamonPayHolder(
            requireActivity(),
            this,
            getBinding().payWayView.payCallback,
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
            }, from
        )
        // Lets the pay holder close this dialog.
        buyDiamondsPayHolder.listener = object : BuyDiamonPayHolder.Listener {
            override fun dismiss() {
                this@BuyDialogKt.dismiss()
            }
        }
        // Called after the listener is set, so the holder has its dismiss hook in place from the
        // start.
        buyDiamondsPayHolder.onCreated()
    }

    override fun onDestroyView() {
        // Teardown mirrors onViewCreated: unregister from the event bus, release the pay holder,
        // then clear the floating button view.
        EventBus.getDefault().unregister(this)
        buyDiamondsPayHolder.onDestory()
        btnUtil?.clearFloatView()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Outside taps go to cancelTips, which is also where the back key and the toolbar start
        // icon lead.
        val dialog = OutsideClickDialog(requireContext(), theme)
        dialog.setOnOutsideClickListener {
            buyDiamondsPayHolder.cancelTips()
            true
        }
        return dialog
    }

    /**
     * Only ACTION_UP of the back key is consumed, so that cancelTips decides what happens; the
     * down event and all other keys return false and take the default path.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                buyDiamondsPayHolder.cancelTips()
                return true
            }
        }
        return false
    }


    override fun initView() {
        getBinding().apply {
            tvFirstBuy.typeface = TypeFaceHelper.getCurrentTitleTypeface()
            clFirstBuy.toGone()
            // Keeps a 344:40 aspect ratio across the screen width minus 16dp. For example, at a
            // width of 1080px and a density of 3, (1080 - 48) * 40 / 344 = 120px.
            clFirstBuy.layoutParams.height = (getScreenWidth() - 16.getDp()) * 40 / 344
            toolbar.startIcon {
                buyDiamondsPayHolder.cancelTips()
            }
            setDiamonds(DataJavaModule.getUserInfo().diamonds)
            toolbar.title(R.string.live_title_buy)
            toolbar.endIconShowGone(false)
            toolbar.endDescShowGone(true)

            // When the pay config is null, the banner keeps the gone state set above.
            val payInfo = SysProperties.payInfo.get()
            if (payInfo != null) {
                val bannerUrl = payInfo.bannerUrl
                // An http URL loads the remote banner and hides the title text; any other value
                // falls back to the bundled drawable, with the title shown over it.
                if (bannerUrl.startsWith("http")) {
                    // 运营配置的图片资源
                    ivFirstBuy.loadImage(bannerUrl)
                    tvFirstBuy.toGone()
                } else {
                    // 代码设置的默认图片资源
                    ivFirstBuy.loadImage(com.dorbetia.pay.impl.R.drawable.ic_buy_top_banner)
                    tvFirstBuy.toVisible()
                }
                if (payInfo.open) {
                    clFirstBuy.toVisible()
                    RechargeSaDataUtil.reportRechargeGiftPopEntranceShow("半屏充值弹窗")
                } else {
                    clFirstBuy.toGone()
                }
            }

            if (DevConstants.FLAVOR == Flavor.QazLive) {
                initViewsForQaz()
            }

            // Taps on the spacer area are treated like taps outside the dialog.
            space.setOnClickListener {
                (dialog as? OutsideClickDialog)?.performClick()
            }

            // The floating-button helper is created only while an activity is attached; otherwise
            // btnUtil stays null and the safe calls skip it.
            activity?.let { btnUtil = BuyBtnFloatUtil(it) }
            btnUtil?.setFloatView(root, layoutBuyBottom, scrollView)
        }
    }

    /**
     * Qazlive界面简化布局，设置页面默认选中google pay，用户无需选择支付方式，直接点击立即充值按钮即可
     */
    private fun initViewsForQaz() = getBinding().apply {
        // The Google Pay row is shown only when the pay config enables google.
        toolbar.endDescShowGone(false)
        scrollView.setBackgroundColor(Color.WHITE)
        // 移除间距
        llContent.getMarginLayoutParams().topMargin = 0
        llPayWay.toGone()
        tvDiamondsStr.toVisible()

        btnBuyGift.toInvisible()
        viewBottom.toGone()

        val payInfo = SysProperties.payInfo.get()
        if (payInfo != null && payInfo.google) {
            llGooglePay.toVisible()
        }

        itemView.setBackgroundColor(Color.WHITE)
    }

    override fun bindListener() {
        getBinding().apply {
            // With the policy box unchecked, the policy dialog opens first; its callback ticks the
            // box and then starts payment.
            btnBuyGift.setOnClickListener {
                if (rechargePolicyView.isChecked) {
                    startPay()
                } else {
                    RechargeManager.showRechargePolicyDialog(requireContext()) {
                        rechargePolicyView.isChecked = true
                        startPay()
                    }
                }
            }
            // The welfare dialog opens only when the login check passes, but the click is reported
            // either way.
            clFirstBuy.setOnClickListener {
                if (LiveCheckLoginUtils.checkLogin(context, "充值弹窗#点击充值福利")) {
                    ServiceProviders.getService(IPayService::class.java)
                        ?.showRechargeWelfareDialog(requireActivity().supportFragmentManager, type = 2)
                }
                RechargeSaDataUtil.reportRechargeGiftPopEntranceClick("半屏充值弹窗")
            }

            paytInfoLayout.listener = PayInfoLayoutListener()
            // Pre-fills the custom amount with the value passed to create, or 0.
            paytInfoLayout.setAmount(initAmount)

            payWayView.listener = PayWayClickListener()

            toolbar.endDesc(getString(R.string.live2_question_feedback)) {
                RouterHolder.route("zvod://badamlive/Feedback?source=直播间充值弹窗")
            }
            // 底部阴影
            layoutBuyBottom.shadow(
                color = "#4DC5C1C7",
                bgColor = "#FFFFFF",
                offsetX = -1.getDp(),
                offsetY = 5.getDp(),
                direction = 2
            )
            // Registers onKey so that back-key presses go through cancelTips.
            dialog?.setOnKeyListener(this@BuyDialogKt)
        }
    }

    override fun observe() {
        orderViewModel.payInfoLiveData.observe(
            this, DefaultObserver<List<PayInfoItem>> {
                // The custom item is always appended last, and only outside QazLive.
                val payInfos = it.toMutableList()
                if (DevConstants.FLAVOR != Flavor.QazLive) {
                    // Qaz界面不展示自定义选项
                    payInfos.add(PayInfoItem(PayInfoType.CUSTOM))
                }
                // The height is updated before the grid is filled; getExtraLineHeight reads the
                // raw server list and adds 1 for the custom item itself.
                updateDialogHeight()
                getBinding().paytInfoLayout.setPayInfos(payInfos, true)
                // Each new price list triggers a fresh diamond-rule request, whose result arrives
                // in the observer below.
                fetchCustomBuyInfo()
            }
        )

        orderViewModel.diamondRuleLiveData.observe(this, DefaultObserver<DiamondRule> {
            val paytInfoLayout = getBinding().paytInfoLayout
            paytInfoLayout.diamondRule = it
            buyDiamondsPayHolder.setDiamondRule(it)
        })

        // A passed limit check pays with the current selection; with nothing selected, the lock is
        // simply released.
        chargeLimitViewModel.chargeLimitLiveData.observe(this, DefaultObserver<Any> {
            mPayInfo?.let { payInfoItem ->
                buyDiamondsPayHolder.realPay(payInfoItem)
            } ?: setBtnClickable(true)
        })
        // Any error releases the lock, but only a ServerException opens the charge-limit notice
        // with its code and message.
        chargeLimitViewModel.chargeLimitLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            setBtnClickable(true)
            if (it is ServerException) {
                context?.let { context ->

                    ChargeLimitHelper.open(context, it.code, it.msg)
                }
            }
        })
    }

    /**
     * 更新对话框高度
     */
    private fun updateDialogHeight() {
        // Total height is the base height plus the banner height plus extra rows. For example, a
        // 120px banner and one extra row give normalHeight + 120 + 64dp.
        changeDialogHeight(normalHeight + getFirstBuyHeight() + getExtraLineHeight())
        L.d(TAG) {
            "updateDialogHeight: " + (normalHeight + getFirstBuyHeight() + getExtraLineHeight())
        }
    }

    /**
     * Refreshes the shown balance from the cached user info and re-queries the account status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: DiamondsUpdateEvent) {
        setDiamonds(DataJavaModule.getUserInfo().diamonds)
        liveViewModel.accountStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // Only a login change that ends logged in reloads the data that onViewCreated skipped.
        if (event.isLoginChange && AccountServiceWrapper.get().isLogin()) {
            liveViewModel.accountStatus()
            orderViewModel.getPayInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeConfigUpdateEvent(event: RechargeRewardBagConfigUpdateRsp) {
        // hasConfig decides whether the banner is visible; the height is recomputed because
        // getFirstBuyHeight depends on that visibility.
        getBinding().apply {
            clFirstBuy.isVisible = event.hasConfig
        }
        updateDialogHeight()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyToCustomEvent(event: BuyToCustomEvent) {
        getBinding().paytInfoLayout.setAmount(event.amount, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissBuyDialogEvent(event: DismissBuyDialogEvent) {
        // The comparison is strict, so a dialog created in the same millisecond as the event stays
        // open.
        if (dialogCreateTs < event.ts) {
            // 仅关闭事件发出前打开的充值弹窗
            dismissAllowingStateLoss()
        }
    }

    private fun fetchCustomBuyInfo() {
        orderViewModel.buyDiamondRule()
    }

    private fun setDiamonds(diamonds: Int) {
        getBinding().tvDiamonds.text = NumberUtils.fmtDiamonds(diamonds)
    }

    /**
     * The btnClickable lock drops repeated taps until a callback or the limit result releases it.
     * In QazLive, Google Pay is forced because the pay-way row is hidden.
     */
    private fun startPay() {
        if (btnClickable) {
            if (DevConstants.FLAVOR == Flavor.QazLive) {
                buyDiamondsPayHolder.onPayWayChange(PayWayItem(ISelectPayWay.PayWay.GOOGLE_PAY))
            }

            setBtnClickable(false)
            chargeLimitViewModel.reqChargeLimit()
        }
    }

    /**
     * The flag changes at once, while the button visuals are posted. The enabled label shows the
     * selected price passed through fen2yuan, or 0 when nothing is selected.
     */
    private fun setBtnClickable(clickable: Boolean) {
        val btn = getBinding().btnBuyGift ?: return
        btnClickable = clickable
        post {
            if (clickable) {
                btn.text =
                    String.format(
                        getString(R.string.live_buy_confirm_amount),
                        (mPayInfo?.price ?: 0).fen2yuan()
                    )
                btn.setBackgroundResource(com.dorbetia.pay.api.R.drawable.shape_734eff_corner_40dp)
                btn.setTextColor(Color.WHITE)
            } else {
                btn.setText(R.string.live_buy)
                btn.setBackgroundResource(com.dorbetia.pay.impl.R.drawable.shape_gray_half_circle)
                btn.setTextColor(Color.WHITE)
            }
        }
    }

    private inner class PayInfoLayoutListener : PayInfoLayout.Listener {
        override fun getPayInfoItem(): PayInfoItem? {
            return mPayInfo
        }

        override fun onItemClick(payInfo: PayInfoItem) {
            // Re-selecting an item of the same type only stores it and refreshes the button; the
            // pay holder is not told about the change.
            if (mPayInfo?.type == payInfo.type) {
                mPayInfo = payInfo
                setBtnClick(payInfo)
                return
            }

            // Switching from an earlier selection to a custom item with price 0 disables the
            // button; setBtnClick then applies the same rule.
            if (payInfo.type == PayInfoType.CUSTOM
                && mPayInfo != null
                && payInfo.price == 0
            ) {
                setBtnClickable(false)
            }
            mPayInfo = payInfo
            buyDiamondsPayHolder.onPayInfoChange(payInfo)
            setBtnClick(payInfo)
        }

        private fun setBtnClick(info: PayInfoItem) {
            // A custom item enables the button only for a price above 0; every other type always
            // enables it.
            if (info.type == PayInfoType.CUSTOM) {
                setBtnClickable(info.price > 0)
            } else {
                setBtnClickable(true)
            }
            // In QazLive the buy button is invisible, so picking an item starts payment directly,
            // subject to the same lock.
            if (DevConstants.FLAVOR == Flavor.QazLive) {
                // 如果是QazLive的商品选择，则点击Item直接发起支付
                startPay()
            }
        }

        override fun afterTextChanged(s: CharSequence) {
            // Empty text disables the button only while the custom item is selected; any other
            // case enables it, even when a non-custom item is selected.
            if (TextUtils.isEmpty(s) && (mPayInfo?.type == PayInfoType.CUSTOM)) {
                setBtnClickable(false)
            } else {
                setBtnClickable(true)
            }
        }

        override fun onEditNext(): Boolean {
            // Always returns true.
            return true
        }
    }

    private inner class PayWayClickListener : PayWayViewHorizontal.Listener {
        /**
         * The chosen pay way goes straight to the pay holder; this dialog stores no pay-way state
         * of its own.
         */
        override fun onPayWayClick(item: PayWayItem) {
            buyDiamondsPayHolder.onPayWayChange(item)
        }
    }
}
