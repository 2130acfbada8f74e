/*
 * Bottom-sheet dialog where the viewer picks a gift from four tabbed panels, chooses a receiver,
 * and buys or gives the gift, with a combo counter for repeated sends. Arguments are read in
 * onCreate. Gift lists come either from GiftPanelFragment caches or from GiftViewModel requests,
 * and reach the ViewPager2 pages through GiftPanelAdapter.setGiftList keyed by panel ids 16 to 19.
 * Child panels report selection, counts, fan club and noble data back through
 * GiftPanelFragment.Listener, and buyGift uses that state to pick a ViewModel call whose LiveData
 * result drives the combo animation and the outer Listener. EventBus is registered only between
 * onViewCreated and onDestroyView.
 */
package com.dorbetia.live.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.transition.TransitionManager
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import androidx.viewpager2.widget.ViewPager2

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.audit.AuditPunishDiamondType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagConfigUpdateRsp
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.BuyConfig
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.event.ForceToPortraitEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.helper.AppsFlyerHelper
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.addOnGlobalLayoutListener
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.screenHeight
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.animview.svga.SvgaLoadFailEvent
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.buy.BuyGiftSaData
import com.dorbetia.live.bean.fans.FansClubDetail
import com.dorbetia.live.bean.gift.BuyResult
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.GiftAnimType
import com.dorbetia.live.bean.gift.GiftDescItem
import com.dorbetia.live.bean.gift.PacketGift
import com.dorbetia.live.bean.gift.PacketGiftResult
import com.dorbetia.live.call.CallStatusEnum
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.FragmentNewGiftDialogBinding
import com.dorbetia.live.gift.view.GiftItemView
import com.dorbetia.live.gift.view.GiftPanelView
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.room.redpaper.dialog.SendRedPacketDialog
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.pay.IPayService
import com.dorbetia.pay.rechargewelfare.RechargeSaDataUtil
import com.dorbetia.pay.rechargewelfare.RechargeWelfareUtil
import com.dorbetia.pay.utils.ChargeLimitHelper
import com.dorbetia.resource.R
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.sawa.base.extension.bottomMargin
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.globalVisibleRect
import com.dorbetia.sawa.base.extension.setBottomMargin
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ThreadUtils
import com.opensource.svgaplayer.SimpleSVGACallback
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

import io.reactivex.Observable

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("SENSELESS_COMPARISON")
class GiftDialogFragment : BaseBottomCompatDialogFragment(), GiftPanelFragment.Listener {
    companion object {
        const val TAG = "GiftDialogFragment"

        /**
         * Argument keys written by newInstance and read back once in onCreate; the account and the
         * room detail travel as JSON strings.
         */
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_IS_PORTRAIT = "key_is_portrait"
        private const val KEY_SELECT_GIFT_ID = "key_select_gift_id"
        private const val KEY_SELECT_TAB = "key_select_index"
        private const val KEY_EXPECT_GIFT_TAB = "key_expect_gift_tab"
        private const val KEY_SEND_GIFT_TO_ACCOUNT = "KEY_SEND_GIFT_TO_ACCOUNT"
        private const val KEY_SHOW_PAY_SUCCESS_TIPS = "key_show_pay_success_tips"
        private const val KEY_ROOM_DETAIL = "key_room_detail"
        private const val KEY_TARGET_ROOM_ID = "key_target_room_id"

        /**
         * Process-wide switch: when set, the next onViewCreated ignores cached panels and requests
         * every list again, then clears the switch so only one open is affected.
         */
        var forceQueryByRoomNextOpen: Boolean = false
        /**
         * Shared across instances; onCreate sets it from GiftPanelFragment.allHasGiftCache for the
         * current panel ids, and onViewCreated reads it to choose between cache and network.
         */
        private var hasGiftCache = false
        /**
         * Puts every input into the arguments Bundle so it survives recreation; the -1 defaults
         * mean no preset gift or expected tab, and targetRoomId 0 means the current room.
         */
        fun newInstance(
            roomId: Int,
            isPortrait: Boolean,
            account: AccountItem,
            selectGiftId: Int = -1,
            selectTab: Int = 0,
            expectGiftTab: Int = -1,
            showPaySuccessTips: Boolean = false,
            roomDetail: RoomDetail,
            targetRoomId: Int = 0
        ) = GiftDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_ROOM_ID, roomId)
                putBoolean(KEY_IS_PORTRAIT, isPortrait)
                putInt(KEY_SELECT_GIFT_ID, selectGiftId)
                // Rejects an Rx Observable before Gson serialization is attempted, so such a value
                // fails here with a clear message; the same guard is repeated for roomDetail.
                if ((account as Any) is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                putString(KEY_SEND_GIFT_TO_ACCOUNT, disableHtmlGson.toJson(account))
                putBoolean(KEY_SHOW_PAY_SUCCESS_TIPS, showPaySuccessTips)
                putInt(KEY_SELECT_TAB, selectTab)
                putInt(KEY_EXPECT_GIFT_TAB,  expectGiftTab)
                if ((roomDetail as Any) is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                putString(KEY_ROOM_DETAIL, disableHtmlGson.toJson(roomDetail))
                putInt(KEY_TARGET_ROOM_ID, targetRoomId)
            }
        }

        /**
         * Gift descriptions keyed by gift id, kept in the companion so every dialog instance reads
         * the same table; it is rebuilt whenever giftDescLiveData emits.
         */
        private val giftDescSparseArray = SparseArray<GiftDescItem>()

