/*
 * Runs the purchase screen for a noble tier, paid either with the user's diamond balance or
 * through a third-party pay channel. onCreate reads the tier (as JSON) and an optional room id
 * from the intent, starts the pay SDK, fills the views, wires the clicks and registers the
 * LiveData observers, so all later work is event driven. The buy button asks for policy consent,
 * then startPay either buys with diamonds or requests a charge limit. A successful limit leads to
 * an order, which goes to paySdk.sdkPay. The chosen pay way lives only in the isSelected flags of
 * the three pay layouts, which onPayWaySelect keeps exclusive and startPay reads back.
 */
package com.dorbetia.honour.noble.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver

import com.abc.def.ghi.ISelectPayWay
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.base.widget.CenterAlignImageSpan
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.honour.databinding.ActivityNobilityBuyBinding
import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.dorbetia.honour.noble.event.BuyNobleEvent
import com.dorbetia.honour.noble.viewmodel.NobleViewModel
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.audit.AuditPunishDiamondType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.drawable.LiveDrawable
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.fen2yuan
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.pay.IPayService
import com.dorbetia.pay.PayCustomCallback
import com.dorbetia.pay.PayResultListener
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.pay.utils.ChargeLimitHelper
import com.dorbetia.pay.utils.PayHelper
import com.dorbetia.pay.viewmodel.ChargeLimitViewModel
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ResourceUtils

import io.reactivex.Observable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 贵族购买页
 */
class NobleBuyActivity : RTLSupportActivity() {
    /**
     * Obtained through ViewModelProvider, so the instance is kept across configuration changes;
     * lazy means it is first built when observe() or startPay() touches it.
     */
    private val nobleViewModel by lazy {
        ViewModelProvider(this).get(NobleViewModel::class.java).with<NobleViewModel>(this, UiDelegateImpl(this))
    }
    private val chargeLimitViewModel by lazy {
        ViewModelProvider(this).get(ChargeLimitViewModel::class.java)
    }
    /**
     * Built directly rather than through ViewModelProvider, so it is a plain instance owned by
     * this activity and recreated with it.
     */
    private val sysViewModel: SysViewModel by lazy {
        SysViewModel()
    }
    /**
     * Assigned in onCreate only when the KEY_INFO extra is present; initViews and observe read it
     * right away, so callers must start this screen through getIntent, or the first read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nobleInfo: NobleInfoItem
    /**
     * Zero (the default when the extra is missing) selects the home-page source texts in
     * initViews; a positive value is treated as a live room.
     */
    private var roomId: Int = 0
    private val payHelper = PayHelper()

    private val paySdk by lazy {
        ServiceProviders.getService(IPayService::class.java)!!.createPaySdk(this)
    }

    /**
     * Order must match the [wechat, alipay] list in onPayWaySelect, whose indexOfFirst result
     * indexes this list; reordering either one sends the wrong pay way to the SDK.
     */
    private val payWays = arrayListOf(PayWayItem(ISelectPayWay.PayWay.WE_CHAT_PAY), PayWayItem(ISelectPayWay.PayWay.ALI_PAY))

    private val binding: ActivityNobilityBuyBinding by lazy {
        ActivityNobilityBuyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(R.string.live_noble_buy_title)
        intent?.apply {
            // Parsed with the plain gson, while getIntent wrote it with disableHtmlGson.
            getStringExtra(KEY_INFO)?.let { nobleInfo = gson.fromJson(it, NobleInfoItem::class.java) }
            roomId = getIntExtra(KEY_ROOM_ID, 0)
        }
        EventBus.getDefault().register(this)
        // The SDK must be initialised before initViews, because onPayWaySelect calls
        // paySdk.setPayWay.
        paySdk.init(true, NobleBuyPayCallback())
        paySdk.setPayWay(PayWayItem(ISelectPayWay.PayWay.WE_CHAT_PAY))
        initViews()
        // bind() runs after initViews so the default pay way is already selected and priced when
        // clicks become possible.
        bind()
        observe()
        // A blank event forces one balance refresh now; later changes arrive through the EventBus
        // subscription registered above.
        onUserInfoUpdate(DiamondsUpdateEvent())
        sysViewModel.ts()
    }

