/*
 * Builds the profile tab of the live app: a header with the logged-in user's avatar, ID,
 * follow/fan/friend counts, diamond balance and gemstone profit, a strip of up to four banner
 * entrances, and a vertical list of menu rows described by Item records. onViewCreated registers
 * with EventBus, obtains three ViewModels, builds the row list (initData), renders the header,
 * banners and rows (initViews), wires clicks, starts LiveData observers and fires the network
 * requests. Results come back only through those observers, which fill the header and row badges.
 * The uiEnable flag gates clicks routed through onClick and onItemClick: it is cleared while a
 * logged-in refresh is pending and set again when both the account card and withdraw status
 * arrive, when the account request fails, or when a 5-second fallback runs. EventBus subscribers
 * re-request data or rebuild the rows when login, auth, config, follow, block or balance state
 * changes elsewhere.
 */
package com.dorbetia.live.home.profile

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.baseui.demo.LiveUIActivity
import com.dorbetia.baseui.demo.liveui.RankListFragmentProvider
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.activity.AchievementActivity
import com.dorbetia.live.activity.FriendListActivity
import com.dorbetia.live.api.LiveApi
import com.dorbetia.live.app.LiveInitSys
import com.dorbetia.live.app.about.AboutUsActivity
import com.dorbetia.live.app.databinding.FragmentLiveProfileBinding
import com.dorbetia.live.app.decorate.DecorateCenterActivity
import com.dorbetia.live.app.scan.ScanActivity3
import com.dorbetia.live.base.AuthStatusConst
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.FortuneItem
import com.dorbetia.live.base.bean.sys.Version
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.OpenStarHunt
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.event.BlockChangeEvent
import com.dorbetia.live.base.event.CheckStatusUpdateEvent
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.event.FollowEvent
import com.dorbetia.live.base.event.GetConfigEvent
import com.dorbetia.live.base.event.ModifyUserInfoEvent
import com.dorbetia.live.base.event.UpdateGemstoneEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.AppEntry
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.SysCheckUtils
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.viewmodel.UserInfoViewModel
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.event.RpAuthStatusEvent
import com.dorbetia.live.home.bean.HomeTab
import com.dorbetia.live.home.event.ChangeHomeTabEvent
import com.dorbetia.live.home.event.HomeTabClickEvent
import com.dorbetia.live.home.message.knowledge.NewKnowledgeActivity
import com.dorbetia.live.home.profile.auth.AuthCenterActivity
import com.dorbetia.live.home.profile.room.manage.LiveRoomManageActivity
import com.dorbetia.live.home.profile.settings.GeneralSettingsActivity
import com.dorbetia.live.home.view.PersonCenterEntranceView
import com.dorbetia.live.home.viewmodel.WithdrawViewModel
import com.dorbetia.live.push.activity.AnchorTipActivity
import com.dorbetia.live.push.activity.ProfitActivity
import com.dorbetia.live.web.WebHelper
import com.dorbetia.network.Network
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.setTopMargin
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.sawa.base.extension.visibleOrGone
import com.dorbetia.teledata.SaUtils
import com.dorbetia.usertask.CoinTaskPolicy
import com.dorbetia.usertask.dialog.AttendDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lorrelix.social.xjfad.ui.supinfo.FragmentContainerActivity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener so one onClick serves every header view; it tells them apart by
 * comparing the clicked view with the binding's views by identity.
 */
class LiveProfileFragment : BaseFragment(), View.OnClickListener {
    companion object {
        const val TAG = "PersonalCenterFragment"

        //item定义
        private const val ITEM_LEVEL = 0
        /**
         * Row ids are matched in addItem to choose a layout and in onItemClick to choose a
         * handler, so each value must be distinct from the others.
         */
        private const val ITEM_FANS_GROUP = 1
        private const val ITEM_ANCHOR_CENTER = 2
        private const val ITEM_LIVE_REWARD = 3
        private const val ITEM_FEEDBACK = 4
        private const val ITEM_MY_ACHIEVEMENT = 5
        private const val ITEM_SETTINGS = 6
        private const val ITEM_ABOUT_US = 7
        private const val ITEM_STAR_HUNT = 8
        private const val ITEM_NOBLE = 9
        private const val ITEM_SCAN = 11
        private const val ITEM_LIVE_ROOM_MANAGE = 12
        private const val ITEM_MY_AUTH = 13
        private const val ITEM_DECORATE = 14
        /**
         * Spacer row id: addItem gives it the blank layout and skips the white background, and it
         * is built with -1 for both title and icon resources.
         */
        private const val ITEM_BLANK = 99

        //调试数据
        private const val ITEM_LIVE_UI = 100
        private const val REQUEST_CAMERA_CODE = 18

        /**
         * Held in the companion object, so it is shared by every instance of this fragment and
         * outlives view recreation; a recreated view can draw the previous banner list from it
         * before the new request returns.
         */
        internal val bannerLiveData: MutableLiveData<List<LiveHotBanner>> by lazy { MutableLiveData() }

        fun newInstance() = LiveProfileFragment()

        /**
         * Fetches the banner list and publishes it to bannerLiveData; errors and completion are
         * ignored, so a failed fetch leaves the previous list in place.
         */
        private fun getPersonalCenterBanners() {
            Network.proxy(LiveApi::class.java)
                .banner(5)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<LiveHotBanner>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: List<LiveHotBanner>) {
                        // Runs on the main thread because of observeOn, which setValue requires;
                        // the observer in observe() then calls initBanners.
                        bannerLiveData.value = t
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
        }
    }

    /**
     * Ordered menu rows. initData rebuilds the list, initItemViews turns it into views in this
     * order, and updateAuthStatus edits entries in place before re-rendering.
     */
    private val itemList = ArrayList<Item>()
    private lateinit var binding: FragmentLiveProfileBinding
    /**
     * Click gate read by onClick and onItemClick; false while a logged-in refresh is still waiting
     * for its responses.
     */
    private var uiEnable = false

