/*
 * Shows a bottom-sheet dialog with a streamer's fans club: a header, a tabbed pager, and a bottom
 * action bar whose content depends on the viewer's membership state. onCreate reads the launch
 * arguments, and onViewCreated creates the pager adapter and requests club data. The club observer
 * then fills the header, attaches the pager on the first result, and picks the starting tab. Tab
 * changes from the indicator, the pager or the collapsing app bar all go through updateTab and
 * handleBottomLayout. The current tab, the app bar state and the last club detail live in the
 * companion object, so every instance of this dialog shares them.
 */
package com.dorbetia.live.fansclub

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import androidx.viewpager.widget.ViewPager
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.audit.AuditPunishDiamondType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.buy.BuyGiftSaData
import com.dorbetia.live.bean.fans.FansClubDetail
import com.dorbetia.live.bean.gift.BuyResult
import com.dorbetia.live.bean.propertymap.FansTaskProperty
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.DialogNewFansClubBinding
import com.dorbetia.live.event.FansClubEvent
import com.dorbetia.live.event.FansTaskGiftDialogEvent
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.live.fansclub.adapter.FansClubPagerAdapter
import com.dorbetia.live.fansclub.adapter.FansNavigatorAdapter
import com.dorbetia.live.fansclub.bean.FansClubBenefit
import com.dorbetia.live.fansclub.bean.FansClubLevelBenefit
import com.dorbetia.live.fansclub.event.FansInfoVisibilityEvent
import com.dorbetia.live.fansclub.setting.FansInvisibilityDialog
import com.dorbetia.live.utils.track.MoreSettingSaUtils
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.live.viewmodel.LiveFansViewModel
import com.dorbetia.live.web.WebHelper
import com.dorbetia.live.widget.dialog.fans.JoinAgainFansClubDialog
import com.dorbetia.pay.utils.ChargeLimitHelper
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.teledata.SaUtils
import com.google.android.material.appbar.AppBarLayout
import java.util.ArrayList
import kotlin.math.abs
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewFansClubDialog : BaseBottomCompatDialogFragment(), FansClubListener {
    companion object {

        /**
         * Stores every launch value in the arguments bundle, keeps the listener only as a field,
         * and shows the dialog with showAllowingStateLoss.
         */
        fun show(
            fm: FragmentManager, roomId: Int, streamerId: String, streamerName: String,
            streamerIcon: String, isAnchor: Boolean, roomDetailMyId: String,
            listener: Listener, locateFansTask: Boolean = false
        ): NewFansClubDialog {
            val dialog = NewFansClubDialog()
            dialog.listener = listener
            val bundle = Bundle()
            bundle.putInt(KEY_ROOM_ID, roomId)
            bundle.putString(KEY_STREAMER_ID, streamerId)
            bundle.putString(KEY_STREAMER_NAME, streamerName)
            bundle.putString(KEY_STREAMER_ICON, streamerIcon)
            bundle.putBoolean(KEY_IS_ANCHOR, isAnchor)
            bundle.putString(KEY_ROOM_DETAIL_MY_ID, roomDetailMyId)
            bundle.putBoolean(KEY_LOCATE_FANS_TASK, locateFansTask)
            dialog.arguments = bundle
            dialog.showAllowingStateLoss(fm, TAG)
            return dialog
        }

        /**
         * Context-based variant: it omits the streamer id, anchor flag, room-detail id and task
         * flag, so onCreate falls back to "" and false for them.
         */
        fun show(
            context: Context, roomId: Int, streamerName: String,
            streamerIcon: String, listener: Listener
        ): NewFansClubDialog {
            val dialog = NewFansClubDialog()
            dialog.listener = listener
            val bundle = Bundle()
            bundle.putInt(KEY_ROOM_ID, roomId)
            bundle.putString(KEY_STREAMER_NAME, streamerName)
            bundle.putString(KEY_STREAMER_ICON, streamerIcon)
            dialog.arguments = bundle
            dialog.show(context, TAG)
            return dialog
        }

        private const val TAG = "NewFansClubDialog"
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_STREAMER_ID = "key_streamer_id"
        private const val KEY_STREAMER_NAME = "key_streamer_name"
        private const val KEY_STREAMER_ICON = "key_streamer_icon"
        private const val KEY_IS_ANCHOR = "key_is_anchor"
        private const val KEY_ROOM_DETAIL_MY_ID = "key_room_detail_my_id"
        private const val KEY_LOCATE_FANS_TASK = "key_show_fans_task"

        // 当前 Tab 记录
        private var curTab = TAB_PRIVILEGA

        /**
         * Last club detail delivered by the live data. It sits in the companion, so onCreate
         * clears it to keep data from an earlier showing from reaching handleBottomLayout.
         */
        private var mFansClubDetail: FansClubDetail? = null

        const val FANS_CLUB_ABOUT_URL = "https://live.example/h5/live-fan-club-about/"

        /**
         * updateTab compares these ordinals. Only EXPANDED and COLLAPSED are ever assigned in this
         * class.
         */
        enum class State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        const val TAB_FANS = 1
        const val TAB_TASK = 2
        const val TAB_PRIVILEGA = 3
        /**
         * Shared across instances and not reset in onCreate, so a new dialog starts with the bar
         * state the previous one left.
         */
        private var mAppBarState = State.EXPANDED
    }

    /**
     * Callbacks to the host. They are all invoked through the nullable listener field, so nothing
     * is delivered if the field is never set.
     */
    interface Listener {
        fun onRankItemClick(id: String)
        fun onJoinFansSuccess(ret: BuyResult)
        fun onDismiss()
        fun onDiamondNoEnough()
    }

    private val binding by viewBinding(DialogNewFansClubBinding::inflate)

    /**
     * Filled from the arguments in onCreate. The defaults here apply only when no bundle exists.
     */
    private var roomId = 0
    private var streamerId = ""
    private var streamerName = ""
    private var streamerIcon = ""
    private var isAnchor = false
    private var roomDetailMyId = ""
    private var locateFanTask = false

    private var adapter: FansClubPagerAdapter? = null
    internal val liveFansViewModel: LiveFansViewModel by viewModels()
    private val liveGiftViewModel: GiftViewModel by viewModels()

    /**
     * Ensures the pager setup in handleHasFansClub runs for the first club result only. Later
     * refreshes update just the header and the bottom bar.
     */
    private var isFirst = true
    var listener: Listener? = null
    /**
     * Recomputed in onCreate. It decides whether the pager has a task page (3 tabs instead of 2)
     * and whether page 0 maps to TAB_TASK.
     */
    private var showTaskTab = true
    private val giftDAO = GiftDAO()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFansClubDetail = null
        arguments?.let {
            roomId = it.getInt(KEY_ROOM_ID, 0)
            streamerId = it.getString(KEY_STREAMER_ID, "")
            streamerName = it.getString(KEY_STREAMER_NAME, "")
            streamerIcon = it.getString(KEY_STREAMER_ICON, "")
            isAnchor = it.getBoolean(KEY_IS_ANCHOR, false)
            roomDetailMyId = it.getString(KEY_ROOM_DETAIL_MY_ID, "")
            locateFanTask = it.getBoolean(KEY_LOCATE_FANS_TASK, false)
        }
        // The task tab is always on for the Live flavor. Other flavors depend on the system
        // property.
        showTaskTab = DevConstants.FLAVOR == Flavor.Live || SysProperties.showFansTaskEntryProperty.get()
    }

    /**
     * The sheet takes 60% of the screen height. For example, 2000 px gives 1200 px.
     */
    override fun contentHeight(): Int {
        return (resources.displayMetrics.heightPixels * 0.6f).toInt()
    }

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so the @Subscribe handlers run only while
        // the view exists.
        EventBus.getDefault().register(this)
        // set ui delegate
        liveFansViewModel.with<LiveFansViewModel>(viewLifecycleOwner, UiDelegateImpl(view.context))
        // The adapter is created here but is only attached to the pager in handleHasFansClub, once
        // the club is known to exist.
        adapter = FansClubPagerAdapter(childFragmentManager).apply {
            setRoomId(roomId)
            setStreamerId(streamerId)
            setAnchor(isAnchor)
            setRoomDetailMyId(roomDetailMyId)
            setListener(this@NewFansClubDialog)
        }

        // Request data.
        request()
    }

    override fun initView() {
        binding.tvName.text = streamerName
        if (streamerIcon.isNotEmpty()) {
            binding.ivAvatar.loadImageCircle(
                QiniuUtils.getVersionUrl(streamerIcon, QiniuUtils.WIDTH_200),
                R.drawable.ic_live_avatar
            )
        }
        // The bottom bar shows the logged-in user's avatar next to the streamer's. An empty icon
        // keeps the layout's default image.
        val avatar = DataJavaModule.getUserInfo().icon
        if (avatar.isNotEmpty()) {
            binding.ivMyAvatar.loadImageCircle(
                QiniuUtils.getVersionUrl(avatar, QiniuUtils.WIDTH_200),
                R.drawable.ic_live_avatar
            )
        }
        // Smaller text for the languages flagged by isRuOrRkz, presumably so longer strings fit
        // the status bar.
        binding.tvBottomStatus.textSize = if (GlobalDirectionUtil.isRuOrRkz()) 14f else 16f
        // QazLive 版隐藏问号
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            binding.ivQuestion.isVisible = false
        }
        binding.ivSetting.isVisible = isAnchor
    }

    /**
     * Builds the tab indicator and binds it to the pager. It is called from bindListener and again
     * from handleHasFansClub.
     */
    private fun setupIndicator() {
        // The key covers every input to FansNavigatorAdapter. For example, "true:false:3" stays
        // the same across both calls when nothing changed, so the navigator is not rebuilt.
        val hash = "$showTaskTab:$isAnchor:$curTab"
        if (previewNavigatorHash == hash) {
            return
        }
        previewNavigatorHash = hash
        binding.indicator.navigator = CommonNavigator(requireContext()).apply {
            isAdjustMode = true
            // A click on an indicator tab reports its tab constant, which becomes curTab and
            // restyles the header.
            adapter = FansNavigatorAdapter(showTaskTab, isAnchor, curTab, binding.viewPager) {
                curTab = it
                updateTab()
            }
            // 将 ViewPager 的滑动同步到指示器
            binding.viewPager.clearOnPageChangeListeners()
            // Other page listeners are cleared first, so rebuilding the navigator never leaves two
            // listeners forwarding the same scroll.
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    this@apply.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                // Besides moving the indicator, a page selection passes through changeTab, so page
                // 0 can switch to TAB_TASK and the bottom bar is re-evaluated.
                override fun onPageSelected(position: Int) {
                    this@apply.onPageSelected(position)
                    changeTab(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    this@apply.onPageScrollStateChanged(state)
                }
            })
        }
    }

    /**
     * Restyles the tab strip for the current tab and app bar state. It is driven by tab clicks,
     * page changes and app bar offsets.
     */
    internal fun updateTab() {
        // previewTab starts at -1, so the first call always redraws. After that, a call with the
        // same tab and bar state returns early.
        if (previewTab != curTab) {
            // Rebind tab when tab changed
            (binding.indicator.navigator as? CommonNavigator)?.notifyDataSetChanged()
        } else if (previewBarStateOrdinal == mAppBarState.ordinal) {
            // Tab not change, barState not change, no need to update ui
            return
        }
        // Remember what was drawn, so the next call can detect whether anything changed.
        previewTab = curTab
        previewBarStateOrdinal = mAppBarState.ordinal
        // In every tab, a collapsed bar squares the strip's corners and an expanded bar rounds its
        // top corners by 14 dp. Only the colors differ per tab.
        when (curTab) {
            TAB_FANS -> {
                if (mAppBarState == State.COLLAPSED) {
                    binding.layoutTabBg.setRadiusRelative(0, 0, 0, 0)
                } else {
                    binding.layoutTabBg.setRadiusRelative(14.dp, 14.dp, 0, 0)
                }
                binding.indicator.setBackgroundResource(com.dorbetia.live.R.color.color_9637F5)
                binding.line.setBackgroundColor(Color.parseColor("#A75AF9"))
            }
            TAB_TASK -> {
                if (mAppBarState == State.COLLAPSED) {
                    binding.layoutTabBg.setRadiusRelative(0, 0, 0, 0)
                } else {
                    binding.layoutTabBg.setRadiusRelative(14.dp, 14.dp, 0, 0)
                }
                binding.indicator.setBackgroundResource(com.dorbetia.live.R.drawable.live_boost_bg_top)
                binding.line.setBackgroundColor(Color.parseColor("#66FFFFFF"))
            }
            TAB_PRIVILEGA -> {
                if (mAppBarState == State.COLLAPSED) {
                    binding.layoutTabBg.setRadiusRelative(0, 0, 0, 0)
                    binding.indicator.setBackgroundColor(getColorGlobal(com.dorbetia.base.library.R.color.white))
                } else {
                    binding.layoutTabBg.setRadiusRelative(14.dp, 14.dp, 0, 0)
                    binding.indicator.setBackgroundResource(com.dorbetia.pay.api.R.drawable.shape_white_top_corner_14dp)
                }
                binding.line.setBackgroundColor(getColorGlobal(com.dorbetia.base.library.R.color.black_tran_006))
            }
        }
    }

    override fun bindListener() {
        binding.ivQuestion.setOnClickListener {
            WebHelper.openWebDialog(it.context, FANS_CLUB_ABOUT_URL)
        }
        setupIndicator()
        binding.tvBottomStatus.setOnClickListener {
            onClickBottomStatus()
        }

        binding.appendFansLayout.setOnClickListener {
            onClickBottomStatus()
        }
        binding.fansGiftLayout.setOnClickListener {
            fansTaskShowGiftDialog()
        }

        // The offset is 0 when fully expanded and negative while scrolling. Intermediate offsets
        // leave mAppBarState unchanged.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            if (offset == 0) {
                mAppBarState = State.EXPANDED
                updateTab()
            } else {
                // For example, with a totalScrollRange of 300, an offset of -300 marks the bar
                // collapsed, while -150 changes nothing.
                if (abs(offset) >= appBarLayout.totalScrollRange) {
                    mAppBarState = State.COLLAPSED
                    updateTab()
                }
            }
        })
        // The download dialog gets a different source tag depending on whether the room's fans
        // tasks are running.
        binding.layoutDownloadLive.setOnClickListener {
            if (RoomStatusDAO.getInstance(roomId).roomStatus.fansTasksStart.isOning) {
                LiveBridge.other
                    .openDownloadDialog(roomId, "fans_task")
            } else {
                LiveBridge.other.openDownloadDialog(
                    roomId,
                    "fans_task_add_fans_club"
                )
            }
        }
        binding.ivSetting.setAntiShakeListener {
            MoreSettingSaUtils.trackFansclubSetEntranceClick("half_screen")
            FansInvisibilityDialog().show(requireContext(), "FansInvisibilityDialog")
        }
    }

    /**
     * Caches for setupIndicator and updateTab. The -1 values are never real tab or ordinal values,
     * so the first comparison always fails.
     */
    private var previewNavigatorHash = ""
    private var previewTab = -1
    private var previewBarStateOrdinal = -1

    /**
     * Handles the join buttons. The user must be logged in and a club detail must already be
     * loaded, otherwise nothing happens.
     */
    private fun onClickBottomStatus() {
        val context = context ?: return
        if (!LiveCheckLoginUtils.checkLogin(context, "粉团信息弹窗#加入粉团")) {
            return
        }
        val fansClubDetail =
            liveFansViewModel.fansClubLiveData.value as FansClubDetail? ?: return
        //已成团
        if (fansClubDetail.has) {
            // The fans ticket gift for this room. If it is null, the status 0 and status 2
            // branches do nothing.
            val gift = giftDAO.getFansTicket(roomId)
            when (fansClubDetail.clubInfo.status) {
                // Status 0 buys one ticket at once. The result comes back through buyGiftLiveData
                // in observe.
                0 -> {
                    if (gift != null) {
                        val data = BuyGiftSaData(from = "join_btn", fansStatus = 0)
                        liveGiftViewModel.buyGift(
                            roomId,
                            null,
                            gift.id,
                            1,
                            "joinClub",
                            "粉团弹窗",
                            true,
                            data
                        )
                    }
                }
                // Status 2 first asks for confirmation, and the purchase runs only when the
                // confirm dialog emits on joinLiveData. Any other status does nothing.
                2 -> {
                    if (gift != null) {
                        val dialog = JoinAgainFansClubDialog(context, gift)
                        dialog.joinLiveData.observe(dialog, DefaultObserver {
                            val data = BuyGiftSaData(from = "join_btn", fansStatus = 2)
                            liveGiftViewModel.buyGift(
                                roomId, null, gift.id, 1, "joinClubAgain",
                                "粉团弹窗",
                                true, data
                            )
                        })
                        dialog.show()
                    }
                }
                else -> {

                }
            }
        } else {
            // Without a club, the gift panel is opened through the event bus, and this dialog
            // closes so the panel is not covered.
            showGiftDialog()
            dismissAllowingStateLoss()
        }
    }

    private fun fansTaskShowGiftDialog() {
        EventBus.getDefault().post(FansTaskGiftDialogEvent())
    }

    /**
     * Posts the open-gift event and records a gift-click tracking event with this dialog as its
     * source.
     */
    private fun showGiftDialog() {
        EventBus.getDefault().post(OpenGiftEvent())
        val data = SaData()
        data.putString(SaCol.SOURCE, "粉团弹窗")
        SaUtils.track(SaPage.SendGiftClick, data)
    }

    /**
     * The club observer uses the view lifecycle, while the purchase and task observers use the
     * fragment's own lifecycle.
     */
    override fun observe() {
        liveFansViewModel.fansClubLiveData.observe(viewLifecycleOwner, DefaultObserver {
            mFansClubDetail = it
            handleFansClubDetail(it)
            handleBottomLayout()
        })
        // After a purchase succeeds, the club is fetched again so the observer above redraws the
        // membership state, and the host is notified.
        liveGiftViewModel.buyGiftLiveData.observe(this, DefaultObserver { result ->
            liveFansViewModel.getClub(roomId, TAG)
            listener?.onJoinFansSuccess(result)
        })
        // Only ServerException errors get handling. Any other error is ignored here.
        liveGiftViewModel.buyGiftLiveData.errorLiveData.observe(this, DefaultObserver { t ->
            val context = context ?: return@DefaultObserver
            // Code 2009 is handed to the host and stops here. Other server codes go through the
            // audit-punish check and then ChargeLimitHelper.
            if (t is ServerException) {
                if (t.code == 2009) {
                    listener?.onDiamondNoEnough()
                    return@DefaultObserver
                }
                AuditPunishUtil.diamond(t, AuditPunishDiamondType.FANS_CLUB)
                ChargeLimitHelper.open(context, t.code, t.msg)
            }
        })
        // A change in task properties can change whether the task bar is open, so the bottom bar
        // is recomputed.
        RoomStatusDAO.getInstance(roomId).fansTaskPropertiesLiveData.observe(
            this,
            DefaultObserver { handleBottomLayout() }
        )
    }

    /**
     * Only the last entry is checked. An empty list counts as not ended.
     */
    private fun isTaskEnd(fansTaskProperty: List<FansTaskProperty>): Boolean {
        if (fansTaskProperty.isNotEmpty() && fansTaskProperty[fansTaskProperty.size - 1].isEnd) {
            return true
        }
        return false
    }

    /**
     * Without a club only the "open club" view is shown. With a club, the level, count and tab
     * content are filled in.
     */
    private fun handleFansClubDetail(fansClubDetail: FansClubDetail) {
        // Has fans club?
        if (!fansClubDetail.has) {
            handleHasNotFansClub(fansClubDetail)
        } else {
            handleFansLevel(fansClubDetail)
            handleFansCountText(fansClubDetail)
            handleHasFansClub(fansClubDetail)
        }
    }

    /**
     * Returns null until setupIndicator has installed a CommonNavigator with a
     * FansNavigatorAdapter.
     */
    private fun getNavigatorAdapter(): FansNavigatorAdapter? = (binding.indicator.navigator as? CommonNavigator)?.adapter as? FansNavigatorAdapter

    /**
     * Switches the layout to the member view on every result. The pager setup inside the isFirst
     * block runs only once.
     */
    private fun handleHasFansClub(fansClubDetail: FansClubDetail) {
        //已开通粉丝团，显示常规信息
        binding.layoutFansCount.visibility = View.VISIBLE
        binding.tvName.translationY = -10.dpf
        binding.tvName.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE
        binding.indicator.visibility = View.VISIBLE
        binding.line.visibility = View.VISIBLE
        binding.layoutOpenTip.visibility = View.GONE
        // 第一次初始化
        if (isFirst) {
            handleStreamerBrandView(fansClubDetail.clubInfo.fansName)
            // Page count: 3 with the task tab, otherwise 2, and one fewer for the anchor. For
            // example, a viewer with tasks gets count 3 and limit 2, while an anchor without tasks
            // gets count 1 and limit 0.
            val tabCount = if (showTaskTab) 3 else 2
            var count = tabCount
            if (isAnchor) {
                count--
            }
            // limit is the index of the last page. It only sets the offscreen limit when positive,
            // and it is the position passed to changeTab below.
            val limit = count - 1
            if (limit > 0) {
                binding.viewPager.offscreenPageLimit = limit
            }
            // Set the count before attaching the adapter, so the pager reads the final number of
            // pages.
            adapter?.changeTabCount(count)
            binding.viewPager.adapter = adapter
            setupIndicator()

            // 是否需要定位到粉丝任务
            if (locateFanTask && showTaskTab) {
                // Jumping to the task page sets TAB_TASK, and changeTab(0) then refreshes the
                // bottom bar for it.
                curTab = TAB_TASK
                updateTab()
                changeTab(0)
            } else {
                // Default tab: TAB_FANS for the anchor, TAB_PRIVILEGA for viewers.
                // changeTab(limit) switches the tab only when limit is 0 and the task tab exists.
                curTab = if (isAnchor) TAB_FANS else TAB_PRIVILEGA
                updateTab()
                changeTab(limit)
            }
            // The navigator adapter receives the tab constant, not a page index.
            getNavigatorAdapter()?.setCurrentItem(curTab)
        }
        // Set after the block, so a later club refresh keeps the tab the user is on.
        isFirst = false
    }

    private fun handleStreamerBrandView(clubName: String) {
        binding.streamerBrandView.setName(clubName)
        binding.streamerBrandView.isVisible = true
    }

    /**
     * Chooses which bottom panel to show from the live state, the current tab, the task status and
     * the membership status.
     */
    private fun handleBottomLayout() {
        if (isAnchor) return //主播端不显示底部区域
        // When not live, only the download panel is shown, with text from getDownloadText.
        if (!LiveBridge.isLive()) {
            binding.layoutBottom.isVisible = true
            binding.layoutDownloadLive.isVisible = true
            binding.layoutHasJoin.isVisible = false
            binding.layoutNotJoin.isVisible = false
            binding.tvDownload.text = getDownloadText()
            binding.fansGiftLayout.isVisible = false
            binding.appendFansLayout.isVisible = false
            return
        }
        // The task tab shows its bar only for members when tasks are on (status 2) and the last
        // task has not ended. Status 1 then gets the gift button, and other statuses get the
        // append button.
        if (curTab == TAB_TASK) {
            binding.layoutDownloadLive.isVisible = false
            binding.layoutHasJoin.isVisible = false
            binding.layoutNotJoin.isVisible = false

            // 如果主播端关闭「粉牌任务」任务入口区域不展示
            val fansTasksStart =
                RoomStatusDAO.getInstance(roomId).roomStatus.fansTasksStart

            // Task data is read directly from RoomStatusDAO, while the club detail comes from the
            // live data value. If that value is null, the bar is left as it is.
            val fansTaskProperty =
                RoomStatusDAO.getInstance(roomId).getFansTaskProperties()
            val fansTaskOpen =
                !isAnchor && fansTasksStart.status == 2 && !isTaskEnd(fansTaskProperty)
            val fansClubDetail =
                liveFansViewModel.fansClubLiveData.value as FansClubDetail? ?: return
            if (!fansClubDetail.has || !fansTaskOpen) {
                binding.layoutBottom.isVisible = false
                binding.fansGiftLayout.isVisible = false
                binding.appendFansLayout.isVisible = false
            } else {
                binding.layoutBottom.isVisible = true
                when (fansClubDetail.clubInfo.status) {
                    1 -> {
                        binding.fansGiftLayout.isVisible = true
                        binding.appendFansLayout.isVisible = false
                    }
                    else -> {
                        binding.fansGiftLayout.isVisible = false
                        binding.appendFansLayout.isVisible = true
                    }
                }
            }
        } else {
            // Other tabs read the cached detail. Status 1 shows the joined panel, and other
            // statuses show the join panel, whose text depends on whether the club exists.
            val fansClubDetail = mFansClubDetail ?: return
            binding.layoutBottom.isVisible = true
            binding.layoutDownloadLive.isVisible = false
            binding.fansGiftLayout.isVisible = false
            binding.appendFansLayout.isVisible = false
            when (fansClubDetail.clubInfo.status) {
                1 -> {
                    binding.layoutNotJoin.isVisible = false
                    binding.layoutHasJoin.isVisible = true
                }
                else -> {
                    binding.layoutHasJoin.isVisible = false
                    if (fansClubDetail.has) {
                        binding.tvBottomStatus.setText(R.string.live2_fans_club_join_tips)
                    } else {
                        binding.tvBottomStatus.setText(R.string.live2_fans_help_streamer_upgrade)
                    }
                    binding.layoutNotJoin.isVisible = true
                }
            }
        }
    }

    /**
     * Viewers see their level and the gap to the next one. The quit button is shown only when a
     * level exists.
     */
    private fun handleFansLevel(fansClubDetail: FansClubDetail) {
        if (isAnchor) {
            //主播端不显示粉丝等级
            return
        }
        val fansLevel = fansClubDetail.fansLevel
        // Only a member (who has a level) can leave
        binding.btnAction.isVisible = fansLevel != null
        if (fansLevel == null) {
            binding.fansClubLevelView.isVisible = false
            binding.tvNextValue.isVisible = false
        } else {
            // For example, level 4 with exp 120 and reqExp 200 fills {level} with 5 and {value}
            // with 80.
            binding.fansClubLevelView.setFansLevel(fansLevel)
            binding.fansClubLevelView.isVisible = true
            //设置下一等级的亲密度差值
            binding.tvNextValue.text = getString2(
                R.string.live2_fans_club_need_intimacy_to_level,
                mapOf("{level}" to fansLevel.level + 1, "{value}" to fansLevel.reqExp - fansLevel.exp)
            )
            binding.tvNextValue.isVisible = true
            //退团
            binding.btnAction.setAntiShakeListener {
                val context = it.context
                // Quitting needs confirmation. The positive action is handed to
                // FansLevelQuitCallback together with this dialog and the current detail.
                DorbetiaDialog.Builder(
                    context,
                    content = getString2(
                        R.string.live2_fans_club_quit_content, mapOf("{nickName}" to streamerName)
                    ),
                    positiveText = getString(R.string.live_ok),
                    onPositive = FansLevelQuitCallback(this@NewFansClubDialog, fansClubDetail),
                    negativeText = getString(R.string.live_cancel)
                ).show()
            }
        }
    }

    /**
     * Paints the fan count with a horizontal gradient.
     */
    private fun handleFansCountText(fansClubDetail: FansClubDetail) {
        //设置粉丝数量
        val text = "${fansClubDetail.fansCount}"
        val textPaint = binding.tvFansCount.paint
        val textWidth = textPaint.measureText(text)
        // The gradient ends at the measured text width, so it spans exactly the digits. CLAMP
        // keeps the end color past that width.
        val shader = LinearGradient(
            0F, 0F, textWidth, 0F,
            Color.parseColor("#E900DB"), Color.parseColor("#A417D9"),
            Shader.TileMode.CLAMP
        )
        textPaint.shader = shader
        binding.tvFansCount.text = text
    }

    /**
     * Hides the pager, tabs and bottom bar, and lists the opening benefits instead.
     */
    private fun handleHasNotFansClub(fansClubDetail: FansClubDetail) {
        //未开通粉丝团，显示开通信息
        binding.streamerBrandView.isVisible = false
        binding.layoutFansCount.visibility = View.GONE
        binding.tvName.translationY = 0f
        binding.tvName.visibility = View.VISIBLE
        binding.viewPager.visibility = View.GONE
        binding.indicator.visibility = View.GONE
        binding.line.visibility = View.GONE
        binding.layoutBottom.isVisible = false
        binding.layoutOpenTip.visibility = View.VISIBLE
        //设置底部的文案
        binding.tvBottomStatus.setText(R.string.live2_fans_help_streamer_upgrade)
        //显示开团特权
        val fansClubArray = ArrayList<FansClubBenefit>()
        // A null benefits list leaves the benefit view bound to an empty list.
        fansClubDetail.benefits?.forEach {
            fansClubArray.add(
                FansClubBenefit.from(it, false)
            )
        }
        val privilega = getString(R.string.live2_fans_club_benefit)
        binding.layoutBenefit.bind(
            FansClubLevelBenefit(
                privilega, fansClubArray
            )
        )
    }

    /**
     * Called for page selections and initial setup. Only page 0 with the task tab changes curTab,
     * and other pages rely on the indicator callback. The bottom bar is refreshed every time.
     */
    internal fun changeTab(position: Int) {
        // Page 0 is treated as the task page whenever the task tab is shown.
        if (showTaskTab && position == 0) {
            curTab = TAB_TASK
            updateTab()
        }
        handleBottomLayout()
    }

    /**
     * Picks one of four texts: launch versus download depending on whether the app is installed,
     * each with a task or no-task wording.
     */
    private fun getDownloadText(): String {
        val hasStart: Boolean =
            RoomStatusDAO.getInstance(roomId).roomStatus.fansTasksStart.isOning
        return if (LiveBridge.isLiveOrSahnaInstalled()) {
            if (hasStart) getString(R.string.live2_launch_fans_task)
            else getString(R.string.live2_launch_no_join_fans)
        } else {
            if (hasStart) getString(R.string.live2_downoad_fans_task)
            else getString(R.string.live2_download_no_join_fans)

        }
    }

    /**
     * Loads the club detail and the fans gifts. Results arrive through the observers in observe.
     */
    internal fun request() {
        liveFansViewModel.getClub(roomId, TAG)
        liveGiftViewModel.queryFansGifts(roomId)
    }

    override fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * Unregisters from the bus and releases the adapter before the view is torn down.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        adapter = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun onRankItemClick(rankId: String) {
        listener?.onRankItemClick(rankId)
    }

    /**
     * 别的tab修改了粉丝团状态，通知更新修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFansClubEvent(event: FansClubEvent) {
        // Ignores other rooms and events carrying this dialog's own TAG. postValue sends the
        // detail through the same observer as a fetched result.
        if (event.roomId == roomId && event.tag != TAG) {
            liveFansViewModel.fansClubLiveData.postValue(event.fansClubDetail)
        }
    }

    /**
     * Lazy, so both animations are built on first use only and then reused.
     */
    private val mShowBottomAnim by lazy {
        initShowBottomAnim()
    }

    private val mHideBottomAnim by lazy {
        initHideBottomAnim()
    }

    /**
     * Slides the bottom bar in or out on request. The anchor view never shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottomLayoutShow(event: FansInfoVisibilityEvent) {
        if (isAnchor) {
            return
        }
        if (event.visibility) {
            // Returns early when the bar is already in the requested state, so the animation does
            // not replay.
            if (binding.layoutBottom.visibility == View.VISIBLE) {
                return
            }
            binding.layoutBottom.startAnimation(mShowBottomAnim)
            binding.layoutBottom.visibility = View.VISIBLE
        } else {
            if (binding.layoutBottom.visibility == View.GONE) {
                return
            }
            binding.layoutBottom.startAnimation(mHideBottomAnim)
            binding.layoutBottom.visibility = View.GONE
        }
    }

    /**
     * Moves from one own-height below (y 1f) to its place (y 0f) in 200 ms, so the bar slides up
     * into view.
     */
    private fun initShowBottomAnim(): TranslateAnimation {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            1f, Animation.RELATIVE_TO_SELF,
            0f
        )
        animation.duration = 200L
        return animation
    }

    /**
     * The reverse of the show animation: from y 0f to one own-height below over 200 ms.
     */
    private fun initHideBottomAnim(): TranslateAnimation {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF,
            1f
        )
        animation.duration = 200L
        return animation
    }
}
