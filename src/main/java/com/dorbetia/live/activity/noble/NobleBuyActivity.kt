/*
 * Runs the screen for buying a noble tier, paid either by WeChat Pay or Alipay through the pay SDK
 * or directly with diamonds. getIntent packs the tier as JSON plus a room id; onCreate unpacks
 * them, sets up the pay SDK, builds the views, wires the clicks and starts observing the view
 * models. The isSelected flags on the three payment layouts hold the chosen method. With diamonds,
 * the buy button calls buyByDiamonds. With cash, it runs charge-limit check, then app-install
 * check, then order creation, then SDK payment. Either successful path posts BuyNobleEvent,
 * records the result on a shared SaData, returns RESULT_OK and finishes.
 */
package com.dorbetia.live.activity.noble

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.abc.def.ghi.ISelectPayWay
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.honour.noble.bean.NobleDiamondPayResult
import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.dorbetia.honour.noble.bean.NobleOrder
import com.dorbetia.honour.noble.event.BuyNobleEvent
import com.dorbetia.honour.noble.viewmodel.NobleViewModel
import com.dorbetia.live.R
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.audit.AuditPunishDiamondType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.pay.OrderItem
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.drawable.LiveDrawable
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.base.widget.CenterAlignImageSpan
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.fen2yuan
import com.dorbetia.sawa.base.extension.getGson
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.isFlavorQazLive
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.notHtmlJson
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.ActivityNobilityBuyBinding
import com.dorbetia.live.extension.toGone
import com.dorbetia.live.extension.toVisible
import com.dorbetia.pay.PayCustomCallback
import com.dorbetia.pay.PayResult
import com.dorbetia.pay.PayResultListener
import com.dorbetia.pay.PaySdkKt
import com.dorbetia.live.utils.ChargeLimitHelper
import com.dorbetia.live.utils.PayHelper
import com.dorbetia.live.viewmodel.ChargeLimitViewModel
import com.dorbetia.live.widget.dialog.BuyDialogKt
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 购买贵族
 */
class NobleBuyActivity : RTLSupportActivity() {

    /**
     * Set only from the KEY_INFO extra in onCreate, and read by initViews, observe, the buy click
     * and onPayWaySelect, so the activity must be started with that extra (getIntent always adds
     * it).
     */
    private lateinit var nobleInfo: NobleInfoItem
    /**
     * Stays 0 when the extra is absent. A value above 0 means the purchase started from a room: it
     * changes the source label in initViews and is sent with the order and with BuyNobleEvent.
     */
    private var roomId: Int = 0

    /**
     * 支持的支付方式
     */
    private val payWays = arrayListOf(PayWayItem(ISelectPayWay.PayWay.WE_CHAT_PAY),
        PayWayItem(ISelectPayWay.PayWay.ALI_PAY))
    /**
     * Used only by checkPayWay, to check whether WeChat or Alipay is installed and to show a tip
     * if it is not.
     */
    private val payHelper = PayHelper()

    /**
     * Created on first use in onCreate's init call, and released in onDestroy through onDestory.
     */
    private val paySdk: PaySdkKt by lazy {
        PaySdkKt(this)
    }

    /**
     * The three layout getters below read through this binding on every access; their isSelected
     * state is the only record of the chosen payment method.
     */
    private val binding by lazy { ActivityNobilityBuyBinding.inflate(layoutInflater) }
    private val layout_pay_wechat: ConstraintLayout get() = binding.layoutPayWechat
    private val layout_pay_alipay: ConstraintLayout get() = binding.layoutPayAlipay
    private val layout_pay_diamond: ConstraintLayout get() = binding.layoutPayDiamond

    /**
     * Scoped to this activity through ViewModelProvider. Its orderLiveData and diamondPayLiveData,
     * with their error channels, drive the purchase results handled in observe.
     */
    private val nobleViewModel: NobleViewModel by lazy {
        ViewModelProvider(this).get(
            NobleViewModel::class.java)
            .with(this, UiDelegateImpl(this))
    }

    /**
     * Holds the charge-limit request made before any cash order. Its success or error is handled
     * at the end of observe.
     */
    private val chargeLimitViewModel: ChargeLimitViewModel by lazy {
        ViewModelProvider(this).get(ChargeLimitViewModel::class.java)
    }