    // 用户性别
    private var gender = 0
    /**
     * Set once a logged-in request has been sent; onResume only re-enables clicks after that.
     */
    private var hasRequest = false
    private var isLogin = false
    /**
     * Latest account card from the observer; addItem uses it to refill the level badge when rows
     * are re-inflated, and clickAchievementItem does nothing until it is set.
     */
    private var accountCard: AccountCard? = null
    /**
     * Stays false until withdraw status arrives; clickLiveProfitItem ignores taps while it is
     * false.
     */
    private var canWithdraw = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Both this flag and withdrawRequestDone must be true before stopRefreshing ends the spinner;
     * request() resets both.
     */
    private var accountRequestDone = false
    private var withdrawRequestDone = false
    private lateinit var accountViewModel: AccountViewModel
    private lateinit var userInfoViewModel: UserInfoViewModel
    private lateinit var withdrawViewModel: WithdrawViewModel
    private var loginTypeTipPopup: LoginTypeTipPopup? = null
    /**
     * Fallback posted 5 seconds after each logged-in request, so the spinner stops and clicks come
     * back even if one of the two responses never arrives.
     */
    private val stopRefreshTask = Runnable {
        binding.pullRefreshLayout.setRefreshing(false)
        uiEnable = true
    }
    /**
     * These row views are kept so observers can update the level badge, the gift-wall red point
     * and the task red point without rebuilding the list; initItemViews and initBanners reassign
     * them whenever they re-inflate.
     */
    private var levelView: View? = null
    private var achievementView: View? = null
    private var taskEntranceView: PersonCenterEntranceView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLiveProfileBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * initData must run before initViews because initViews finishes by rendering itemList. The
     * ViewModels must be assigned before observe() and request() touch those lateinit fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // ViewModelProvider(this) scopes these ViewModels to the fragment rather than its view, so
        // they and their LiveData values survive a view rebuild.
        accountViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        userInfoViewModel = ViewModelProvider(this).get(UserInfoViewModel::class.java)
        withdrawViewModel = ViewModelProvider(this).get(WithdrawViewModel::class.java)
        initData()
        initViews()
        bind()
        observe()
        request()
        showLiveTaskAttend()
    }

    /**
     * Rows are grouped into white cards by cornerDirection. When isNewCheck() is false, the first
     * card runs noble (top corners), decorate, level, fans group, achievement, room manage, anchor
     * center (bottom corners). When it is true, those four rows are skipped and achievement gets
     * cornerId 1, so it becomes the card's top instead.
     */
    private fun initData() {
        itemList.clear()
        var cornerId = 0

        if (!SysCheckUtils.isNewCheck()) { // 新制审
            val appItemNoble = Item(
                ITEM_NOBLE,
                R.string.live_profile_noble,
                com.dorbetia.live.app.R.drawable.live_profile_noble
            )
            appItemNoble.cornerDirection = 1
            itemList.add(appItemNoble)
            // 装饰
            val appItemDecorate = Item(
                ITEM_DECORATE,
                R.string.live_profile_decorate,
                com.dorbetia.live.app.R.drawable.live_profile_decorate
            )
            itemList.add(appItemDecorate)
            val appItemLevel = Item(
                ITEM_LEVEL,
                R.string.live_profile_level,
                com.dorbetia.live.app.R.drawable.live_profile_level_icon
            )
            itemList.add(appItemLevel)
            // 主播粉丝团
            val appFansGroupItem = Item(
                ITEM_FANS_GROUP,
                R.string.live_profile_fans_group,
                com.dorbetia.live.app.R.drawable.live_profile_fans_group_icon
            )
            itemList.add(appFansGroupItem)
        } else {
            // Achievement is now the first row of the first card, so it takes the top-corner
            // background.
            cornerId = 1
        }

        //挂件墙
        val appItemAchivement = Item(
            ITEM_MY_ACHIEVEMENT,
            R.string.live_my_achievement,
            com.dorbetia.live.app.R.drawable.live_profile_achievement_icon
        )
        appItemAchivement.cornerDirection = cornerId
        itemList.add(appItemAchivement)

        // 主播房间管理
        val appItemLiveRoomManage = Item(
            ITEM_LIVE_ROOM_MANAGE,
            R.string.live_room_manage,
            com.dorbetia.live.app.R.drawable.live_profile_room_manage_icon
        )
        itemList.add(appItemLiveRoomManage)

        //主播中心
        val appItemAnchorCenter = Item(
            ITEM_ANCHOR_CENTER,
            R.string.live_profile_anchor_center,
            com.dorbetia.live.app.R.drawable.live_profile_anchor_center_icon
        )
        appItemAnchorCenter.cornerDirection = 2
        itemList.add(appItemAnchorCenter)

        //空一行
        val item12 = Item(ITEM_BLANK, -1, -1)
        itemList.add(item12)

        // 实人认证
        val authStatusResId = if (AuthStatusConst.isRealPerson(DataJavaModule.getUserInfo().authStatus)) {
            R.string.live_auth_status_done
        } else {
            R.string.live_auth_status_none
        }
        val itemAuth = Item(ITEM_MY_AUTH, R.string.live_auth_center_title, com.dorbetia.live.app.R.drawable.live_icon_auth_center, getString(authStatusResId), true)
        // On QazLive the auth row is left out and feedback becomes the top of the second card (1).
        // Otherwise auth is the top and feedback sits in the middle (0). Settings, optional scan
        // and about (bottom) follow in both cases.
        val defaultCornersResId = if (DevConstants.FLAVOR == Flavor.QazLive) {
            1
        } else {
            itemAuth.cornerDirection = 1
            itemList.add(itemAuth)
            0
        }

        //常见问题和反馈
        val appItemFeeback = Item(
            ITEM_FEEDBACK,
            R.string.live_faq_and_feedback_title,
            com.dorbetia.live.app.R.drawable.live_profile_feedback_icon
        )
        appItemFeeback.cornerDirection = defaultCornersResId
        itemList.add(appItemFeeback)

        //扫一扫
        if (Build.VERSION.SDK_INT >= 24 && SysProperties.openProfileScan.get()) {
            val itemScan = Item(ITEM_SCAN, R.string.live_profile_scan, com.dorbetia.live.app.R.drawable.live_profile_scan_icon)
            itemList.add(itemScan)
        }

        //设置
        val appItemSettings = Item(
            ITEM_SETTINGS,
            R.string.live_setting_title,
            com.dorbetia.live.app.R.drawable.live_profile_settings_icon
        )
        itemList.add(appItemSettings)
        //关于我们
        val appVersionName = AppUtils.getAppVersionName()
        val itemAboutUs = Item(
            ITEM_ABOUT_US,
            R.string.live_profile_about_us,
            com.dorbetia.live.app.R.drawable.live_profile_about_icon,
            appVersionName,
            true
        )
        itemAboutUs.cornerDirection = 2
        itemList.add(itemAboutUs)
        //空一行
        val item1 =
            Item(ITEM_BLANK, -1, -1)
        itemList.add(item1)
        //直播UI
        if (!LiveInitSys.isPublishVersion()) {
            val itemLiveUI = Item(ITEM_LIVE_UI, R.string.live_profile_live_ui, com.dorbetia.live.app.R.drawable.live_profile_about_icon, null, true)
            itemLiveUI.cornerDirection = 3
            itemList.add(itemLiveUI)
        }
    }

    /**
     * Sets up the header for the current login state and then renders banners and rows. It runs
     * again from onUserInfoUpdateEvent, so every step here must be safe to repeat.
     */
    private fun initViews() {
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            binding.info.vAlphaBg.visibility = View.VISIBLE
            binding.info.clProfitDiamond.root.setBackgroundResource(com.dorbetia.live.app.R.drawable.shape_profit_diamond_bg)
            binding.info.clProfitDiamond.root.setTopMargin(20.dp)
            binding.llBannerItems.setBackgroundResource(com.dorbetia.base.library.R.color.white)
        }
        // The header is pushed down by the status-bar height, and the background grows by the same
        // amount on top of 206dp, so the gradient also spans the status-bar area.
        val statusBarHeight = BarUtils.getStatusBarHeight()
        binding.liveUserInfo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = statusBarHeight
        }
        binding.liveBg.updateLayoutParams {
            height = statusBarHeight + 206.dp
        }
        binding.liveBg.background = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            colors = intArrayOf(
                Color.parseColor("#0aF8F5FF"),
                Color.parseColor("#EFEAFF")
            )
        }
        // Resets the withdraw gate; profit taps are ignored until withdrawStatusLiveData emits
        // again.
        canWithdraw = false

        isLogin = DataJavaModule.getUserInfo().isLogin
        if (isLogin) {
            hasLoginStatus()
            val userInfo = DataJavaModule.getUserInfo()
            binding.info.bzivAvatar.load(userInfo.icon, userInfo.headCardIcon, null)
            binding.info.headdressView.start(userInfo.headdress)
            binding.info.tvNickname.text = userInfo.nickname
            val loginType = AccountManager.getLoginType()
            val iconResId: Int
            // A loginType of -1 makes the icon INVISIBLE rather than GONE, so the header keeps its
            // spacing.
            binding.info.ivLoginIcon.visibility = if (loginType != -1) View.VISIBLE else View.INVISIBLE
            // Types 0, 3 and 4 get their own drawables, and every other value falls back to the
            // phone icon.
            iconResId = when (loginType) {
                0 -> com.dorbetia.live.app.R.drawable.live_wechat_login_icon
                3 -> com.dorbetia.live.app.R.drawable.live_profile_login_google
                4 -> com.dorbetia.live.app.R.drawable.live_profile_login_facebook
                else -> com.dorbetia.live.app.R.drawable.live_profile_login_phone
            }
            binding.info.ivLoginIcon.setImageResource(iconResId)
            gender = userInfo.sex
            binding.info.tvIdDesc.setText(
                when (DevConstants.FLAVOR) {
                    Flavor.Sahna -> R.string.live2_id
                    else -> R.string.live2_id
                }
            )
            binding.info.tvId.text = userInfo.buid.toString()
            //粉丝/关注/好友
            binding.info.tvFollowCount.typeface = TypeFaceHelper.currentNumberBoldTypeface
            // Counts start at "0" until the account-card observer fills them. The diamond balance
            // is taken at once from cached user info.
            binding.info.tvFollowCount.text = "0"
            binding.info.tvFollow.text = getString(R.string.live2_profile_followed_person)
            binding.info.tvFansCount.typeface = TypeFaceHelper.currentNumberBoldTypeface
            binding.info.tvFansCount.text = "0"
            binding.info.tvFans.text = getString(R.string.live_profile_fans)
            binding.info.tvFriendCount.typeface = TypeFaceHelper.currentNumberBoldTypeface
            binding.info.tvFriendCount.text = "0"
            binding.info.tvFriend.text = getString(R.string.live_profile_friends)
            binding.info.clProfitDiamond.tvLiveProfitCount.typeface =
                if (DevConstants.FLAVOR == Flavor.QazLive) {
                    TypeFaceHelper.currentNumberBoldTypeface
                } else {
                    TypeFaceHelper.currentNumberTypeface
                }
            binding.info.clProfitDiamond.tvLiveProfitCount.text = "0"
            binding.info.clProfitDiamond.tvDiamondBalanceCount.typeface =
                if (DevConstants.FLAVOR == Flavor.QazLive) {
                    TypeFaceHelper.currentNumberBoldTypeface
                } else {
                    TypeFaceHelper.currentNumberTypeface
                }
            binding.info.clProfitDiamond.tvDiamondBalanceCount.text = userInfo.diamonds.toString()
            // 星号信息填充
            userInfo.starLevel?.let { starLevel ->
                binding.info.clStarLevel.visibility = if (AppEntry.showStar()) View.VISIBLE else View.GONE

                binding.info.ivStageBg.loadImage(
                    QiniuUtils.getVersionUrl(
                        starLevel.background,
                        QiniuUtils.WIDTH_300
                    )
                )
                binding.info.tvStarLevelName.text = starLevel.name
                binding.info.ivStarLevelIcon.loadImage(
                    QiniuUtils.getVersionUrl(
                        starLevel.icon,
                        QiniuUtils.WIDTH_200
                    )
                )

                // 星阶填充
                binding.info.tvStarLevel.text = "${starLevel.level}"
                // At star level 0 the stage background and name are hidden, while the icon and the
                // level text "0" stay.
                if (starLevel.level == 0) {
                    binding.info.ivStageBg.visibility = View.GONE
                    binding.info.tvStarLevelName.visibility = View.GONE
                }
            }
        } else {
            notLoginStatus()
        }
        initBanners()
        initItemViews()
    }

    /**
     * Lays out at most four banners side by side in a FrameLayout using margins. Each is
     * (screenWidth − 4×12dp)/4 wide. For example, on a 1080px screen at 3x density, 12dp = 36px
     * and width = (1080 − 144)/4 = 234, giving left margins of 36, 270, 504 and 738.
     */
    private fun initBanners() {
        // Returns while the fragment is detached; the bannerLiveData observer will call again
        // later.
        val context = context ?: return
        // If no banner value has been published yet, nothing happens and flBanner keeps its
        // current visibility; only an empty list hides it.
        bannerLiveData.value?.take(4)?.let {
            if (it.isEmpty()) {
                binding.flBanner.visibility = View.GONE
                return
            }
            // 移除所有原View
            binding.flBanner.removeAllViews()
            var left = 12.dp
            val width = (getScreenWidth() - left * 4) / 4
            it.forEach { banner ->
                val view = PersonCenterEntranceView(context).apply {
                    image.loadImageCircle(banner.cover)
                    text.text = banner.title
                    setOnClickListener { clicked ->
                        SaUtils.track(SaPage.MeAdClick, SaData().apply {
                            putString(SaCol.ACTIVITY_ID, banner.id)
                        })
                        RouterHolder.route(banner.path)
                        SensorsDataAutoTrackHelper.trackViewOnClick(clicked)
                    }
                }
                val params = FrameLayout.LayoutParams(width, -2)
                // In RTL layouts the same offsets are applied as right margins with right gravity,
                // which mirrors the order.
                if (binding.flBanner.layoutDirection != View.LAYOUT_DIRECTION_RTL) {
                    params.gravity = Gravity.CENTER_VERTICAL
                    params.leftMargin = left
                } else {
                    params.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                    params.rightMargin = left
                }
                binding.flBanner.addView(view, params)
                left += width
                // The show event is tracked every time the strip is rebuilt, not only on the first
                // display.
                SaUtils.track(SaPage.MeAdShow, SaData().apply {
                    putString(SaCol.ACTIVITY_ID, banner.id)
                })
                // banner部分展示Banner ID为247的任务入口
                if (banner.id == "247") {
                    taskEntranceView = view
                    view.setRedPoint(CoinTaskPolicy.showRedPoint())
                }
            }
            binding.flBanner.visibility = View.VISIBLE
        }
    }

    /**
     * Discards and re-inflates every row, so any per-row state has to be reapplied by addItem from
     * fields such as accountCard.
     */
    private fun initItemViews() {
        binding.llItems.removeAllViews()
        itemList.forEach {
            addItem(it)
        }
    }

    /**
     * No request is pending when logged out, so clicks are enabled right away. The level badge is
     * hidden if the level row exists.
     */
    private fun notLoginStatus() {
        uiEnable = true
        binding.info.root.toGone()
        binding.noLogin.root.toVisible()
        levelView?.findViewById<View>(com.dorbetia.live.app.R.id.fl_level)?.toGone()
    }

    /**
     * Clicks stay disabled until stopRefreshing, the error observer, the fallback task or onResume
     * re-enables them.
     */
    private fun hasLoginStatus() {
        uiEnable = false
        binding.info.root.toVisible()
        binding.noLogin.root.toGone()
    }

    private fun bind() {
        binding.info.ivCopy.setOnClickListener(this)
        binding.info.tabFollow.setOnClickListener(this)
        binding.info.tabFans.setOnClickListener(this)
        binding.info.tabFriend.setOnClickListener(this)
        binding.info.bzivAvatar.setOnClickListener(this)
        binding.info.clProfitDiamond.flLiveProfit.setOnClickListener(this)
        binding.info.clProfitDiamond.flDiamondBalance.setOnClickListener(this)
        binding.noLogin.tvLogin.setOnClickListener(this)
        binding.info.root.setOnClickListener(this)
        binding.info.ivLoginIcon.setOnClickListener(this)
        // Pull-to-refresh reruns the full request, including banners.
        binding.pullRefreshLayout.setOnRefreshListener { request() }
    }

    private fun observe() {
        // Copies headCardIcon and headdress into cached user info first, because updateAvatar at
        // the end reads them from there.
        accountViewModel.accountCardLiveData.observe(viewLifecycleOwner, DefaultObserver {
            accountCard = it
            DataJavaModule.getUserInfo().apply {
                headCardIcon = it.headCardIcon
                headdress = it.headdress
            }
            binding.info.tvNickname.text = it.nickname
            L.d(TAG) { "accountViewModel.accountCardLiveData observe: { nickname: ${it.nickname}, age: ${it.age}, sex=${it.sex} }" }
            gender = it.sex
            binding.info.tvFollowCount.text = it.followCount.toString()
            binding.info.tvFansCount.text = it.followerCount.toString()
            binding.info.tvFriendCount.text = it.friendCount.toString()
            // Does nothing when the level row was never built, for example when initData skipped
            // it.
            updateLevelView(it.accountLevel, it.fortuneInfo)
            // 官方认证
            val officialCertification = it.officialCertification
            if (officialCertification != null) {
                binding.info.layoutCert.visibility = View.VISIBLE
                binding.info.tvCert.text = officialCertification.guildName
                binding.info.ivCert.loadImage(
                    QiniuUtils.getVersionUrl(
                        officialCertification.icon,
                        QiniuUtils.WIDTH_100_NO_WEBP
                    )
                )
                // The listener captures this emission's certification and is replaced on the next
                // one. The dialog opens only when toastText is non-empty.
                binding.info.layoutCert.setOnClickListener {
                    if (officialCertification.toastText.isNotEmpty()) {
                        LiveCenterDialog.show(
                            fm = childFragmentManager,
                            message = officialCertification.toastText,
                            positiveStr = getString(R.string.live_base_ok_know)
                        )
                    }
                }
            } else {
                binding.info.layoutCert.visibility = View.GONE
                // Clears the image so a previous certification icon does not linger while the
                // layout is hidden.
                binding.info.ivCert.clear()
            }
            // Marks only the account half as done; the spinner stops once the withdraw response
            // has also arrived.
            accountRequestDone = true
            stopRefreshing()
            updateAvatar("accountCardLiveData")
        })
        // On failure the spinner stops and clicks come back at once, without waiting for withdraw
        // status. AuditPunishUtil.profile receives a callback that finishes the activity, and the
        // generic network toast appears only when that call returns false.
        accountViewModel.accountCardLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver {
            binding.pullRefreshLayout.setRefreshing(false)
            handler.removeCallbacks(stopRefreshTask)
            uiEnable = true
            if (!AuditPunishUtil.profile(it) {
                activity?.finish()
            }) {
                Toasty.showShort(R.string.live_network_request_error)
            }
        })
        // 审核头像信息
        userInfoViewModel.checkStatusLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // Any change to review status re-runs the avatar choice, so an avatar under review
            // replaces the card icon as soon as it is known.
            updateAvatar("checkStatusLiveData")
        })
        // A withdraw response enables the profit entry and shows its gemstone count.
        withdrawViewModel.withdrawStatusLiveData.observe(viewLifecycleOwner, DefaultObserver {
            canWithdraw = true
            binding.info.clProfitDiamond.tvLiveProfitCount.text = it.gemstones.toString()
            withdrawRequestDone = true
            stopRefreshing()
        })
        CoinTaskPolicy.redPointLiveData.observe(viewLifecycleOwner, DefaultObserver {
            taskEntranceView?.setRedPoint(it)
        })
        ImRedPointPolicy.giftWallRpLiveData.observe(viewLifecycleOwner, DefaultObserver {
            achievementView?.findViewById<View>(com.dorbetia.live.app.R.id.red_point)?.visibleOrGone(it)
        })
        // LiveData replays its latest value when the observer becomes active, so banners fetched
        // earlier are drawn as soon as this view starts observing.
        bannerLiveData.observe(viewLifecycleOwner, DefaultObserver {
            initBanners()
        })

        // One-shot flag. When true, it asks for fresh gemstones through the -1 path of
        // onUpdateGemstoneEvent, then resets the flag to false so a later view or observer does
        // not handle it again.
        UpdateGemstoneEvent.updateGemstoneLiveData.observe(viewLifecycleOwner, DefaultObserver {
            if (it) {
                onUpdateGemstoneEvent(UpdateGemstoneEvent(-1))
                UpdateGemstoneEvent.updateGemstoneLiveData.value = false
            }
        })
    }

    /**
     * Picks the avatar to show. An avatar under review (fieldType 1 with a non-empty value) wins
     * over the account card icon. If neither exists, the current image is left alone. `from` is
     * used only in the log line.
     */
    private fun updateAvatar(from: String) {
        val checkingAvatarUrl = userInfoViewModel.checkStatusLiveData.value?.firstOrNull {
            it.fieldType == 1 && it.value.isNotNullOrEmpty()
        }?.value ?: ""
        val accountCard = accountViewModel.accountCardLiveData.value
        val userInfo = DataJavaModule.getUserInfo()
        L.d(TAG) {
            "updateAvatar: from=${from}, checkingAvatarUrl=${checkingAvatarUrl}, \n" +
                    "accountCard.icon=${accountCard?.icon}"

        }
        // 优先展示正在审核的头像
        if (checkingAvatarUrl.isNotEmpty()) {
            binding.info.bzivAvatar.load(checkingAvatarUrl, userInfo.headCardIcon, null)
            binding.info.headdressView.start(userInfo.headdress)
        } else if (accountCard != null) {
            binding.info.bzivAvatar.load(accountCard.icon, userInfo.headCardIcon, null)
            binding.info.headdressView.start(userInfo.headdress)
        }
    }

    /**
     * Fills the level row's badge. A null level hides its container. The fortune icon is used only
     * when it starts with "http"; otherwise the default icon comes from the sys-config key, which
     * falls back to an empty string. Nothing happens while levelView is null.
     */
    private fun updateLevelView(levelItem: AccountLevel?, fortuneInfo: FortuneItem?) {
        levelView?.apply {
            val levelViewContainer = findViewById<View>(com.dorbetia.live.app.R.id.fl_level)
            val levelViewTv = findViewById<TextView>(com.dorbetia.live.app.R.id.tv_level)
            val levelViewIv = findViewById<ImageView>(com.dorbetia.live.app.R.id.iv_level)
            levelItem ?: run {
                levelViewContainer?.toGone()
                return
            }
            levelViewContainer.toVisible()
            levelViewTv.text = levelItem.level.toString()
            if (fortuneInfo?.icon != null && fortuneInfo.icon.startsWith("http")) {
                ImageUtils.loadImage(levelViewIv, QiniuUtils.getVersionUrl(fortuneInfo.icon, QiniuUtils.WIDTH_50))
            } else {
                ImageUtils.loadImage(
                    levelViewIv,
                    QiniuUtils.getVersionUrl(
                        SysConfigUtil.getString(
                            "account_fortune.default_icon",
                            ""
                        ),
                        QiniuUtils.WIDTH_50
                    )
                )
            }
        }
    }

    /**
     * Ends the refresh only when both the account card and the withdraw status have arrived, and
     * cancels the fallback so it does not fire later.
     */
    private fun stopRefreshing() {
        if (accountRequestDone && withdrawRequestDone) {
            binding.pullRefreshLayout.setRefreshing(false)
            handler.removeCallbacks(stopRefreshTask)
            uiEnable = true
        }
    }

    /**
     * Once any logged-in request has been sent, returning to the screen re-enables clicks even if
     * its responses have not arrived yet.
     */
    override fun onResume() {
        super.onResume()
        if (hasRequest) {
            uiEnable = true
        }
    }

    /**
     * Banners are fetched even when logged out; the logged-out path then just stops the spinner.
     * The logged-in path resets both done flags, shows the spinner and arms the 5-second fallback
     * before starting the three requests.
     */
    private fun request() {
        getPersonalCenterBanners()
        val userInfo = DataJavaModule.getUserInfo()
        if (!userInfo.isLogin) {
            binding.pullRefreshLayout.setRefreshing(false)
            return
        }
        hasRequest = true
        accountRequestDone = false
        withdrawRequestDone = false
        binding.pullRefreshLayout.setRefreshing(true)
        handler.postDelayed(stopRefreshTask, 5000)
        accountViewModel.getAccountCard(userInfo.accountId, null, "5")
        withdrawViewModel.queryStatus()
        // Asks only for field type 1, the same type that updateAvatar filters on.
        userInfoViewModel.getCheckStatus(listOf(1))
    }

    /**
     * Removing all handler callbacks keeps the fallback task from touching a destroyed binding.
     * Unregistering matches the register in onViewCreated, so subscribers only run while a view
     * exists.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        loginTypeTipPopup?.dismiss()
        loginTypeTipPopup = null
        super.onDestroyView()
    }

    /**
     * Inflates one row with the fragment's root view as the layout-params parent but without
     * attaching it, then appends it to llItems. This needs the fragment view to exist and to be a
     * ViewGroup.
     */
    private fun addItem(item: Item) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val itemLayout: Int = when (item.id) {
            ITEM_ABOUT_US, ITEM_MY_AUTH -> com.dorbetia.live.app.R.layout.item_about_us_item
            ITEM_BLANK -> com.dorbetia.live.app.R.layout.item_profile_blank
            else -> com.dorbetia.live.app.R.layout.item_profile_item
        }
        val v = inflater.inflate(itemLayout, view as ViewGroup, false)
        if (item.id != ITEM_BLANK) {
            when (item.cornerDirection) {
                1 -> v.setBackgroundResource(R.drawable.shape_white_corner_top_10dp)
                2 -> v.setBackgroundResource(R.drawable.shape_white_corner_bottom_10dp)
                3 -> v.setBackgroundResource(R.drawable.shape_white_corner_10dp)
                else -> v.setBackgroundColor(Color.WHITE)
            }
        }
        //用户等级特殊处理
        if (item.id == ITEM_LEVEL) {
            levelView = v
            if (isLogin) {
                accountCard?.let {
                    updateLevelView(it.accountLevel, it.fortuneInfo)
                }
            }
        }
        //版本号特殊处理
        if (item.id == ITEM_ABOUT_US) {
            //更新逻辑显示
            val version = SysConfigUtil.get("version", Version::class.java)
            version?.let {
                val newVersionTip = v.findViewById<View>(com.dorbetia.live.app.R.id.new_version_tip)
                newVersionTip.visibleOrGone(
                    Version.compareVersion(it.new, AppUtils.getAppVersionName()) > 0
                )
            }
        }

        // The gift-wall red point is set from the current LiveData value so a rebuilt row matches;
        // later changes arrive through the observer.
        if (item.id == ITEM_MY_ACHIEVEMENT) {
            achievementView = v
            v.findViewById<View>(com.dorbetia.live.app.R.id.red_point)?.visibleOrGone(
                ImRedPointPolicy.giftWallRpLiveData.value == true
            )
        }

        v.setOnClickListener {
            onItemClick(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Only rows built with a left text, such as auth status or the version name, reveal
        // tv_left_text; others keep the layout's visibility.
        if (item.leftText != null) {
            v.findViewById<TextView>(com.dorbetia.live.app.R.id.tv_left_text)?.text = item.leftText
            v.findViewById<TextView>(com.dorbetia.live.app.R.id.tv_left_text)?.visibility = View.VISIBLE
        }
        // If the layout has no tv_text, the safe-call assignment skips the right-hand side, so
        // getString never sees the spacer's -1. The same applies to iv_icon on the next line.
        v.findViewById<TextView>(com.dorbetia.live.app.R.id.tv_text)?.text = getString(item.titleRes)
        v.findViewById<ImageView>(com.dorbetia.live.app.R.id.iv_icon)?.setImageResource(item.iconRes)
        binding.llItems.addView(v)
        //不显示就隐藏
        if (!item.show) {
            v.visibility = View.GONE
        }
    }

    /**
     * Ids with no branch here, such as the spacer, do nothing when tapped.
     */
    private fun onItemClick(item: Item) {
        if (!uiEnable) {
            return
        }
        when (item.id) {
            ITEM_LEVEL -> clickMineLevelItem()
            ITEM_FANS_GROUP -> clickFansGroupItem()
            ITEM_STAR_HUNT -> clickStarHuntItem()
            ITEM_NOBLE -> clickNobleItem()
            ITEM_DECORATE -> clickDecorateItem()
            ITEM_LIVE_ROOM_MANAGE -> clickLiveRoomManageItem()
            ITEM_ANCHOR_CENTER -> clickAnchorCenterItem(item)
            ITEM_LIVE_REWARD -> clickLiveRewardPlanItem(item)
            ITEM_FEEDBACK -> clickFeedbackItem()
            ITEM_SCAN -> clickScanItem()
            ITEM_SETTINGS -> clickSettingsItem()
            ITEM_ABOUT_US -> clickAboutUsItem()
            ITEM_MY_ACHIEVEMENT -> clickAchievementItem()
            ITEM_MY_AUTH -> clickLiveAuthCenterItem()
            ITEM_LIVE_UI -> clickLiveUIItem()
        }
    }

    @Suppress("unused")
    private fun clickLiveSettingItem() {
        FragmentContainerActivity.start(requireActivity(), LiveSettingFragment::class.java.name, null)
    }

    /**
     * Needs both login and a loaded account card; the gift wall receives the card's icons, isSelf
     * flag and id.
     */
    private fun clickAchievementItem() {
        if (!isLogin) {
            gotoLogin()
            return
        }
        accountCard ?: return
        //礼物墙
        val intent = Intent(context, AchievementActivity::class.java)
        intent.putParcelableArrayListExtra("icons", accountCard!!.icons)
        intent.putExtra("isSelf", accountCard!!.isSelf)
        intent.putExtra("accountId", accountCard!!.id)
        startActivity(intent)
    }

    private fun clickMineLevelItem() {
        val context = this.context ?: return
        if (!isLogin) {
            gotoLogin()
            return
        }
        val intent = Intent(context, MyLevelActivity::class.java)
        startActivity(intent)
    }

    private fun clickFansGroupItem() {
        // Needs an Activity context because NewFansClubActivity.start takes one.
        val context = this.context as? Activity ?: return
        if (!isLogin) {
            gotoLogin()
            return
        }
        NewFansClubActivity.start(context, 0)
    }

    /**
     * Opens the configured web page only while the server reports isCanOpen.
     */
    private fun clickStarHuntItem() {
        val context = this.context ?: return
        val starHunt: OpenStarHunt = SysProperties.profile().starHunt
        if (starHunt.isCanOpen) {
            WebHelper.openWebActivity(context, starHunt.url)
        }
    }

    /**
     * Login here is checked through AccountServiceWrapper rather than the isLogin field. When
     * LiveDAO.titleCover.roomId is zero or negative, AnchorTipActivity opens with this row's title
     * instead of the center.
     */
    private fun clickAnchorCenterItem(item: Item) {
        if (!AccountServiceWrapper.get().isLogin()) {
            gotoLogin()
            return
        }
        if (LiveDAO.titleCover.roomId <= 0) {
            anchorTip(getString(item.titleRes))
            return
        }
        val intent = Intent(context, StreamerCenterActivity::class.java)
        startActivity(intent)
    }

    // 直播间管理
    private fun clickLiveRoomManageItem() {
        val context = this.context ?: return
        if (!AccountServiceWrapper.get().isLogin()) {
            gotoLogin()
            return
        }
        LiveRoomManageActivity.start(context)
    }

    // 认证中心
    private fun clickLiveAuthCenterItem() {
        if (!AccountServiceWrapper.get().isLogin()) {
            gotoLogin()
            return
        }
        ActivityUtils.startActivity(AuthCenterActivity::class.java)
    }

    /**
     * Uses the same roomId check as the anchor center but checks no login.
     */
    private fun clickLiveRewardPlanItem(item: Item) {
        if (LiveDAO.titleCover.roomId <= 0) {
            anchorTip(getString(item.titleRes))
            return
        }
        startActivity(Intent(context, StreamerTaskActivity::class.java))
    }

    private fun anchorTip(title: String) {
        startActivity(
            Intent(context, AnchorTipActivity::class.java)
                .putExtra("title", title)
        )
    }

    private fun clickFeedbackItem() {
        val intent = Intent(context, NewKnowledgeActivity::class.java)
        intent.putExtra("from", "个人中心")
        startActivity(intent)
    }

    private fun clickSettingsItem() {
        startActivity(Intent(context, GeneralSettingsActivity::class.java))
    }

    private fun clickAboutUsItem() {
        val context = this.context ?: return
        AboutUsActivity.start(context)
    }

    /**
     * Records the entrance click with source "me" before handing off to LiveBridge.
     */
    private fun clickNobleItem() {
        SaUtils.track(SaPage.JoinVipEntranceClick, SaData().apply {
            putString(SaCol.FROM, "me")
        })
        LiveBridge.toNobleCenter()
    }

    private fun clickDecorateItem() {
        context?.let {
            DecorateCenterActivity.start(it, 1, "个人中心入口")
        }
    }

    private fun clickScanItem() {
        activity?.let {
            ScanActivity3.launch(it, PermSceneEnum.PERSONAL_CENTER_CLICK_SCAN)
        }
    }

    /**
     * Installs a rank-list provider implementation before opening LiveUIActivity, which is
     * reachable only from the debug row.
     */
    private fun clickLiveUIItem() {
        val activity = activity ?: return
        RankListFragmentProvider.setImpl(
            object: LiveUiRankListProvider() {
            }
        )
        startActivity(
            Intent(activity, LiveUIActivity::class.java)
        )
    }

    /**
     * 跳到用户主页
     */
    private fun gotoPersonalInfoActivity() {
        gotoMainPage()
    }

    /**
     * Does nothing when LiveBridge.login is null or the fragment is detached.
     */
    private fun gotoLogin() {
        LiveBridge.login?.toLogin(context ?: return, "个人中心#登录")
    }

    /**
     * Opens the user's own main page through IAppUiService when that service is registered;
     * skipped when the isLogin field is false.
     */
    private fun gotoMainPage() {
        if (!isLogin) {
            return
        }
        val accountID: String = AccountServiceWrapper.get().getLiveAccountID()
        ServiceProviders.getService(IAppUiService::class.java)?.start(
            context = requireContext(),
            liveAccountId = accountID,
            isSelf = true,
        )
    }

    /**
     * The popup is created once and reused, shown only if it is not already showing, and dismissed
     * and dropped in onDestroyView.
     */
    private fun showLoginTip() {
        loginTypeTipPopup = loginTypeTipPopup ?: run {
            LoginTypeTipPopup(requireActivity(), binding.liveUserInfo)
        }
        loginTypeTipPopup?.apply {
            if (!isShowing()) {
                show(binding.info.ivLoginIcon)
            }
        }
    }

    /**
     * The click is reported to SensorsDataAutoTrackHelper on every path, including the disabled
     * and detached early exits.
     */
    override fun onClick(v: View?) {
        if (!uiEnable) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // trackViewOnClick returns Unit, so returning its result both records the click and exits.
        val context = context ?: return SensorsDataAutoTrackHelper.trackViewOnClick(v)
        when (v) {
            binding.info.ivCopy -> {
                //复制id
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                if (clipboardManager != null) {
                    val userInfo = DataJavaModule.getUserInfo()
                    val clip = ClipData.newPlainText("id", userInfo.buid.toString())
                    clipboardManager.setPrimaryClip(clip)
                    Toasty.showShort(R.string.live_copy_success)
                }
            }
            binding.info.tabFollow -> {
                gotoFriendListActivity(2)
            }
            binding.info.tabFans -> {
                gotoFriendListActivity(1)
            }
            binding.info.tabFriend -> {
                gotoFriendListActivity(0)
            }
            // A logged-out tap routes to login; otherwise the top-up entrance is tracked and the
            // buy page opens full-screen rather than as a dialog.
            binding.info.clProfitDiamond.flDiamondBalance -> {
                if (!isLogin) {
                    gotoLogin()
                } else {
                    SaUtils.track(SaPage.TopUpEntranceClick, SaData().apply {
                        putString(SaCol.FROM, "me")
                    })
                    ServiceProviders.getService(IAppUiService::class.java)?.showBuyDiamondPage(
                        context = requireContext(),
                        from = "个人主页",
                        isDialog = false,
                    )
                }
            }
            binding.info.clProfitDiamond.flLiveProfit -> {
                clickLiveProfitItem(context)
            }
            binding.info.bzivAvatar -> {
                gotoPersonalInfoActivity()
            }
            binding.noLogin.tvLogin -> {
                gotoLogin()
            }
            binding.info.root -> {
                gotoMainPage()
            }
            binding.info.ivLoginIcon -> {
                showLoginTip()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Opens the profit screen only after withdraw status has arrived since the last initViews;
     * otherwise the tap is ignored.
     */
    private fun clickLiveProfitItem(context: Context) {
        if (!AccountServiceWrapper.get().isLogin()) {
            gotoLogin()
            return
        }
        if (canWithdraw) {
            val intent = Intent(context, ProfitActivity::class.java)
            startActivity(intent)
        }
    }

    // page: 0 好友, 1 粉丝, 2 关注
    private fun gotoFriendListActivity(page: Int) {
        // Does nothing until an account card is loaded, because the list screen needs all three
        // counts.
        val context = context ?: return
        accountViewModel.accountCardLiveData.value?.let {
            FriendListActivity.start(
                context,
                page,
                it.followCount,
                it.followerCount,
                it.friendCount
            )
        }
    }

    /**
     * Recomputes the auth row's status text and then re-inflates every row, not just the auth row.
     */
    private fun updateAuthStatus() {
        val authStatusResId = if (AuthStatusConst.isRealPerson(DataJavaModule.getUserInfo().authStatus)) {
            R.string.live_auth_status_done
        } else {
            R.string.live_auth_status_none
        }
        itemList.forEach {
            if (it.id == ITEM_MY_AUTH) {
                it.leftText = getString(authStatusResId)
            }
        }
        initItemViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        isLogin = DataJavaModule.isLogin()
        if (isLogin && DataJavaModule.getUserInfo().accountId.isNotEmpty()) {
            initViews()
            request()
        } else {
            notLoginStatus()
        }
        updateAuthStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRpAuthStatusChange(rpAuthStatusEvent: RpAuthStatusEvent) {
        updateAuthStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTabClickEvent(event: HomeTabClickEvent) {
        if (!event.isSame) {
            return
        }
        if (event.notIsTab(HomeTab.Profile)) {
            return
        }
        binding.scrollView.smoothScrollTo(0, 0)
        request()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: DiamondsUpdateEvent) {
        val userInfo = DataJavaModule.getUserInfo()
        if (!userInfo.isLogin) {
            return
        }
        binding.info.clProfitDiamond.tvDiamondBalanceCount.text = userInfo.diamonds.toString()
    }

    /**
     * 更新直播收益
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateGemstoneEvent(event: UpdateGemstoneEvent) {
        if (event.gemstones < 0) {
            // 需要拉取接口
            withdrawViewModel.queryStatus()
            return
        }
        binding.info.clProfitDiamond.tvLiveProfitCount.text = event.gemstones.toString()
    }

    /**
     * 关注变化后更新“关注fans数量”
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        val userInfo = DataJavaModule.getUserInfo()
        if (userInfo.isLogin) {
            accountViewModel.getAccountCard(userInfo.accountId, null, "5")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockChangeEvent(event: BlockChangeEvent) {
        if (event.isBlock) {
            val userInfo = DataJavaModule.getUserInfo()
            if (userInfo.isLogin) {
                accountViewModel.getAccountCard(userInfo.accountId, null, "5")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyUserInfoEvent(event: ModifyUserInfoEvent) {
        L.d(TAG) { "onModifyUserInfoEvent: event:\n${event.toJson()}, \nage=${event.getAge()}\n accountCardLiveData.value=${accountViewModel.accountCardLiveData.value}" }
        val value = accountViewModel.accountCardLiveData.value ?: return
        if (event.nickname.isNotNullOrEmpty()) {
            value.nickname = event.nickname!!
        }
        if (event.gender != null && event.gender != 0) {
            value.sex = event.gender!!
        }
        if (event.born != null) {
            value.age = event.getAge()
        }
        if (event.avatarUrl.isNotNullOrEmpty()) {
            value.icon = event.avatarUrl!!
            binding.info.bzivAvatar.load(value.icon, DataJavaModule.getUserInfo().headCardIcon, null)
            binding.info.headdressView.start(DataJavaModule.getUserInfo().headdress)
        }
        accountViewModel.accountCardLiveData.postValue(value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckStatusUpdateEvent(event: CheckStatusUpdateEvent) {
        userInfoViewModel.checkStatusLiveData.postValue(event.fields)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetConfigEvent(event: GetConfigEvent) {
        initData()
        initItemViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeHomeTabEvent(event: ChangeHomeTabEvent) {
        if (event.oldTab == event.newTab) {
            return
        }
        if (event.newTab != ChangeHomeTabEvent.Tab.PROFILE) {
            return
        }
        val userInfo = DataJavaModule.getUserInfo()
        if (userInfo.isLogin) {
            L.d(TAG) { "onChangeHomeTabEvent: getAccountCard" }
            accountViewModel.getAccountCard(userInfo.accountId, null, "5")
        }
    }

    /**
     * Shows the sign-in dialog only when logged in, not yet shown, allowed at launch and in this
     * scene, and a task status exists that is not yet attended; each gate returns early in that
     * order.
     */
    private fun showLiveTaskAttend() {
        // 要签到
        if (!AccountServiceWrapper.get().isLogin()) {
            return
        }
        if (CoinTaskPolicy.isHasShowAttend()) {
            return
        }
        if (!CoinTaskPolicy.isNotAttendWhenLaunch()) {
            return
        }
        if (!CoinTaskPolicy.canShowAttendDialog("个人中心")) {
            return
        }
        val userTaskStatus = CoinTaskPolicy.userTaskStatus ?: return
        if (!userTaskStatus.isAttended) {
            val attendDialog = AttendDialog()
            attendDialog.show(userTaskStatus, false, childFragmentManager, "个人中心")
        }
    }

    /**
     * leftText and cornerDirection are mutable because initData and updateAuthStatus set them
     * after construction. Data-class equality compares all fields.
     */
    data class Item(
        val id: Int,
        val titleRes: Int,
        val iconRes: Int,
        var leftText: String? = null,
        val show: Boolean = true,
        // 0: 无圆角; 1: 顶部圆角; 2: 底部圆角; 3: 全圆角
        var cornerDirection: Int = 0,
    )
}