        /**
         * Drops the selection memory in GiftUtils and the static caches of the panel fragment and
         * view, so the next open has to request the lists again.
         */
        fun clearCache() {
            GiftUtils.clear()
            GiftPanelFragment.clearCache()
            GiftPanelView.clearCache()
        }
    }

    /**
     * Outer callback for purchase results, low-diamond errors and dismissal; every call goes
     * through a safe call, so an unset listener simply drops them.
     */
    var listener: Listener? = null
    private var roomId = 0
    /**
     * Room the gifts are sent to; it starts equal to roomId and changes when the receiver picker
     * returns an account from another room.
     */
    private var targetRoomId = 0
    private var isPortrait = true
    /**
     * Number of gifts per send: 1 on a new selection, 0 after resetSelectGift, and otherwise
     * whatever the panel reports through updateGiftCount.
     */
    private var giftCount = 0
    /**
     * Gift of the last successful send; buyGift compares it with the current selection to restart
     * the combo count when the gift changes.
     */
    private var lastGift: Gift? = null
    private var fansClubDetail: FansClubDetail? = null
    private var showPaySuccess = false
    /**
     * Current receiver; filled in onCreate from the JSON argument and replaced by
     * updateGiftReceiver.
     */
    private lateinit var account: AccountItem
    /**
     * Tab index from the arguments, one of the Tab values; -1 lets initView fall back to the page
     * index remembered in GiftUtils.
     */
    private var firstSelectTab = -1
    private var roomDetail = RoomDetail()
    private var nobles: List<NobleInfoItem>? = null

    /**
     * Looked up from RoomStatusAny on every read, so it reflects the room's latest state rather
     * than a snapshot.
     */
    private val roomStatusCompact: RoomStatusCompact
        get() = RoomStatusAny.of(roomId).roomStatusCompact

    private val roomMode: RoomMode
        get() = roomStatusCompact.roomMode
    private val currentGift: Gift?
        get() = selectGift.gift


    /**
     * Panels taken from GiftUtils in onCreate; the indicator titles and the adapter pages both
     * come from this one list, so their indexes match.
     */
    private val giftPanelList = ArrayList<GiftUtils.GiftPanel>()
    private var giftPanelAdapter: GiftPanelAdapter? = null

    private val giftViewModel: GiftViewModel by lazy { ViewModelProvider(this).get(
        GiftViewModel::class.java) }

    /**
     * The observer rereads the diamond count from DataJavaModule, so posting any string is enough
     * to refresh the view.
     */
    private val diamondsLiveData = MutableLiveData<String>()

    /**
     * Hold data pushed by the host through the public setters; onCreate sets them to null when no
     * matching cache exists, so updateData finds nothing to apply.
     */
    private val normalGiftsLiveData = MutableLiveData<List<Gift>?>()
    private val packetGiftsLiveData = MutableLiveData<List<PacketGift>?>()
    private val packetGiftIdLiveData = MutableLiveData<Int?>()
    /**
     * Current selection, shared with the panels through the Listener interface; currentGift and
     * the buy button style both read its gift.
     */
    override val selectGift = GiftUtils.SelectGift()
    /**
     * Set by requestGifts and cleared by either the allTabGiftsLiveData result or its error, so
     * reloads triggered by the panels do not overlap.
     */
    private var isRequesting = false
    private val giftDAO = GiftDAO()
    private val liveDAO = LiveDAO()

    internal val binding: FragmentNewGiftDialogBinding by viewBinding()

    /**
     * Restores all inputs from the arguments, decides whether cached lists may be reused, and,
     * when a gift id is preset, points GiftUtils at it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments ?: Bundle()
        roomId = arguments.getInt(KEY_ROOM_ID, 0)
        isPortrait = arguments.getBoolean(KEY_IS_PORTRAIT, true)
        // A missing string falls back to an empty JSON object, so Gson yields an AccountItem with
        // default fields instead of failing.
        account = gson.fromJson(
            arguments.getString(KEY_SEND_GIFT_TO_ACCOUNT, "{}"),
            AccountItem::class.java
        )
        val selectGiftId = arguments.getInt(KEY_SELECT_GIFT_ID, -1)
        firstSelectTab = arguments.getInt(KEY_SELECT_TAB, -1)
        val expectGiftTab = arguments.getInt(KEY_EXPECT_GIFT_TAB, -1)
        // A preset gift id takes priority over a preset tab; clearing firstSelectTab leaves the
        // choice of page to GiftUtils.expectPanelId.
        if (selectGiftId != -1) {
            firstSelectTab = -1
        }
        showPaySuccess = arguments.getBoolean(KEY_SHOW_PAY_SUCCESS_TIPS, false)
        roomDetail = gson.fromJson(
            arguments.getString(KEY_ROOM_DETAIL, "{}"),
            RoomDetail::class.java
        )
        // Zero means there is no separate target. For example, roomId 42 with targetRoomId 0 gives
        // 42, which makes isMainRoom true.
        targetRoomId = arguments.getInt(KEY_TARGET_ROOM_ID, 0).let {
            when {
                it == 0 -> roomId
                else -> it
            }
        }
        // GiftUtils is cleared before its panel list is read, so the list and the cache check
        // start from a clean state.
        GiftUtils.clear()

        giftPanelList.clear()
        giftPanelList.addAll(GiftUtils.getGiftPanelList())
        val panelIds = giftPanelList.map { it.id }
        // True only if every panel id already has cached gifts for this room; a single missing
        // panel forces a full request in onViewCreated.
        hasGiftCache = GiftPanelFragment.allHasGiftCache(roomId, panelIds)
        L.i(TAG) { "onCreate, panelIds=$panelIds, hasGiftCache: $hasGiftCache" }

        // In the main room, only the holders whose cache is missing are reset. For another target
        // room, all three are reset, because the cache checks are keyed by roomId.
        if (isMainRoom()) {
            if (!GiftPanelFragment.containNormalGiftCache(roomId)) {
                normalGiftsLiveData.value = null
            }
            if (!GiftPanelFragment.containPacketGiftCache(roomId)) {
                packetGiftsLiveData.value = null
                packetGiftIdLiveData.value = null
            }
        } else {
            normalGiftsLiveData.value = null
            packetGiftsLiveData.value = null
            packetGiftIdLiveData.value = null
        }
        // 如果指定了礼物，则更新GiftUtils的对应配置
        if (selectGiftId != -1) {
            GiftUtils.clear()
            GiftUtils.selectGiftId = selectGiftId
            // Maps expected tabs 0 to 3 onto panel ids 16 to 19, the reverse of onSelectGiftId;
            // any other value gives -1.
            GiftUtils.expectPanelId =
            when (expectGiftTab) {
                0 -> 16
                1 -> 17
                2 -> 18
                3 -> 19
                else -> -1
            }

        }
    }

    /**
     * FLAG_DIM_BEHIND is set together with dimAmount 0, so the dim layer stays fully transparent
     * and the room behind the sheet remains visible.
     */
    override fun onStart() {
        super.onStart()
        // 设置无背景蒙层
        dialog?.window?.also { window ->
            window.attributes = window.attributes.apply {
                dimAmount = 0F // cancel dim background
                flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // 移除恢复后残留的礼物面板Fragment
        removePanelFragment()
    }

    /**
     * Removes every GiftPanelFragment in one transaction; commitAllowingStateLoss and the catch
     * stop a failure here from interrupting view restoration.
     */
    private fun removePanelFragment() {
        try {
            val transaction = childFragmentManager.beginTransaction()
            childFragmentManager.fragments.forEach {
                if (it is GiftPanelFragment) {
                    transaction.remove(it)
                }
            }
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A portrait sheet takes 80% of the screen height, so 2000 px gives 1600; in landscape the
     * screen width is used as the height.
     */
    override fun contentHeight(): Int {
        return if (isPortrait) (screenHeight * .8f).toInt() else screenWidth
    }

    override fun onCompatCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Registers with EventBus here and unregisters in onDestroyView, so the subscribers only run
     * while the views exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        // Uses the network when forced or when any panel lacks a cache; otherwise fills all four
        // panels from the GiftPanelFragment caches.
        if (forceQueryByRoomNextOpen || !hasGiftCache) {
            forceQueryByRoomNextOpen = false
            request()
            requestPacketGifts()
        } else {
            setAllGiftList()
        }
        // Applies whatever the LiveData holders already hold. This call and setAllGiftList both go
        // through giftPanelAdapter?, so they do nothing while the adapter is null.
        updateData()

        //充值成功tips
        if (showPaySuccess) {
            binding.layoutPaySuccessTips.visibility = View.VISIBLE
            // Hides the pay success tip after 6000 ms; showGiftDescView and changeGiftDesc can
            // hide it earlier.
            postDelayed({ binding.layoutPaySuccessTips.visibility = View.GONE }, 6000)
        }
        // The descriptions reach giftDescSparseArray through the giftDescLiveData observer in
        // observe.
        giftViewModel.getGiftDesc()
        giftViewModel.checkRechargeRewardConfig()

        // A development-only button opens a dialog for the selected gift; with nothing selected it
        // shows a toast instead.
        if (DevConstants.isMaiJingxing) {
            binding.btnDebug.setOnClickListener {
                if (currentGift == null) {
                    Toasty.showShort("未选择礼物")
                    return@setOnClickListener
                } else {
                    GiftDialogFragmentDebugDialog.Builder(it.context, currentGift!!, this).show()
                }
            }
        }
        // 礼物描述和【谁来接收】需要相互适配
        binding.giftDescView.addOnGlobalLayoutListener {
            fitWhoAndGiftDesc("giftDescView")
        }
        binding.layoutSendToWho.addOnGlobalLayoutListener {
            fitWhoAndGiftDesc("layoutSendToWho")
        }
    }

    /**
     * Saves the selected gift and page into GiftUtils so initView can restore them on the next
     * open, and clears the one-shot preset gift id and panel.
     */
    override fun onDestroyView() {
        GiftUtils.selectGift = selectGift.gift
        GiftUtils.selectIndex = binding.viewPager.currentItem
        GiftUtils.selectGiftId = -1
        GiftUtils.expectPanelId = -1
        EventBus.getDefault().unregister(this)
        // Stops any running combo. The description animator's listeners are removed before cancel,
        // so its end callback cannot run checkSelectGift against a destroyed view.
        onAnimFinish()
        giftDescAnimator?.removeAllListeners()
        giftDescAnimator?.cancel()
        giftDescAnimator = null
        super.onDestroyView()
    }

    /**
     * Binds the ViewModel to this fragment, shows the receiver, builds the tabs and pages, then
     * chooses the first page.
     */
    override fun initView() {
        val context = context ?: return
        giftViewModel.with<GiftViewModel>(this, UiDelegateImpl(context))
        binding.stvCombo.setBorderColor(Color.parseColor("#00E8DA"))
        binding.stvCombo.setBorderWidth(3.dp)
        updateGiftReceiver(account, "initView")
        if (isPortrait) {
            binding.layoutContent.setPadding(0, 0, 0, 6.dp)
        } else {
            binding.layoutContent.setPadding(0, 0, 0, 2.dp)
        }
        initMagicIndicator(context)
        //ViewPager2
        giftPanelAdapter = GiftPanelAdapter(
            this@GiftDialogFragment, roomId, targetRoomId, isPortrait, this
        )
        giftPanelAdapter?.setItems(giftPanelList)
        binding.viewPager.adapter = giftPanelAdapter
        // Keeps three pages on each side alive, which covers all four panels, so switching tabs
        // does not recreate them.
        binding.viewPager.offscreenPageLimit = 3
        // The remembered page is read once and cleared. A preset tab overrides it, for example
        // Tab.PACKAGE gives page 3, and any negative result falls back to page 0.
        var selectIndex = GiftUtils.selectIndex
        GiftUtils.selectIndex = -1
        if (firstSelectTab >= 0) {
            selectIndex = when (firstSelectTab) {
                Tab.NORMAL -> 0
                Tab.FANS_CLUB -> 1
                Tab.NOBLE -> 2
                Tab.PACKAGE -> 3
                else -> -1
            }
        }
        if (selectIndex < 0) {
            selectIndex = 0
        }
        binding.viewPager.setCurrentItem(selectIndex, false)
        updateViewPagerHeight(selectIndex)

        //延后到空闲时执行
        Looper.myQueue().addIdleHandler {
            L.d(TAG) { "initView: setSvgaAssetsPath" }
            binding.svgaBuyAnim.setSvgaAssetsPath(
                "gift/live_buy_gift.svga",
                object : SimpleSVGACallback() {},
                true
            )
            binding.svgaBuyAnim.pauseAnimation()
            false
        }
        // Posted so the avatar has been laid out; the tip is then centred on the avatar's
        // horizontal midpoint.
        binding.layoutSendToWho.post {
            val avatarCenterX = (binding.ivAvatar.left + binding.ivAvatar.right) / 2f
            binding.layoutPartyTips.setMiddleX(avatarCenterX)
        }
    }

    /**
     * Pushes the current state into the views: button style, diamonds, normal gifts, packet gifts
     * and the last packet gift id. Each callee skips a null value.
     */
    private fun updateData() {
        updateBuyGiftButton()
        updateDiamondsView()
        updateNormalGifts(normalGiftsLiveData.value)
        handlePacketGifts(packetGiftsLiveData.value)
        updatePacketGiftImpl(packetGiftIdLiveData.value)
    }

    /**
     * Builds the tab strip over giftPanelList and keeps it in step with the ViewPager2 through the
     * page change callback registered below.
     */
    private fun initMagicIndicator(context: Context) {
        val padding = 11.dp
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return giftPanelList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorFlipPagerTitleView(context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    typeface = TypeFaceHelper.getCurrentTypeface()
                    setPadding(padding, 0, padding, 0)
                    text = getString(giftPanelList[index].titleRes)
                    normalTextSize = 15f
                    selectedTextSize = 15f
                    normalColor = Color.parseColor("#7f7897")
                    // One build flavor uses the shared main colour for the selected title; every
                    // other flavor uses a fixed colour.
                    selectedColor = if (DevConstants.FLAVOR == Flavor.QazLive) {
                        getColorGlobal(com.dorbetia.base.library.R.color.live_main_color)
                    } else {
                        Color.parseColor("#ff7d57ff")
                    }
                    includeFontPadding = false
                    // A title click jumps to the page without smooth scrolling and resizes the
                    // pager immediately.
                    setOnClickListener {
                        binding.viewPager.setCurrentItem(index, false)
                        updateViewPagerHeight(index)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    this.mode = LinePagerIndicator.MODE_EXACTLY
                    this.lineWidth = 19f.dpf
                    this.lineHeight = 3f.dpf
                    this.roundRadius = 1.5f.dpf
                    this.startInterpolator = AccelerateInterpolator()
                    this.endInterpolator = DecelerateInterpolator(2.0f)
                    this.setColors(LiveColorUtils.mainColor)
                }
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { //Tab选中的时候回调
                binding.magicIndicator.onPageSelected(position)
                updateViewPagerHeight(position)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) { //滑动的时候回调
                binding.magicIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageScrollStateChanged(state: Int) { //滑动状态改变
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * The height scales with the screen. Portrait uses screenWidth/360*225, so 1080 gives 675;
     * landscape uses max(width, height)/640*120, so 2400 gives 450. The value named dp is used
     * directly as a pixel height, and the layout transition runs only when the height actually
     * changes.
     */
    internal fun updateViewPagerHeight(position: Int) {
        val dp = (if (isPortrait) {
            val ratio = screenWidth / 360f
            ratio * 225
        } else {
            val ratio = Math.max(screenWidth, screenHeight) / 640f
            ratio * 120
        }).toInt()
        binding.viewPager.apply {
            if (height != dp) {
                TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
                layoutParams.height = dp
                requestLayout()
            }
        }
    }

    /**
     * Taps on the root outside the content dismiss the dialog; the buy text and the SVGA both
     * route to buyGift.
     */
    override fun bindListener() {
        view?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.layoutCharge.setOnClickListener {
            openBuyDialog(context = it.context)
        }
        binding.tvBuyGift.setOnClickListener {
            buyGift()
        }
        binding.svgaBuyAnim.setOnClickListener {
            buyGift()
        }
        //充值福利
        binding.ivRechargeWelfare.setOnClickListener {
            // In landscape, the host is asked to switch to portrait and this dialog is dismissed
            // before the welfare dialog is requested.
            if (!isPortrait) {
                EventBus.getDefault().post(ForceToPortraitEvent("点击充值福利"))
                dismissAllowingStateLoss()
            }
            if (LiveCheckLoginUtils.checkLogin(
                    context,
                    "礼物弹窗#点击充值福利"
                )
            ) {
                ServiceProviders.getService(IPayService::class.java)
                    ?.showRechargeWelfareDialog(childFragmentManager, type = 1)
            }
            RechargeSaDataUtil.reportRechargeGiftPopEntranceClick("送礼面板")
        }
        binding.layoutSendToWho.setOnClickListener {
            binding.layoutPartyTips.visibility = View.GONE

            // The picker opens only when the room allows receiving gifts, or when a live call has
            // at least two connecting seats.
            if (!roomStatusCompact.isAllowReceiveGift && !isLiveCallConnected()) {
                return@setOnClickListener
            }

            val dialog = GiftSelectReceiverDialog(roomId) { ac ->
                if (ac.roomId != 0) {
                    targetRoomId = ac.roomId
                    viewLifecycleOwner.lifecycleScope.launch {
                        RoomStatusDAO.getInstance(ac.roomId)
                    }
                }
                // For the current room, the streamer's id from roomDetail replaces the picked id,
                // so that accountIsStreamer matches it.
                val accountId = if (ac.roomId == roomId) roomDetail.room.streamer.accountId else ac.id
                updateGiftReceiver(
                    AccountItem(
                        accountId,
                        ac.nickname,
                        ac.icon
                    ),
                    "GiftSelectReceiverDialog-选择送礼对象"
                )
            }
            dialog.show(
                it.context,
                "GiftSelectReceiverDialog"
            )
            // Changing the receiver ends any combo, so the next send starts a fresh count.
            onAnimFinish()
        }
        //调试用：生成超长昵称
        if (DevConstants.DEBUG) {
            binding.tvSendToWho.setOnLongClickListener {
                binding.tvSendToWho.text = getString2(
                    R.string.live2_party_send_gift_to_s,
                    Replacement(
                        "{nickname}",
                        "超长文案超长文案超长文案超长文案超长文案超长文案超长文案",
                        -1
                    )
                )
                true
            }
        }
    }

    /**
     * True when the gifts go to the room being watched.
     */
    private fun isMainRoom(): Boolean {
        return roomId == targetRoomId
    }

    /**
     * Checks the receiver only in the main room; for any other target room it returns true.
     */
    private fun accountIsStreamer(): Boolean {
        if (roomId == targetRoomId) {
            if (account.accountId != roomDetail.room.streamer.accountId) {
                return false
            }
        }
        return true
    }

    /**
     * For example, a live call whose seats are CONNECTING, CONNECTING and idle counts 2 and
     * returns true; a single connecting seat returns false.
     */
    private fun isLiveCallConnected(): Boolean {
        val roomStatusCompact = RoomStatusAny.of(roomId).roomStatusCompact
        val isLiveCall = roomStatusCompact.isLiveCall
        if (!isLiveCall) {
            return false
        }
        val seats = roomStatusCompact.liveCallState.seats
        val callingSeatCount = seats.count { seat -> seat.getCallStatusEnum() == CallStatusEnum.CONNECTING }
        return callingSeatCount >= 2
    }

    /**
     * Called from both global layout listeners; does nothing while the description view is hidden.
     */
    private fun fitWhoAndGiftDesc(tag: String) {
        if (binding.giftDescView.visibility == View.VISIBLE) {
            val whoRect = binding.layoutSendToWho.globalVisibleRect
            val rect = binding.giftDescView.globalVisibleRect
            L.d(TAG) { "$tag OnGlobalLayout: whoRect=${whoRect}, rect=$rect" }
            // If the receiver row reaches under the description view, lift the description by
            // 34dp. Otherwise keep a 4dp margin. Setting a margin lays the tree out again, so it
            // is set only when it changes.
            val margin = if (whoRect.right > rect.left) 34.dp else 4.dp
            if (binding.giftDescView.bottomMargin != margin) {
                binding.giftDescView.setBottomMargin(margin)
            }
        }
    }

    /**
     * Replaces the receiver used by buyGift and by the fan gift checks, then loads the avatar
     * through QiniuUtils and puts the nickname into the send-to label.
     */
    internal fun updateGiftReceiver(account: AccountItem, from: String) {
        this@GiftDialogFragment.account = account
        L.i(TAG) { "updateGiftReceiver($from): ${account.accountId}" }
        binding.ivAvatar.loadImageCircle(
            url = QiniuUtils.getVersionUrl(account.icon, QiniuUtils.WIDTH_100),
            placeholder = R.drawable.ic_live_avatar
        )
        binding.tvSendToWho.text = getString2(
            R.string.live2_party_send_gift_to_s,
            Replacement(
                "{nickname}",
                account.nickname,
                -1
            )
        )
    }

    /**
     * In landscape, this first posts ForceToPortraitEvent and dismisses the dialog; the buy page
     * opens only after a successful login check.
     */
    private fun openBuyDialog(context: Context) {
        if (!isPortrait) {
            EventBus.getDefault().post(ForceToPortraitEvent("openBuyDialog"))
            dismissAllowingStateLoss()
        }

        if (LiveCheckLoginUtils.checkLogin(context, "礼物弹窗#点击充值")) {
            val data = SaData().apply {
                putString(SaCol.FROM, "gift_list")
            }

            SaUtils.track(SaPage.TopUpEntranceClick, data)
            ServiceProviders.getService(IAppUiService::class.java)
                ?.showBuyDiamondPage(context, from = "充值点击", isDialog = true)
        }
    }

    /**
     * Runs its checks in order (selection, login, fan club), then gives from the bag on page 3 or
     * buys on other pages. Results come back through the ViewModel LiveData wired in observe.
     */
    private fun buyGift() {
        val gift = currentGift
        if (gift == null) {
            Toasty.showLong(R.string.live_gift_send_toast)
            return
        }
        if (!checkLogin()) {
            buyFail(gift, "未登录")
            return
        }
        if (!checkFansLevel(gift)) {
            buyFail(gift, "other")
            return
        }
        // Switching to another gift restarts the combo count; startAnim then increments it from 0.
        if (lastGift != null && lastGift!!.id != gift.id) {
            comboClickCnt = 0
        }
        val streamer = liveDAO.get(roomId)?.streamer
        // The receiver is passed as null when it is the room streamer found in LiveDAO; this local
        // shadows the account field.
        val account = if (streamer?.accountId == account.accountId) {
            // 收礼对象为主播本人时不传account
            null
        } else {
            account
        }

        val packetGift = giftDAO.getPacketGift(gift.id)
        // Page 3 with a matching entry in the packet DAO gives the gift from the bag using the
        // current giftCount.
        if (packetGift != null && binding.viewPager.currentItem == 3) {
            giftViewModel.givePacketGift(
                roomId = targetRoomId,
                account = account,
                giftId = gift.id,
                count = giftCount,
            )
        } else if (packetGift == null && binding.viewPager.currentItem == 3) {
            L.e(TAG) { "背包礼物Tab，背包礼物送完了" }
            return
        } else {
            // Noble checks apply only to the paid path; the fan club status is passed along for
            // tracking.
            if (!checkNobleGift(gift)) {
                buyFail(gift, "other")
                return
            }
            val status = fansClubDetail?.clubInfo?.status
            val sensorData = BuyGiftSaData(
                "gift",
                status
            )
            giftViewModel.buyGift(
                roomId = targetRoomId,
                account = account,
                giftId = gift.id,
                count = giftCount,
                tag = "礼物面板",
                saData = sensorData
            )
        }
    }

    /**
     * When the user is not logged in and the screen is landscape, asks the host for portrait and
     * dismisses this dialog.
     */
    private fun checkLogin(): Boolean {
        val isLogin = LiveCheckLoginUtils.checkLogin(context, "礼物弹窗#购买礼物")
        if (!isLogin && !isPortrait) {
            EventBus.getDefault().post(ForceToPortraitEvent("checkLogin"))
            dismissAllowingStateLoss()
        }
        return isLogin
    }

    /**
     * Prefers the room's fan version of the gift from the DAO. Without a loaded fansClubDetail,
     * the membership checks are skipped and the level counts as 0. For example, a locked gift at
     * fansLevel 5 with level 3 shows the level message with 5 and 3. Fan gifts must also go to the
     * streamer.
     */
    private fun checkFansLevel(g: Gift): Boolean {
        val gift = giftDAO.getFansGift(g.id, roomId) ?: g
        if (gift.isFansGift()) {
            fansClubDetail?.let { fansClubDetail ->
                if (!fansClubDetail.has) {
                    Toasty.showLong(R.string.live_fans_send_club_gift_but_no_club)
                    return false
                } else if (fansClubDetail.clubInfo.status == 0 && gift.fansLevel > 0) {
                    // 粉丝等级为0的礼物不需要加入粉丝团
                    Toasty.showLong(R.string.live_fans_send_club_gift_but_not_join)
                    return false
                }
            }
            val level = fansClubDetail?.clubInfo?.level?.level ?: 0
            if (gift.isLocked && level < gift.fansLevel) {
                val format = getString(R.string.live_fans_not_club_gift_engouh_level)
                val msg = String.format(format, gift.fansLevel, level)
                Toasty.showLong(msg)
                return false
            }
            if (!accountIsStreamer()) {
                // 粉丝专属礼物只能送给主持人
                Toasty.showShort(R.string.live2_party_send_gift_to_seat_not_allow_tips)
                return false
            }
        }
        return true
    }

    /**
     * A locked noble-only gift fails. If nobles have not arrived yet it fails without a tip;
     * otherwise the item for the gift's level is passed on, which may be null.
     */
    private fun checkNobleGift(g: Gift): Boolean {
        val gift = giftDAO.getNobleGift(roomId, g.id) ?: g
        if (gift.onlyNoble && gift.isLocked) {
            val nobles = nobles ?: return false
            val noble = nobles.find { it.level == gift.nobleLevel }
            notNobleTips(noble)
            return false
        }
        return true
    }

    /**
     * 账号不是贵族时提示加入贵族
     */
    private fun notNobleTips(
        noble: NobleInfoItem?
    ) {
        val context = context ?: return
        if (!isPortrait) {
            EventBus.getDefault().post(ForceToPortraitEvent("notNobleTips"))
        }
        // The positive action tracks the click, opens the noble center and dismisses this dialog;
        // the negative button only closes the prompt.
        DorbetiaDialog.Builder(
            context,
            content = getString(
                R.string.live_room_noble_gift_buy_locked_tip,
                noble?.name ?: getString(R.string.live_noble)
            ),
            positiveText = getString(R.string.live_room_noble_gift_buy_locked_positive_text),
            onPositive = object : DorbetiaDialog.SingleButtonCallback {
                override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                    val data = SaData().apply {
                        putString(SaCol.FROM, "gift")
                    }

                    SaUtils.track(SaPage.JoinVipEntranceClick, data)
                    LiveBridge.toNobleCenter(roomId = roomId)
                    dismissAllowingStateLoss()
                }
            },
            negativeText = getString(R.string.live_cancel)
        ).show()
    }

    /**
     * Only fan tickets are tracked; other failures record nothing.
     */
    private fun buyFail(gift: Gift, result: String) {
        if (gift.isFansTicket()) {
            val data = SaData().apply {
                putString(SaCol.FROM, "gift")
                putString(SaCol.RESULT, result)
            }

            SaUtils.track(SaPage.JoinFansClubClick, data)
        }
    }

    /**
     * Wires every LiveData, the recharge welfare icon and the room status flows; the LiveData
     * observers use the fragment as owner, while the flows run in viewLifecycleOwner's scope.
     */
    override fun observe() {
        diamondsLiveData.observe(this, DefaultObserver {
            updateDiamondsView()
        })

        // Normal gifts pushed by the host are applied only when sending to the watched room.
        normalGiftsLiveData.observe(this, DefaultObserver {
            if (isMainRoom()) {
                updateNormalGifts(it)
            }
        })

        // A successful paid send notifies the host and starts or extends the combo.
        giftViewModel.buyGiftLiveData.observe(this@GiftDialogFragment, DefaultObserver {
            listener?.onGiftBuy(it)
            onSendPresents()
            startAnim()
        })

        giftViewModel.givePacketGiftLiveData.observe(this@GiftDialogFragment, DefaultObserver {
            listener?.onPacketGiftBuy(it)
            onSendPresents()
            // The combo continues only while the bag still holds this gift; at 0 it ends. Either
            // way, the panel entry is updated or removed.
            if (giftDAO.getPacketGiftCount(it.giftId) > 0) {
                startAnim()
            } else {
                onAnimFinish()
            }
            updatePacketGiftImpl(it.giftId)
            // If the given gift is also a free gift, a notification dialog is shown naming the
            // sender and the streamer.
            val freeGift = giftDAO.getFreeGift(it.giftId)
            freeGift?.let {
                ServiceProviders.getService(IAppUiService::class.java)?.showNotificationDialog(
                    childFragmentManager,
                    "FREE_GIFT",
                    AccountServiceWrapper.get().getAccountInfo().nickname,
                    roomDetail.room.streamer.nickname
                )
            }
        })

        // Shared by buy and packet errors. Server code 2009 goes to listener.onDiamondNoEnough,
        // other codes go to ChargeLimitHelper, and every ServerException is also passed to
        // AuditPunishUtil. Other throwables are ignored.
        val errorObserver = DefaultObserver<Throwable> {
            if (it is ServerException) {
                if (it.code == 2009) {
                    listener?.onDiamondNoEnough()
                } else {
                    context?.let { context ->
                        ChargeLimitHelper.open(context, it.code, it.msg)
                    }
                }
                AuditPunishUtil.diamond(it, AuditPunishDiamondType.ROOM_GIFT)
            }
        }
        giftViewModel.buyGiftLiveData.errorLiveData.observe(this@GiftDialogFragment, errorObserver)
        giftViewModel.givePacketGiftLiveData.errorLiveData.observe(this@GiftDialogFragment, errorObserver)

        // Fills panels 16, 17 and 18 from one response; setGiftList skips any null list.
        giftViewModel.allTabGiftsLiveData.observe(this@GiftDialogFragment, DefaultObserver {
            isRequesting = false
            setGiftList(16, it.commonGifts)
            setGiftList(17, it.fansGifts)
            setGiftList(18, it.nobleGifts)
        })

        giftViewModel.allTabGiftsLiveData.errorLiveData.observe(this@GiftDialogFragment, DefaultObserver {
            isRequesting = false
        })

        // Packet lists reach handlePacketGifts only through the ViewModel holder; the fragment
        // holder below forwards non-null host lists into it.
        giftViewModel.packetGiftsLiveData.observe(this@GiftDialogFragment, DefaultObserver {
            handlePacketGifts(it)
        })
        packetGiftsLiveData.observe(this@GiftDialogFragment, DefaultObserver {
            if (it != null) {
                giftViewModel.packetGiftsLiveData.value = it
            }
        })

        packetGiftIdLiveData.observe(this@GiftDialogFragment, DefaultObserver {
            updatePacketGiftImpl(it)
        })

        // Rebuilds the shared table from scratch, so descriptions missing from a new response are
        // dropped too.
        giftViewModel.giftDescLiveData.observe(this@GiftDialogFragment, DefaultObserver {
            giftDescSparseArray.clear()
            it.forEach {item ->
                giftDescSparseArray.put(item.giftId, item)
            }
        })

        //充值福利
        (SysProperties.payInfo.get() as BuyConfig?)?.let { buyConfig ->
            // 礼物箱子未显示过
            if (buyConfig.giftPanelOpen && !RechargeWelfareUtil.hasRechargeWelfareIconShowed()) {
                playFirstAnim()
            }
            if (buyConfig.giftPanelOpen) {
                binding.ivRechargeWelfare.toVisible()
                // 记住显示过
                RechargeWelfareUtil.markRechargeWelfareIconShowed()
                RechargeSaDataUtil.reportRechargeGiftPopEntranceShow("送礼面板")
            } else {
                binding.ivRechargeWelfare.toGone()
            }
        }

        // Every collector below recomputes the receiver arrow on each emission; the last collector
        // runs for every room mode.
        val roomStatusFlow = RoomStatusAny.of(roomId).roomStatusCompactStateFlow
        if (roomMode in arrayOf(RoomMode.VIDEO, RoomMode.FILM)) {
            viewLifecycleOwner.lifecycleScope.launch {
                roomStatusFlow.collectLatest {
                    updateAllowReceiveGift("VIDEO")
                }
            }
        }

        if (roomMode == RoomMode.CHAT_ROOM) {
            viewLifecycleOwner.lifecycleScope.launch {
                roomStatusFlow.collectLatest {
                    updateAllowReceiveGift("CHAT_ROOM")
                }
            }
        }

        if (roomMode == RoomMode.FILM) {
            viewLifecycleOwner.lifecycleScope.launch {
                roomStatusFlow.collectLatest {
                    updateAllowReceiveGift("FILM")
                }
            }
        }

        if (roomMode == RoomMode.KTV) {
            viewLifecycleOwner.lifecycleScope.launch {
                // KTV rooms follow the chorus status and react only when enableKtvReceiveGift
                // changes.
                KTVChorusStatusManager.chorusStatusFlow
                    .map { it.ktvFunctionInfo }
                    .distinctUntilChangedBy {
                        it.enableKtvReceiveGift
                    }
                    .collectLatest {
                        updateAllowReceiveGift("KTV")
                    }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            roomStatusFlow.collectLatest {
                updateAllowReceiveGift("observe")
            }
        }
    }

    private fun onSendPresents() {
        AppsFlyerHelper.onSendPresents()
    }

    /**
     * Null means no data yet and is ignored; for a logged-out user, panel 19 is never filled.
     */
    private fun handlePacketGifts(packetGifts: List<PacketGift>?) {
        if (packetGifts != null) {
            if (!AccountServiceWrapper.get().isLogin()) {
                return
            }
            setGiftList(19, changePacketGift(packetGifts))
        }
    }

    /**
     * Resolves each bag entry to its room gift, drops ids the DAO lacks and duplicate ids, then
     * flags the result as packet gifts. For example, entries 5, 5 and 9 with 9 unknown give a
     * single gift 5.
     */
    private fun changePacketGift(packetGifts: List<PacketGift>): List<Gift> {
        val packetGiftList = packetGifts.mapNotNull { packetGift ->
            giftDAO.get(packetGift.giftId, roomId)
        }.distinctBy { it.id }
        packetGiftList.forEach {
            it.isPacketGift = true
        }
        return packetGiftList
    }

    /**
     * Reads each panel's cached list for this room; used when onViewCreated finds every cache
     * present.
     */
    private fun setAllGiftList() {
        giftPanelAdapter?.setGiftList(16, GiftPanelFragment.getGiftCacheList(roomId, 16), "setAllGiftList")
        giftPanelAdapter?.setGiftList(17, GiftPanelFragment.getGiftCacheList(roomId, 17), "setAllGiftList")
        giftPanelAdapter?.setGiftList(18, GiftPanelFragment.getGiftCacheList(roomId, 18), "setAllGiftList")
        giftPanelAdapter?.setGiftList(19, GiftPanelFragment.getGiftCacheList(roomId, 19), "setAllGiftList")
    }

    private fun setGiftList(type: Int, gifts: List<Gift>?) {
        giftPanelAdapter?.setGiftList(type, gifts ?: return, "setGiftList")
    }

    /**
     * The highlighted style is used only while a gift is selected.
     */
    private fun updateBuyGiftButton() {
        val hasChecked = selectGift.gift != null
        binding.tvBuyGift.apply {
            if (hasChecked) {
                setBackgroundResource(com.dorbetia.live.R.drawable.live_buy_gift_bg)
                setTextColor(Color.WHITE)
            } else {
                setBackgroundResource(com.dorbetia.live.R.drawable.shape_30ffffff_corner_16dp)
                setTextColor(Color.parseColor("#ccffffff"))
            }
        }
    }

    /**
     * Reads the count from user info on every call, not from the LiveData value.
     */
    private fun updateDiamondsView() {
        binding.tvDiamondCount.text = DataJavaModule.getUserInfo().diamonds.toString()
    }


    /**
     * Shows the arrow under the same rule the layoutSendToWho click uses to decide whether the
     * picker may open.
     */
    internal fun updateAllowReceiveGift(tag: String) {
        binding.ivSendToArrow.setVisibility(
            if (roomStatusCompact.isAllowReceiveGift || isLiveCallConnected()) View.VISIBLE else View.GONE
        )
    }

    /**
     * 更新普通模式礼物
     */
    private fun updateNormalGifts(gifts: List<Gift>?) {
        gifts ?: return
        giftPanelAdapter?.setGiftList(
            id = 16,
            gifts = gifts,
            tag = "updateNormalGifts"
        )
    }

    /**
     * The public setters use postValue, so callers on any thread have their data delivered on the
     * main thread through the observers.
     */
    fun updatePacketGifts(packetGifts: List<PacketGift>) {
        packetGiftsLiveData.postValue(packetGifts)
    }

    /**
     * 核销背包礼物，根据背包礼物的剩余数量调整礼物面板里的背包礼物显示与否
     */
    fun updatePacketGift(giftId: Int) {
        packetGiftIdLiveData.postValue(giftId)
    }

    fun updateDiamonds() {
        diamondsLiveData.postValue("")
    }

    fun setNormalGifts(normalGifts: List<Gift>) {
        normalGiftsLiveData.postValue(normalGifts)
    }

    /**
     * Updates one gift in panel 19. If updateGift returns true, a used-up free gift is removed; if
     * it returns false, a free gift with an unused count above 0 that is missing from the bag
     * triggers a packet reload.
     */
    private fun updatePacketGiftImpl(giftId: Int?) {
        giftId ?: return
        val giftPanelAdapter = giftPanelAdapter ?: return
        val packetGift = giftDAO.getPacketGift(giftId)
        val freeGift = giftDAO.getFreeGift(giftId)
        val hasPacketGiftFragment = giftPanelAdapter.updateGift(19, giftId)
        if (hasPacketGiftFragment) {
            if (freeGift != null && freeGift.unusedCount <= 0) {
                giftPanelAdapter.removeGift(19, giftId)
            }
        } else { // 如果存在新的背包礼物就请求一次
            if (packetGift == null && freeGift != null && freeGift.unusedCount > 0) {
                requestPacketGifts()
            }
        }
    }

    /**
     * Loads every tab for roomId and calls preloadGifts for the same room; the results arrive in
     * allTabGiftsLiveData.
     */
    private fun request() {
        //加载全部 Tab 的礼物列表
        giftViewModel.queryByRoomGifts(roomId)
        giftViewModel.preloadGifts(roomId)
    }

    /**
     * Clears both local packet holders before fetching, so old values are not applied again; does
     * nothing when logged out.
     */
    private fun requestPacketGifts() {
        if (AccountServiceWrapper.get().isLogin()) {
            packetGiftsLiveData.value = null
            packetGiftIdLiveData.value = null
            giftViewModel.getPacketGifts()
        }
    }

    /**
     * inComboClick is true from the first send until onAnimFinish; comboClickCnt is the count
     * shown on the combo label.
     */
    private var inComboClick = false
    private var comboClickCnt = 0

    /**
     * The combo label appears 50 ms after the SVGA starts; either finishing or repeating ends the
     * combo window.
     */
    private val svgaCallback = object : SimpleSVGACallback() {
        override fun onStart() {
            super.onStart()
            view?.postDelayed({
                binding.tvBuyCombo.visibility = View.VISIBLE
            }, 50)
        }

        override fun onFinished() {
            try {
                onAnimFinish()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        override fun onRepeat() {
            try {
                onAnimFinish()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private var comboAnim: ObjectAnimator? = null

    /**
     * Starts or extends the combo. On the first send the SVGA is loaded with svgaCallback. On
     * later sends the callback is detached before stopping, so the stop cannot end the combo, and
     * is then reattached before restarting. For example, three quick sends show x 1, x 2 and x 3.
     */
    private fun startAnim() {
        val inComboClick = this.inComboClick
        if (inComboClick) {
            binding.svgaBuyAnim.callback = null
            binding.svgaBuyAnim.stopAnimation(false)
        }
        this.inComboClick = true
        comboClickCnt++
        lastGift = currentGift
        binding.tvBuyGift.visibility = View.INVISIBLE
        comboAnim?.cancel()
        binding.stvCombo.visibility = View.VISIBLE
        binding.stvCombo.text = String.format(" x %d", comboClickCnt)
        // The scale pulse from 1 to 1.4 and back over 250 ms is built once and restarted on each
        // send.
        if (comboAnim == null) {
            comboAnim = ObjectAnimator.ofPropertyValuesHolder(
                binding.stvCombo,
                PropertyValuesHolder.ofFloat("scaleX", 1F, 1.4F, 1F),
                PropertyValuesHolder.ofFloat("scaleY", 1F, 1.4F, 1F)
            ).apply {
                duration = 250
            }
        }
        comboAnim?.start()
        binding.svgaBuyAnim.setLoops(2)
        if (binding.layoutCombo.visibility != View.VISIBLE) {
            binding.layoutCombo.visibility = View.VISIBLE
        }
        if (!inComboClick) {
            binding.svgaBuyAnim.setSvgaAssetsPath(
                "gift/live_buy_gift.svga",
                svgaCallback,
                false
            )
        } else {
            binding.svgaBuyAnim.callback = svgaCallback
            binding.svgaBuyAnim.startAnimation()
        }
    }

    /**
     * Resets all combo views and counters; it only sets state, so calling it while no combo is
     * running leaves the idle state unchanged.
     */
    private fun onAnimFinish() {
        binding.svgaBuyAnim.callback = null
        binding.layoutCombo.visibility = View.INVISIBLE
        binding.stvCombo.visibility = View.INVISIBLE
        binding.tvBuyGift.visibility = View.VISIBLE
        binding.tvBuyCombo.visibility = View.INVISIBLE
        binding.svgaBuyAnim.cancel()
        inComboClick = false
        comboClickCnt = 0
        comboAnim?.cancel()
    }

    /**
     * Plays the gift box video; the move animation is started through ThreadUtils.runOnUiThread so
     * it runs on the main thread.
     */
    private fun playFirstAnim() {
        binding.ivAnimFirst.loadAssets(
            "mp4/gift_box.mp4", false, object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                    L.e(TAG) { "playFirstAnim onFailed errorType = $errorType , errorMsg = $errorMsg" }
                }

                override fun onVideoComplete() {}

                override fun onVideoRender(frameIndex: Int, outputDone: Boolean, config: AnimConfig?) {

                }

                override fun onVideoStart() {
                    ThreadUtils.runOnUiThread {
                        try {
                            startFirstTranAnim()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onVideoDestroy() {

                }
            })
    }

    /**
     * After a 2000 ms hold, the mask fades out and the box shrinks to 0.2 while moving onto the
     * welfare icon over 500 ms. The offsets come from screen positions and centres. For example, a
     * box at (100, 800) of size 400 and an icon at (900, 1500) of size 100 give x -650 and y 550,
     * so the box moves 650 right and 550 down.
     */
    fun startFirstTranAnim() {
        if (binding.viewAnimMask == null) return
        binding.viewAnimMask.visibility = View.VISIBLE
        val ali = AlphaAnimation(1f, 0f)
        ali.startOffset = 2000
        ali.duration = 500
        binding.viewAnimMask.startAnimation(ali)

        val location = IntArray(2)
        binding.ivAnimFirst.getLocationOnScreen(location)
        val location_r = IntArray(2)
        binding.ivRechargeWelfare.getLocationOnScreen(location_r)
        val x: Int
        val y: Int
        x = location[0] - location_r[0] + binding.ivAnimFirst.measuredWidth / 2 - binding.ivRechargeWelfare.measuredWidth / 2
        y = location_r[1] - location[1] - binding.ivAnimFirst.measuredHeight / 2 + binding.ivRechargeWelfare.measuredWidth / 2
        // false lets each child keep its own interpolator, so only the move accelerates.
        val animationSet = AnimationSet(false)
        val scaleAnim = ScaleAnimation(
            1f,
            0.2f,
            1f,
            0.2f,
            binding.ivAnimFirst.measuredWidth / 2f,
            binding.ivAnimFirst.measuredHeight / 2f
        )
        scaleAnim.startOffset = 2000
        scaleAnim.duration = 500
        animationSet.addAnimation(scaleAnim)
        val translateAnim = TranslateAnimation(0f, -x.toFloat(), 0f, y.toFloat())
        translateAnim.startOffset = 2000
        translateAnim.duration = 500
        translateAnim.interpolator = AccelerateInterpolator()
        animationSet.addAnimation(translateAnim)

        // Both views are hidden at the end, because a view animation does not move the view's real
        // layout position.
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                binding.ivAnimFirst.visibility = View.GONE
                binding.viewAnimMask.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
        binding.ivAnimFirst.startAnimation(animationSet)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiamondsUpdateEvent(event: DiamondsUpdateEvent) {
        updateDiamonds()
    }

    /**
     * A login change refreshes the diamonds and reloads every gift list, including the bag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UserInfoUpdateEvent) {
        if (event.isLoginChange) {
            updateDiamonds()
            request()
            requestPacketGifts()
        }
    }

    /**
     * Runs on a background thread and asks the ViewModel to fetch a thumbnail for the SVGA file
     * that failed to load.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSvgaLoadFailEvent(event: SvgaLoadFailEvent) {
        giftViewModel.downloadAnimThumb(event.file, GiftAnimType.SVGA)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeConfigUpdateEvent(event: RechargeRewardBagConfigUpdateRsp) {
        binding.ivRechargeWelfare.visibility = if (event.hasConfig) View.VISIBLE else View.GONE
    }

//region Listener

    override fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * Ignored while a tab request is pending; the allTabGiftsLiveData observers clear
     * isRequesting.
     */
    override fun requestGifts() {
        if (isRequesting) return
        isRequesting = true
        request()
        requestPacketGifts()
    }

    /**
     * Stored for checkFansLevel; the pager height is refreshed when the fan tab is showing.
     */
    override fun updateFansClubDetail(fansClubDetail: FansClubDetail) {
        this.fansClubDetail = fansClubDetail
        if (binding.viewPager.currentItem == 1) {
            updateViewPagerHeight(1)
        }
    }

    override fun updateNobles(nobles: List<NobleInfoItem>) {
        this.nobles = nobles
    }

    /**
     * Returns true only when a different gift becomes selected. Fan gifts are refused for a
     * receiver who is not the streamer, and any accepted click clears the selection remembered in
     * GiftUtils.
     */
    override fun clickGift(view: GiftItemView, gift: Gift): Boolean {
        if (!accountIsStreamer()) {
            if (gift.isFansGift()) {
                Toasty.showShort(R.string.live2_party_send_gift_to_seat_not_allow_tips)
                return false
            }
        }
        GiftUtils.selectGift = null
        GiftUtils.selectGiftId = -1
        // Id -100 marks the item's view but opens the red packet dialog instead, leaving no gift
        // selected.
        if (gift.id == -100) {
            onAnimFinish()
            selectGift.resetView()
            resetSelectGift()

            // 设置选中gift
            selectGift.setView(view)
            onClickRedPaper()
            return false
        }
        // Compared by view, so tapping the selected cell again leaves the count and the combo
        // untouched.
        val isSameGift = view == selectGift.viewRef?.get()
        if (!isSameGift) {
            onAnimFinish()
            selectGift.resetView()
            giftCount = 1
            selectGift.gift = gift
            selectGift.setView(view)
            updateBuyGiftButton()
            val descItem = giftDescSparseArray.get(gift.id)
            if (descItem != null) {
                showGiftDescView(gift, descItem)
            } else {
                hideGiftDescView()
            }
            return true
        }
        return false
    }

    override fun updateGiftCount(count: Int) {
        giftCount = count
    }

    /**
     * Clears the selection and the count, and greys out the buy button.
     */
    override fun resetSelectGift() {
        selectGift.reset()
        giftCount = 0
        updateBuyGiftButton()
    }

    /**
     * Reverse of the onCreate mapping, so 19 gives page 3. Posted so the page change runs after
     * the current layout work; failures are caught.
     */
    override fun onSelectGiftId(giftPanelId: Int, tag: String) {
        val index = when (giftPanelId) {
            17 -> 1
            18 -> 2
            19 -> 3
            else -> 0
        }
        L.d(TAG) { "onSelectGiftId: $tag: [giftPanel=${GiftUtils.panelNameMap.get(giftPanelId)}, index=$index]" }
        binding.viewPager?.post {
            try {
                binding.viewPager?.setCurrentItem(index, false)
                updateViewPagerHeight(index)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

//endregion

    /**
     * 发红包
     */
    private fun onClickRedPaper() {
        // In landscape, this dialog is dismissed first. The red packet dialog is shown on this
        // fragment's fragmentManager rather than childFragmentManager, and is skipped when that
        // manager is null.
        if (!isPortrait) {
            EventBus.getDefault().post(ForceToPortraitEvent("onClickRedPaper"))
            dismissAllowingStateLoss()
        }
        val dialog = SendRedPacketDialog.create(roomId)
        dialog.onDiamondNoEnough = {
            listener?.onDiamondNoEnough()
        }
        fragmentManager?.let {
            dialog.show(it, "sendRedPaperDialog")
        }
    }
//region 礼物描述
    private var giftDescAnimator: Animator? = null
    /**显示礼物描述界面动画执行状态*/
    internal var giftDescDoAnim = false

    /**显示礼物描述界面*/
    internal fun showGiftDescView(gift: Gift, descItem: GiftDescItem) {
        // Only one description animation runs at a time, and each ends with checkSelectGift to
        // catch up with selections made in the meantime. If the view is already visible, a
        // different gift is handed to checkSelectGift.
        if (giftDescDoAnim) return
        val giftDescView = binding.giftDescView ?: return
        if (giftDescView.visibility == View.VISIBLE) {
            if (gift.id != giftDescView.giftId) {
                checkSelectGift()
            }
            return
        }
        binding.layoutPaySuccessTips.visibility = View.GONE
        giftDescDoAnim = true
        giftDescView.setGiftDescItem(gift, descItem)
        // Slides up from 50 dp below and becomes visible as the animation starts.
        giftDescAnimator = ObjectAnimator.ofFloat(giftDescView, "translationY", 50.dpf, 0F).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    giftDescView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    giftDescDoAnim = false
                    checkSelectGift()
                }
            })
            duration = 300
            start()
        }
    }

    /**
     * Brings the description in line with the selection. With no gift it hides the view. For a
     * different gift it shows the description when the view reports giftId -1, cross-fades when a
     * description exists, and hides otherwise.
     */
    internal fun checkSelectGift() {
        val gift = selectGift.gift
        val giftDescView = binding.giftDescView ?: return
        if (gift == null) {
            hideGiftDescView()
        } else if (gift.id != giftDescView.giftId) {
            val descItem = giftDescSparseArray.get(gift.id)
            if (giftDescView.giftId == -1 && descItem != null) {
                showGiftDescView(gift, descItem)
            } else if (descItem != null) {
                changeGiftDesc(gift, descItem)
            } else {
                hideGiftDescView()
            }
        }
    }

    /**
     * Fades out over 200 ms, swaps the content as the fade-in starts, then fades in over 200 ms.
     */
    private fun changeGiftDesc(gift: Gift, descItem: GiftDescItem) {
        if (giftDescDoAnim) return
        val giftDescView = binding.giftDescView ?: return
        if (giftDescView.visibility != View.VISIBLE) return
        binding.layoutPaySuccessTips?.visibility = View.GONE
        giftDescDoAnim = true
        val hideAnim = ObjectAnimator.ofFloat(giftDescView, "alpha", 1f, 0f).apply {
            duration = 200
        }
        val showAnim = ObjectAnimator.ofFloat(giftDescView, "alpha", 0f, 1f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    giftDescView.setGiftDescItem(gift, descItem)
                }

                override fun onAnimationEnd(animation: Animator) {
                    giftDescDoAnim = false
                    checkSelectGift()
                }
            })
            duration = 200
        }
        AnimatorSet().apply {
            playSequentially(hideAnim, showAnim)
            giftDescAnimator = this
        }.start()
    }

    /**
     * Slides down 50 dp and only then sets the view GONE, so it stays visible during the move.
     */
    private fun hideGiftDescView() {
        if (giftDescDoAnim) return
        val giftDescView = binding.giftDescView ?: return
        if (giftDescView.visibility != View.VISIBLE) return
        giftDescDoAnim = true
        giftDescAnimator = ObjectAnimator.ofFloat(giftDescView, "translationY", 0F, 50.dpf).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    giftDescView.visibility = View.GONE
                    giftDescDoAnim = false
                    checkSelectGift()
                }
            })
            duration = 300
            start()
        }
    }
//endregion

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    /**
     * Returns false only when the user has a club whose status is 1; with no detail loaded it
     * returns true.
     */
    private fun needShowJoinFansClub(): Boolean {
        val fansClubDetail = fansClubDetail ?: return true
        return !(fansClubDetail.has && (!fansClubDetail.has || fansClubDetail.clubInfo.status == 1))
    }

    /**
     * Implemented by the host to react to purchase results, low diamonds and dismissal.
     */
    interface Listener {
        fun onDismiss()
        fun onGiftBuy(result: BuyResult)
        fun onPacketGiftBuy(result: PacketGiftResult)
        fun onDiamondNoEnough()
    }

    /**
     * Tab values accepted as selectTab; initView maps NORMAL through PACKAGE onto pages 0 to 3,
     * and anything else, such as NONE, onto page 0.
     */
    object Tab {
        const val NORMAL = 0
        const val FANS_CLUB = 1
        const val NOBLE = 2
        const val PACKAGE = 3

        const val NONE = -1
    }

}