    override fun onDestroy() {
        // Releases the pay SDK before the activity is torn down; the EventBus unregister pairs
        // with the register in onCreate.
        paySdk.onDestory()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun startPay() {
        // Diamond payment compares the cached local balance with the price, e.g. 500 diamonds
        // against a 600 price opens the not-enough dialog instead of calling the server.
        if (binding.layoutPayDiamond.isSelected) {
            val userInfo = DataJavaModule.getUserInfo()
            if (userInfo.diamonds >= nobleInfo.payInfo.payDiamonds) {
                // 钻石支付
                nobleViewModel.buyByDiamonds(nobleInfo.payInfo.id, roomId, nobleInfo.payInfo.payDiamonds)
            } else {
               onDiamondNoEnough()
            }
        } else {
            // No order is created here; createNobleOrder runs only when chargeLimitLiveData emits
            // a success and the chosen app is installed.
            chargeLimitViewModel.reqChargeLimit()
        }
    }

    private fun bind() {
        binding.btnBuy.setOnClickListener {
            // Purchase needs policy consent: when unchecked, accepting in the service's dialog
            // ticks the box and continues the same purchase, and if the service is absent nothing
            // happens.
            if (binding.rechargePolicyView.isChecked) {
                startPay()
            } else {
                val appUiService = ServiceProviders.getService(IAppUiService::class.java)
                appUiService?.showRechargePolicyDialog(this) {
                    binding.rechargePolicyView.isChecked = true
                    startPay()
                }
            }
        }

        binding.layoutPayWechat.setOnClickListener {
            onPayWaySelect(it)
        }

        binding.layoutPayAlipay.setOnClickListener {
            onPayWaySelect(it)
        }

        binding.layoutPayDiamond.setOnClickListener {
            onPayWaySelect(it)
        }

        // Promo tags on the pay rows appear only when the remote pay config has non-empty text;
        // the tag views are nullable bindings, so layouts without them are skipped.
        val payConfig = SysProperties.payInfo.get()
        if (payConfig != null) {
            if (payConfig.alipayText.isNotEmpty()) {
                binding.tvAlipayTag?.toVisible()
                binding.tvAlipayTag?.text = payConfig.alipayText
                binding.tvAlipayTag?.setTextColor(payConfig.tagColor.toColorOrWhite())
                binding.tvAlipayTag?.background = LiveDrawable.drawable {
                    this.radius = 7
                    this.radiusType = 0
                    this.colors = intArrayOf(payConfig.tagBgColor.toColorOrWhite())
                }
            }
            if (payConfig.wechatText.isNotEmpty()) {
                binding.tvWechatTag?.toVisible()
                binding.tvWechatTag?.text = payConfig.wechatText
                binding.tvWechatTag?.setTextColor(payConfig.tagColor.toColorOrWhite())
                binding.tvWechatTag?.background = LiveDrawable.drawable {
                    this.radius = 7
                    this.radiusType = 0
                    this.colors = intArrayOf(payConfig.tagBgColor.toColorOrWhite())
                }
            }
        }
    }

    private fun onDiamondNoEnough() {
        MaterialDialog.Builder(this)
                .title(getString(R.string.live_detail_balance_not_enough_title))
                .content(getString(R.string.live_detail_balance_not_enough_content))
                .negativeText(getString(R.string.live_detail_balance_not_enough_negative))
                .negativeColor(Color.parseColor("#7a7a7a"))
                .positiveText(getString(R.string.live_detail_balance_not_enough_positive))
                .positiveColor(Color.parseColor("#4C61FF"))
                .onPositive { dialog, which ->
                    val service = ServiceProviders.getService(IAppUiService::class.java)
                    // Opens the diamond store as a dialog over this screen; the balance text
                    // refreshes later via DiamondsUpdateEvent.
                    service?.showBuyDiamondPage(this, from = "钻石不足", isDialog = true)
                }
                .typeface(TypeFaceHelper.getCurrentTypeface(), TypeFaceHelper.getCurrentTypeface())
                .show()
    }

    private fun observe() {
        // One analytics record shared by every observer below; each sets RESULT before tracking,
        // so it holds only the latest outcome.
        val saData = SaData().putString(SaCol.TYPE, nobleInfo.level.toString())

        nobleViewModel.orderLiveData.observe(this, DefaultObserver {
            // Each created order is handed straight to the pay SDK; the listener gets the order,
            // this activity and the shared analytics record.
            paySdk.sdkPay(it, NobleBuyResultListener(it, this, saData))
        })

        // 创建贵族订单失败
        nobleViewModel.orderLiveData.errorLiveData.observe(this, DefaultObserver {
           // Server errors record their numeric code and go to the audit handler; any other
           // failure is tracked as "other".
           if (it is ServerException) {
               saData.putString(SaCol.RESULT, it.code.toString())
               AuditPunishUtil.diamond(it, AuditPunishDiamondType.NOBLE)
           } else {
               saData.putString(SaCol.RESULT, "other")
           }
            SaUtils.track(SaPage.PayVipClick, saData)
        })

        // 钻石支付事件
        nobleViewModel.diamondPayLiveData.observe(this, DefaultObserver {
            // Prefers the balance returned by the server; otherwise subtracts oriDiamonds from the
            // cached balance, clamped at zero, e.g. 300 cached minus 500 gives 0, not -200.
            DataJavaModule.updateDiamonds(it.accountInfo?.diamonds ?: (DataJavaModule.getUserInfo().diamonds - it.oriDiamonds).coerceAtLeast(0))
            // Announces the purchase to other screens before this one closes with RESULT_OK.
            EventBus.getDefault().post(BuyNobleEvent(nobleInfo.payInfo.id, roomId, 1, nobleInfo))

            // 埋点
            saData.putString(SaCol.RESULT, "success")
            SaUtils.track(SaPage.PayVipClick, saData)
            setResult(Activity.RESULT_OK)
            finish()
        })

        nobleViewModel.diamondPayLiveData.errorLiveData.observe(this, DefaultObserver {
            if (it is ServerException) {
                // The failure toast is skipped for codes AuditPunishUtil.isAudit accepts; the code
                // is still passed to the audit handler and ChargeLimitHelper.
                if (!AuditPunishUtil.isAudit(it.code)) {
                    Toasty.showShort(R.string.diamonds_pay_failure)
                }
                saData.putString(SaCol.RESULT, it.code.toString())
                AuditPunishUtil.diamond(it, AuditPunishDiamondType.NOBLE)
                ChargeLimitHelper.open(this, it.code, it.msg)
            } else {
                Toasty.showShort(R.string.diamonds_pay_failure)
                saData.putString(SaCol.RESULT, "other")
            }
            SaUtils.track(SaPage.PayVipClick, saData)
        })

        chargeLimitViewModel.chargeLimitLiveData.observe(this, DefaultObserver {
            // A passed charge limit still needs the selected app installed before an order is
            // created; otherwise checkPayWay has already shown a tip.
            if (checkPayWay()) {
                createNobleOrder()
            }
        })

        chargeLimitViewModel.chargeLimitLiveData.errorLiveData.observe(this, DefaultObserver {
            if (it is ServerException) {
                // Only server errors reach ChargeLimitHelper; other failures of the limit request
                // end the flow with no feedback.
                ChargeLimitHelper.open(context, it.code, it.msg)
            }
        })
    }

    private fun initViews() {

        //初始化基础画像信息
        DataJavaModule.getUserInfo().apply {
            binding.tvName.text = nickname
            binding.ivAvatar.loadImageCircle(QiniuUtils.getVersionUrl(icon, QiniuUtils.SQUARE_200))
            // Chinese uses a separate balance format string from every other language; the same
            // choice is repeated in onUserInfoUpdate.
            val res = if (MultiLanguage.getLanguage() == Language.ZH){ //zh语言
                R.string.diamonds_pay_balance_ltr
            }else{
                R.string.diamonds_pay_balance
            }
            binding.tvDiamondCount.text = getString(res, getDiamondStr(diamonds))
        }

        //贵族信息
        binding.ivNobility.loadImage(QiniuUtils.getVersionUrl(nobleInfo.icon, QiniuUtils.WIDTH_100))

        if(roomId > 0){ //房间
            val room = LiveRoomManager.room

            //判断如果是用户自己的直播间, 则隐藏贵族直播间来源
            if (roomId == LiveRoomManager.roomId && LiveRoomManager.myId == room?.streamer?.accountId) {
                binding.layoutFrom.visibility = View.GONE
            } else {
                binding.layoutFrom.visibility = View.VISIBLE
                if (room != null) {
                    binding.tvFromName.text = getString(R.string.live_noble_buy_xx_room, room.streamer.nickname)
                    binding.tvFromDesc.text = getString(R.string.live_noble_buy_from_desc_room)
                }
            }
        }else{ //首页
            // Without a room the source texts name the app itself instead of a streamer.
            binding.tvFromName.text = getString(R.string.live_noble_buy_from_badamlive, getString(R.string.badamlive_bl))
            binding.tvFromDesc.text = getString(R.string.live_noble_buy_from_desc_badamlive, getString(R.string.badamlive_b_l))
        }

        // In the QazLive flavor the third-party rows are hidden and diamonds are preselected;
        // other flavors start on WeChat.
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            binding.layoutPayAlipay.toGone()
            binding.layoutPayWechat.toGone()
            onPayWaySelect(binding.layoutPayDiamond)
        } else {
            onPayWaySelect(binding.layoutPayWechat)
        }
        // tips
        val dp12 = 12.dp
        // An ImageSpan draws with the drawable's bounds, so they are set to a 12dp square first.
        val drawable = ResourceUtils.getDrawable(com.dorbetia.honour.R.drawable.ic_live_noble_buy_tips_0).apply {
            setBounds(0, 0, dp12, dp12)
        }
        // The three-character prefix is a placeholder: the span covers its first two characters,
        // leaving the space as a gap before the tip text.
        val tip0 = SpannableStringBuilder(getString(R.string.live_noble_buy_tips_0)).insert(0, "@@ ")
        val tagSpan = CenterAlignImageSpan(drawable)
        tip0.setSpan(tagSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTips0.text = tip0
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: DiamondsUpdateEvent) {
        val userInfo = DataJavaModule.getUserInfo()
        // Logged-out users keep whatever balance text initViews set.
        if (!userInfo.isLogin) return
        val res = if (MultiLanguage.getLanguage() == Language.ZH){ //zh语言
            R.string.diamonds_pay_balance_ltr
        }else{
            R.string.diamonds_pay_balance
        }
        binding.tvDiamondCount.text = getString(res, getDiamondStr(userInfo.diamonds))
    }

    private fun getDiamondStr(diamond: Int): String {
        // Below 10000 the count is shown as is (9999 stays "9999"); otherwise it is divided by
        // 10000, rounded by MathUtils.getScaleRoundDown to scale 2 and suffixed with "w", e.g.
        // 12345 becomes 1.2345 before rounding.
        return if (diamond < 10000) {
            diamond.toString()
        } else {
            "${MathUtils.getScaleRoundDown(2, diamond / 10000.0)}w"
        }
    }

    private fun createNobleOrder() {
        nobleViewModel.createOrder(nobleInfo.payInfo.id, roomId)
    }

    private fun onPayWaySelect(v: View) {
        binding.run {
            // Clears all three rows first so exactly one stays selected; startPay and
            // updateCheckDrawable rely on these flags.
            listOf(layoutPayWechat, layoutPayAlipay, layoutPayDiamond).forEach {
                it.isSelected = false
            }
            v.isSelected = true
            updateCheckDrawable()
            when {
                v === layoutPayDiamond -> {
                    binding.ivDiamondIcon.visibility = View.VISIBLE
                    // Diamond mode shows the raw diamond price with the icon and does not change
                    // the SDK's pay way.
                    tvPayYuan.text = nobleInfo.payInfo.payDiamonds.toString()
                }
                else -> {
                    // Money modes show curPrice, which is kept in fen and converted to yuan for
                    // display.
                    tvPayYuan.text = getString(R.string.live_noble_buy_x_yuan, nobleInfo.payInfo.curPrice.fen2yuan())
                    binding.ivDiamondIcon.visibility = View.INVISIBLE
                    // With neither money row selected the index would be -1; clamping it to 0
                    // falls back to WeChat.
                    val index = listOf(layoutPayWechat,  layoutPayAlipay).indexOfFirst { it.isSelected }
                            .coerceAtLeast(0)
                    paySdk.setPayWay(payWays[index])
                }
            }
        }
    }

    private fun updateCheckDrawable() {
        binding.run {
            // Each checkbox image mirrors its row's isSelected flag, so this must run after the
            // flags change.
            cbDiamond.setImageResource(
                    if (layoutPayDiamond.isSelected) com.dorbetia.honour.R.drawable.ic_noble_buy_checked else com.dorbetia.honour.R.drawable.ic_noble_buy_check
            )
            cbWechat.setImageResource(
                    if (layoutPayWechat.isSelected) com.dorbetia.honour.R.drawable.ic_noble_buy_checked else com.dorbetia.honour.R.drawable.ic_noble_buy_check
            )
            cbAlipay.setImageResource(
                    if (layoutPayAlipay.isSelected) com.dorbetia.honour.R.drawable.ic_noble_buy_checked else com.dorbetia.honour.R.drawable.ic_noble_buy_check
            )
        }
    }

    private fun checkPayWay(): Boolean {
        // Only WeChat and Alipay need an installed app; any other pay type passes straight
        // through.
        when(paySdk.getPayWay().type) {
            ISelectPayWay.PayWay.WE_CHAT_PAY -> {
                if (!payHelper.isWeChatInstall()) {
                    payHelper.showNotInstallTip(context, getString(R.string.live_pay_need_install_wechat))
                    return false
                }
            }
            ISelectPayWay.PayWay.ALI_PAY -> {
                if (!payHelper.isAliPayInstall()) {
                    payHelper.showNotInstallTip(context, getString(R.string.live_pay_need_install_alipay))
                    return false
                }
            }
            else -> {

            }
        }
        return true
    }

    companion object {
        private const val KEY_INFO = "key_info"
        private const val KEY_ROOM_ID = "key_room_id"
        fun getIntent(context: Context, nobleInfo: NobleInfoItem, roomId: Int): Intent {
            // Rejects an item that is also an RxJava Observable before JSON serialisation is
            // attempted.
            if(nobleInfo is Observable<*>) throw RuntimeException("io.reactivex.Observable can not to json")
            return Intent(context, NobleBuyActivity::class.java)
                    .putExtra(KEY_INFO, disableHtmlGson.toJson(nobleInfo))
                    .putExtra(KEY_ROOM_ID, roomId)
        }
    }
}