    /**
     * Built directly rather than through ViewModelProvider; only its ts() call in onCreate uses
     * it.
     */
    private val sysViewModel: SysViewModel by lazy { SysViewModel() }

    /**
     * The extras are parsed first because initViews and observe both read nobleInfo right away.
     * WeChat is set as a provisional pay way, and initViews then picks the real default through
     * onPayWaySelect. The subscriber method is called once by hand so the balance shows before any
     * DiamondsUpdateEvent arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(R.string.live_noble_buy_title)

        // 参数
        intent?.apply {
            // If the extra is missing, nobleInfo stays uninitialized and its first read in
            // initViews throws.
            getStringExtra(KEY_INFO)?.let {
                // An anonymous TypeToken subclass supplies the full NobleInfoItem Type for Gson.
                nobleInfo = getGson().fromJson(it, object : TypeToken<NobleInfoItem>() {}.type)
            }
            roomId = getIntExtra(KEY_ROOM_ID, 0)
        }

        // Registering is required for onUserInfoUpdate to get DiamondsUpdateEvent; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this)
        paySdk.init(true, object : PayCustomCallback() {})
        paySdk.setPayWay(PayWayItem(ISelectPayWay.PayWay.WE_CHAT_PAY))
        initViews()
        bind()
        observe()
        onUserInfoUpdate(DiamondsUpdateEvent())
        sysViewModel.ts()
    }

    /**
     * The pay SDK is released before super.onDestroy, and the EventBus subscription is dropped
     * after it.
     */
    override fun onDestroy() {
        paySdk.onDestory()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 设置点击监听
     */
    private fun bind() {
        // The diamond path checks the locally cached balance before any request. For example, a
        // balance of 500 against payDiamonds 800 opens the not-enough dialog. The cash path does
        // not create an order here; it first asks for the charge limit, and the order is created
        // in the chargeLimitLiveData observer.
        binding.btnBuy.setOnClickListener {
            if (layout_pay_diamond.isSelected) {//钻石支付
                val diamonds = DataJavaModule.getUserInfo().diamonds
                if (diamonds >= nobleInfo.payInfo.payDiamonds) {
                    nobleViewModel.buyByDiamonds(nobleInfo.payInfo.id, roomId, nobleInfo.payInfo.payDiamonds)
                } else {
                    onDiamondNoEnough()
                }
            } else {
                chargeLimitViewModel.reqChargeLimit()
            }
        }
        layout_pay_wechat.setOnClickListener {
            onPayWaySelect(it)
        }
        layout_pay_alipay.setOnClickListener {
            onPayWaySelect(it)
        }
        layout_pay_diamond.setOnClickListener {
            onPayWaySelect(it)
        }
        // A tag is shown only when the server pay config exists and that tag's text is not empty.
        // Both tags take their text color and background from the same tagColor.
        SysProperties.payInfo.get()?.let { buyConfig ->
            if (buyConfig.alipayText.isNotEmpty()) {
                binding.tvAlipayTag.toVisible()
                binding.tvAlipayTag.text = buyConfig.alipayText
                binding.tvAlipayTag.setTextColor(Utils.parseColor(buyConfig.tagColor))
                binding.tvAlipayTag.background = LiveDrawable.drawable {
                    colors = intArrayOf(Utils.parseColor(buyConfig.tagColor))
                    radius = 10
                }
            }
            if (buyConfig.wechatText.isNotEmpty()) {
                binding.tvWechatTag.toVisible()
                binding.tvWechatTag.text = buyConfig.wechatText
                binding.tvWechatTag.setTextColor(Utils.parseColor(buyConfig.tagColor))
                binding.tvWechatTag.background = LiveDrawable.drawable {
                    colors = intArrayOf(Utils.parseColor(buyConfig.tagColor))
                    radius = 10
                }
            }
        }
    }

    /**
     * 钻石不足
     */
    private fun onDiamondNoEnough() {
        // The positive button opens the diamond purchase dialog; the negative button just closes
        // this dialog.
        MaterialDialog.Builder(this)
            .title(getString(R.string.live_detail_balance_not_enough_title))
            .content(getString(R.string.live_detail_balance_not_enough_content))
            .negativeText(getString(R.string.live_detail_balance_not_enough_negative))
            .negativeColor(Color.parseColor("#7a7a7a"))
            .positiveText(getString(R.string.live_detail_balance_not_enough_positive))
            .positiveColor(Color.parseColor("#4C61FF"))
            .onPositive { _, _ ->
                BuyDialogKt().from("钻石不足")
                    .showAllowingStateLoss(supportFragmentManager, "钻石不足")
            }
            .typeface(TypeFaceHelper.getCurrentTypeface(), TypeFaceHelper.getCurrentTypeface())
            .show()
    }

    /**
     * 监听订单状态
     */
    private fun observe() {
        // This one SaData is shared by every observer below. TYPE is the noble level, and each
        // outcome overwrites RESULT before tracking PayVipClick.
        val data = SaData()
        data.putString(SaCol.TYPE, nobleInfo.level.toString())
        // A created order is cast to OrderItem and handed to the SDK with the pay way chosen in
        // onPayWaySelect; resultCode 0 counts as success.
        nobleViewModel.orderLiveData.observe(this, DefaultObserver<NobleOrder> { order ->
            paySdk.sdkPay(order as OrderItem, object : PayResultListener {
                override fun onResult(result: PayResult) {
                    // Any non-zero code is tracked as "other", and the screen stays open so the
                    // user can try again.
                    if (result.resultCode != 0) {
                        data.putString(SaCol.RESULT, "other")
                        SaUtils.track(SaPage.PayVipClick, data)
                        return
                    }
                    EventBus.getDefault().post(BuyNobleEvent(nobleInfo.payInfo.id, roomId, 1, nobleInfo))
                    data.putString(SaCol.RESULT, "success")
                    SaUtils.track(SaPage.PayVipClick, data)
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onPayFail(payWay: PayWayItem) {
                    data.putString(SaCol.RESULT, "other")
                    SaUtils.track(SaPage.PayVipClick, data)
                }
            })
        })
        // Order-creation failures record the server code and pass the error to the audit handler.
        // Unlike the diamond path, no toast is shown here.
        nobleViewModel.orderLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> { e ->
            if (e is ServerException) {
                data.putString(SaCol.RESULT, e.code.toString())
                AuditPunishUtil.diamond(e, AuditPunishDiamondType.NOBLE)
            } else {
                data.putString(SaCol.RESULT, "other")
            }
            SaUtils.track(SaPage.PayVipClick, data)
        })

        // The new balance comes from the server accountInfo when it is present. Otherwise it is
        // the local balance minus oriDiamonds, kept at 0 or above: local 1000 and oriDiamonds 800
        // give 200, while local 500 gives 0 instead of -300.
        nobleViewModel.diamondPayLiveData.observe(this, DefaultObserver<NobleDiamondPayResult> { result ->
            val diamonds = result.accountInfo?.diamonds
                ?: (DataJavaModule.getUserInfo().diamonds - result.oriDiamonds).coerceAtLeast(0)
            // The cached balance is updated before the event is posted and the screen finishes.
            DataJavaModule.updateDiamonds(diamonds)
            EventBus.getDefault().post(
                BuyNobleEvent(nobleInfo.payInfo.id,
                    roomId,
                    1,
                    nobleInfo)
            )
            data.putString(SaCol.RESULT, "success")
            SaUtils.track(SaPage.PayVipClick, data)
            setResult(RESULT_OK)
            finish()
        })
        // The failure toast is skipped for audit codes. The code and message still go to both the
        // audit handler and ChargeLimitHelper.
        nobleViewModel.diamondPayLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> { e ->
            if (e is ServerException) {
                //如果是命中审核则不弹
                if (!AuditPunishUtil.isAudit(e.code)) {
                    ToastUtils.showShort(R.string.diamonds_pay_failure)
                }
                data.putString(SaCol.RESULT, e.code.toString())
                AuditPunishUtil.diamond(e, AuditPunishDiamondType.NOBLE)
                ChargeLimitHelper.open(this, e.code, e.msg)
            } else {
                ToastUtils.showShort(R.string.diamonds_pay_failure)
                data.putString(SaCol.RESULT, "other")
            }
            SaUtils.track(SaPage.PayVipClick, data)
        })

        // After the charge-limit check passes, the install check runs. If the app is missing, a
        // tip is shown and no order is created.
        chargeLimitViewModel.chargeLimitLiveData.observe(this, DefaultObserver<Any> {
            if (checkPayWay()) {
                createNobleOrder()
            }
        })
        // Only ServerException errors open the charge-limit helper; other errors are dropped
        // without feedback.
        chargeLimitViewModel.chargeLimitLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> { e ->
            if (e is ServerException) {
                ChargeLimitHelper.open(context, e.code, e.msg)
            }
        })

    }

    /**
     * 初始化
     */
    private fun initViews() = binding.apply {
        // The balance template is picked by language, the same way as in onUserInfoUpdate, so both
        // places render the same text.
        DataJavaModule.getUserInfo().apply {
            tvName.text = nickname
            ivAvatar.loadImageCircle(QiniuUtils.getVersionUrl(icon, QiniuUtils.SQUARE_200))
            val template = if (MultiLanguage.isZh()) R.string.diamonds_pay_balance_ltr
            else R.string.diamonds_pay_balance
            tvDiamondCount.text = getString(template, getDiamondStr(diamonds))
        }
        ivNobility.loadImage(QiniuUtils.getVersionUrl(nobleInfo.icon, QiniuUtils.WIDTH_100))
        //订单来源
        if (roomId > 0) {
            val roomDao = LiveDAO()
            // When the room is the user's own, the source row is hidden.
            if (roomDao.isSelf(roomId)) {
                layoutFrom.visibility = View.GONE
            } else {
                layoutFrom.visibility = View.VISIBLE
                // If the room is not found, layoutFrom is shown but keeps its layout's default
                // texts.
                val room = roomDao.get(roomId)
                if (room != null) {
                    tvFromName.text = getString(R.string.live_noble_buy_xx_room, room.streamer.nickname)
                    tvFromDesc.text = getString(R.string.live_noble_buy_from_desc_room)
                }
            }
        } else {
            // A roomId of 0 or less labels the order as coming from the app itself instead of a
            // room.
            tvFromName.text =
                getString(R.string.live_noble_buy_from_badamlive, getString(R.string.badamlive_bl))
            tvFromDesc.text = getString(R.string.live_noble_buy_from_desc_badamlive,
                getString(R.string.badamlive_b_l))
        }

        // In the QazLive flavor, both cash options are hidden and diamonds are preselected; other
        // flavors preselect WeChat.
        if (isFlavorQazLive()) {
            layout_pay_alipay.toGone()
            layout_pay_wechat.toGone()
            onPayWaySelect(layout_pay_diamond)
        } else {
            onPayWaySelect(layout_pay_wechat)
        }

        //提示文案前加 icon
        val rect = Rect(0, 0, 12.dp2px(), 12.dp2px())
        // The "@@ " prefix reserves characters 0–2; the span replaces the two '@' with the icon,
        // and the space keeps a gap before the text.
        tvTips0.text = SpannableStringBuilder(getString(R.string.live_noble_buy_tips_0)).insert(0,
            "@@ "
        ).apply {
            val drawable0 = ResourceUtils.getDrawable(R.drawable.ic_live_noble_buy_tips_0)
            // The drawable needs bounds before the span can draw it; here it is a 12dp square.
            drawable0.bounds = rect
            setSpan(CenterAlignImageSpan(drawable0),
                0,
                2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 购买贵族
     */
    private fun createNobleOrder() {
        // Reached only after the charge-limit and install checks pass. The result arrives on
        // orderLiveData.
        nobleViewModel.createOrder(nobleInfo.payInfo.id, roomId)
    }

    /**
     * 支付方式选择
     */
    private fun onPayWaySelect(v: View) = binding.apply {
        (listOf(layout_pay_wechat, layout_pay_alipay, layout_pay_diamond)).forEach {
            // Clearing all three first keeps exactly one method selected.
            it.isSelected = false
        }
        v.isSelected = true
        updateCheckDrawable()
        // For cash methods, the price is curPrice converted from fen to yuan, and the diamond icon
        // is hidden but keeps its space.
        if (v != layout_pay_diamond) {
            tvPayYuan.text = getString(
                R.string.live_noble_buy_x_yuan, nobleInfo.payInfo.curPrice.fen2yuan())
            ivDiamondIcon.visibility = View.INVISIBLE
            // The index lines up with payWays, whose order (WeChat, Alipay) matches this list.
            // coerceAtLeast(0) falls back to WeChat when neither is selected.
            val index =
                listOf(layout_pay_wechat, layout_pay_alipay).indexOfFirst { it.isSelected }.coerceAtLeast(0)
            paySdk.setPayWay(payWays[index])
        } else {
            ivDiamondIcon.visibility = View.VISIBLE
            // The diamond method shows the payDiamonds count next to the diamond icon.
            tvPayYuan.text = nobleInfo.payInfo.payDiamonds.toString()
        }
    }

    /**
     * Each checkbox icon mirrors its layout's isSelected flag, so this must run after the flags
     * change.
     */
    private fun updateCheckDrawable() {
        //设置checkbox
        binding.cbDiamond.setImageResource(if (layout_pay_diamond.isSelected) {
            R.drawable.ic_noble_buy_checked
        } else {
            R.drawable.ic_noble_buy_check
        })
        binding.cbWechat.setImageResource(if (layout_pay_wechat.isSelected) {
            R.drawable.ic_noble_buy_checked
        } else {
            R.drawable.ic_noble_buy_check
        })
        binding.cbAlipay.setImageResource(if (layout_pay_alipay.isSelected) {
            R.drawable.ic_noble_buy_checked
        } else {
            R.drawable.ic_noble_buy_check
        })

    }

    /**
     * Only WeChat and Alipay need an installed app; any other pay way passes. The diamond method
     * never gets here because its click path skips the charge-limit request.
     */
    private fun checkPayWay(): Boolean {
        when (paySdk.getPayWay().type) {
            ISelectPayWay.PayWay.WE_CHAT_PAY -> {
                if (!payHelper.isWeChatInstall()) {
                    payHelper.showNotInstallTip(context,
                        getString(R.string.live_pay_need_install_wechat))
                    return false
                }
            }
            ISelectPayWay.PayWay.ALI_PAY -> {
                if (!payHelper.isAliPayInstall()) {
                    payHelper.showNotInstallTip(context,
                        getString(R.string.live_pay_need_install_alipay))
                    return false
                }
            }
            else -> {}
        }
        return true
    }

    /**
     * Runs on the main thread so it can update the binding. A logged-out user leaves the balance
     * text as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: DiamondsUpdateEvent) {
        DataJavaModule.getUserInfo().also {
            if (!it.isLogin) return
            val template = if (MultiLanguage.isZh()) R.string.diamonds_pay_balance_ltr
            else R.string.diamonds_pay_balance
            binding.tvDiamondCount.text = getString(template, getDiamondStr(it.diamonds))
        }
    }

    /**
     * Values below 10000 are shown as they are (9999 gives "9999"). Larger values are divided by
     * 10000 and formatted to scale 2 with a "w" suffix, so 10000 goes in as 1.0.
     */
    private fun getDiamondStr(diamond: Int): String {
        return if (diamond < 10000) {
            diamond.toString()
        } else {
            "${MathUtils.getScaleRoundDown(2, diamond / 10000.0)}w"
        }
    }

    companion object {
        private const val KEY_INFO = "key_info"
        private const val KEY_ROOM_ID = "key_room_id"

        /**
         * Building the Intent here keeps the extra keys in step with onCreate. The tier is stored
         * as its notHtmlJson string, which onCreate parses back with Gson.
         */
        fun getIntent(context: Context, nobleInfo: NobleInfoItem, roomId: Int): Intent {
            return Intent(context, NobleBuyActivity::class.java)
                .putExtra(KEY_INFO, nobleInfo.notHtmlJson)
                .putExtra(KEY_ROOM_ID, roomId)
        }
    }
}
