/*
 * Shows a user's profile page that can be opened from a live, weibo or film account id, and always
 * ends up drawing the header from the live account card. onCreate registers for EventBus, reads
 * the ids from the intent, lays out the collapsing header and tab pager, wires clicks and attaches
 * observers, and only then sends the first request. A weibo or film id is first resolved to its
 * linked live id, and the live card request follows. The card it returns is stored in weMediaInfo,
 * which the header's click handlers read and skip while it is null. Follow and block results
 * change that card in place, and user-info events start a full reload through initData.
 */
package com.dorbetia.live.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.app.api.profile.ProfileTab
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.film.FilmManager
import com.dorbetia.film.viewmodel.FilmViewModel
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.follow.FollowStatus
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.event.FollowChangeEvent
import com.dorbetia.live.base.event.ModifyUserInfoEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.ext.safeStartActivity
import com.dorbetia.live.base.ext.urlEncode
import com.dorbetia.live.base.helper.LiveInvisibilityHelper
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.viewmodel.FollowViewModel
import com.dorbetia.live.base.viewmodel.UserInfoViewModel
import com.dorbetia.live.base.widget.ViewPagerHelper
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.dialog.UserInfoSettingDialog
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.live_room.BlockUserRsp
import com.dorbetia.live.databinding.ActivityProfileBinding
import com.dorbetia.live.dialog.account.FollowAccountActivity
import com.dorbetia.live.event.GotoLiveEvent
import com.dorbetia.live.widget.dialog.report.UserCardMoreDialog
import com.dorbetia.music.IMusicService
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.weibo.helper.SendWeiboHelper
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.stat.WeiboSaUtil
import com.dorbetia.weibo.viewmodel.WeiboAccountViewModel
import com.dorbetia.weibo.viewmodel.WeiboViewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class ProfileActivity : RTLSupportActivity() {
    val viewBinding: ActivityProfileBinding by viewBinding()
    /**
     * Most recent live account card, or null before the first success. Follow and block results
     * mutate it in place, so onFollowChange can redraw the button without a refetch.
     */
    internal var weMediaInfo: AccountCard? = null
    internal var isSelf = false
    /**
     * Set to true on the first delivered card and never reset. A later failed reload (for example
     * after an edit event) therefore keeps the drawn profile instead of switching to the empty
     * state.
     */
    private var accountInfoLoaded = false
    /**
     * The startTo helpers pass just one of these three ids. The rest are filled from responses:
     * weibo and film results set liveAccountId, and the live card sets weiboAccountId and
     * filmAccountId.
     */
    internal var liveAccountId = ""
    internal var weiboAccountId = ""
    internal var filmAccountId = ""
    /**
     * Read once in initView to choose the starting pager page.
     */
    private var profileTab = ProfileTab.Live

    private val uiDelegateImpl: UiDelegateImpl by lazy {
        UiDelegateImpl(this)
    }
    private val accountViewModel: AccountViewModel by viewModels()
    private val weiboAccountViewModel: WeiboAccountViewModel by viewModels()
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    private val followViewModel: FollowViewModel by viewModels()
    private val weiboModel: WeiboViewModel by viewModels()
    internal val filmViewModel: FilmViewModel by viewModels()

    /**
     * Receives each newly loaded card through updateListener. It is called with the non-null card
     * before the header views are updated.
     */
    interface Listener {
        fun updateAccountCard(account: AccountCard)
    }

    var updateListener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy. While registered, the two @Subscribe handlers below
        // rerun initData.
        EventBus.getDefault().register(this)
        // Must come before initView, which reads isSelf and profileTab to pick the buttons and the
        // first page.
        parseIntent()
        initView()
        bind()
        observe()
        initData()
    }

    private fun parseIntent() {
        intent?.let {
            //账号ID
            liveAccountId = it.getStringExtra(KEY_LIVE_ACCOUNT_ID) ?: ""
            weiboAccountId = it.getStringExtra(KEY_WEIBO_ACCOUNT_ID) ?: ""
            filmAccountId = it.getStringExtra(KEY_FILM_ACCOUNT_ID) ?: ""
            isSelf = it.getBooleanExtra(KEY_SELF, false)
            // The safe cast turns a missing or foreign extra into Live instead of throwing.
            profileTab = (it.getSerializableExtra(KEY_TAB) as? ProfileTab) ?: ProfileTab.Live
        }
        // finish() does not return from onCreate, so setup continues. With every id empty,
        // requestData then sends no request.
        if (liveAccountId.isEmpty() && weiboAccountId.isEmpty() && filmAccountId.isEmpty()) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        // All header heights add the status bar height because the layout extends under the status
        // bar. The fixed 294/242/48 dp sizes sit below it.
        val statusBarHeight = BarUtils.getStatusBarHeight()
        viewBinding.appBarLayout.updateLayoutParams {
            this.height = 294.dp + statusBarHeight
        }
        viewBinding.appBarLayout.background = null
        viewBinding.collapsingToolbarLayout.updateLayoutParams {
            this.height = 242.dp + statusBarHeight
        }
        viewBinding.layoutTop.updateLayoutParams {
            this.height = 48.dp + statusBarHeight
        }
        viewBinding.layoutToolbar.updateLayoutParams {
            (this as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        }
        viewBinding.layoutContent.updateLayoutParams {
            (this as ViewGroup.MarginLayoutParams).topMargin = 48.dp + statusBarHeight
        }
        // The title and toolbar background fade in over the last topMargin pixels of the collapse.
        // Example: 48.dp = 144 px and status bar = 72 px give topMargin 216. With totalScrollRange
        // 600, start is 384. An offset of 492 gives (492 − 384) / 216 = 0.5, an offset below 384
        // gives 0, and 600 or more gives 1.
        viewBinding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val offset = abs(verticalOffset)
            val topMargin = 48.dp + statusBarHeight
            val start = viewBinding.appBarLayout.totalScrollRange - topMargin
            val alpha = when {
                offset < start -> 0f
                offset >= viewBinding.appBarLayout.totalScrollRange -> 1f
                else -> {
                    abs(start - offset).toFloat() / topMargin
                }
            }
            viewBinding.tvTitle.alpha = alpha
            viewBinding.bgToolbar.alpha = alpha
        }
        // When drawing full screen, the state layout is offset by the same status bar plus 48 dp
        // used for the toolbar, so the empty and error views start below the header.
        if (isFullScreen()) {
            viewBinding.layoutState.setLayout(CommonStateLayout.Layout(
                0, 0, 0.3333f, statusBarHeight + 48.dp
            ))
        }
        // Your own profile shows Edit and the bottom action bar. Another user's profile shows
        // Message and Follow instead.
        if (isSelf) {
            viewBinding.llMessage.visibility = View.GONE
            viewBinding.llFollow.visibility = View.GONE
            viewBinding.llEdit.visibility = View.VISIBLE
            viewBinding.layoutBottom.isVisible = true
        } else {
            viewBinding.llMessage.visibility = View.VISIBLE
            viewBinding.llFollow.visibility = View.VISIBLE
            viewBinding.llEdit.visibility = View.GONE
            viewBinding.layoutBottom.isVisible = false
        }

        // Live and Weibo always occupy positions 0 and 1. Music and Film are appended only when
        // their features are enabled, so the positions after 1 depend on which of them were added.
        val musicService = ServiceProviders.getService(IMusicService::class.java)
        val tabDataList = mutableListOf<TabData>()
        tabDataList.add(TabData(ProfileTab.Live, getString(R.string.live2_live_profile), viewBinding.btnGoLive))
        tabDataList.add(TabData(ProfileTab.Weibo, getString(R.string.live2_dynamic_tab_name), viewBinding.btnSendWeiBo))
        if (musicService?.isHasMusicTab() == true) {
            tabDataList.add(TabData(ProfileTab.Music, getString(R.string.live2_music_title), viewBinding.btnUploadMusic))
        }
        if (FilmManager.isFilmVisible()) {
            tabDataList.add(TabData(ProfileTab.Film, getString(R.string.live2_video_title), viewBinding.btnUploadFilm))
        }
        // The pager and the indicator share one list, so tab titles and pages line up by index.
        initViewPager2(tabDataList)
        initMagicIndicator(tabDataList)
        // Only the Live branch sets the bottom buttons directly. The other branches jump the pager
        // to a fixed index without animation.
        when (profileTab) {
            ProfileTab.Live -> {
                viewBinding.btnGoLive.isVisible = true
                viewBinding.btnSendWeiBo.isVisible = false
                viewBinding.btnUploadFilm.isVisible = false
                viewBinding.btnUploadMusic.isVisible = false
            }
            ProfileTab.Weibo -> {
                viewBinding.viewPager.setCurrentItem(1, false)
            }
            ProfileTab.Music -> {
                viewBinding.viewPager.setCurrentItem(2, false)
            }
            ProfileTab.Film -> {
                viewBinding.viewPager.setCurrentItem(3, false)
            }
        }
        setStatusBarLightMode(false)
    }

    private fun initViewPager2(tabDataList: MutableList<TabData>) {
        viewBinding.viewPager.adapter = ProfileFragmentAdapter(this, tabDataList)
        viewBinding.viewPager.registerOnPageChangeCallback(TabPageChangeCallback(tabDataList))
    }

    private fun initMagicIndicator(tabDataList: MutableList<TabData>) {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = MagicIndicatorAdapter(tabDataList, this@ProfileActivity)
        viewBinding.magicIndicator.navigator = commonNavigator
        // Links indicator selection and pager scrolling so each one follows the other.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager)
    }

    /**
     * Also called by the two event handlers for a full reload. The pager stays hidden until
     * hideEmpty runs after a card arrives.
     */
    private fun initData() {
        uiDelegateImpl.show()
        viewBinding.viewPager.isVisible = false
        requestData()
        if (isSelf) {
            // Asks only for field type 1, which updateAvatar later reads as the avatar entry.
            userInfoViewModel.getCheckStatus(listOf(1))
        }
    }

    /**
     * Exactly one request is sent, with priority live > weibo > film. The weibo and film observers
     * then chain into the live card request.
     */
    private fun requestData() {
        if (liveAccountId.isNotEmpty()) {
            accountViewModel.getAccountCard(liveAccountId, null, "4")
        } else if (weiboAccountId.isNotEmpty()) {
            weiboAccountViewModel.accountCard(weiboAccountId)
        } else if (filmAccountId.isNotEmpty()) {
            filmViewModel.getAccountInfo(filmAccountId)
        }
    }

    private fun bind() {
        viewBinding.ivBack.setAntiShakeListener {
            finish()
        }
        // Does nothing until a card has loaded. Your own card opens the settings dialog, and
        // another user's card opens the report/block menu.
        viewBinding.ivMore.setOnClickListener { v ->
            weMediaInfo?.let {
                if (it.isSelf) {
                    UserInfoSettingDialog().apply {
                        // The switch starts checked when the weibo page is hidden. Toggling it
                        // sends the new state to modifyWeiboPermission, whose result is handled in
                        // observe().
                        setupWeiboPageItem(!DataJavaModule.getUserInfo().isShowWeibo) { isChecked ->
                            accountViewModel.modifyWeiboPermission(isChecked)
                        }
                    }
                        .show(supportFragmentManager)
                } else {
                    val dialog = UserCardMoreDialog.show(getContext(), UserCardMoreDialog.Args(
                        liveAccountId, it.nickname, it.showId, it.imUserId, it.inMyBlack, userType = UserType.LIVE
                    ))
                    // Tied to the activity's lifecycle, so block-change collection stops when the
                    // activity is destroyed.
                    lifecycleScope.launch {
                        dialog.collectBlockChanges(this@ProfileActivity)
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        viewBinding.llEdit.setAntiShakeListener {
            if (isSelf && weMediaInfo != null) {
                RouterHolder.routeAction("/toEditPersonalInfo")
            }
        }

        viewBinding.ivCopy.setAntiShakeListener {
            if (weMediaInfo != null) {
                // The !! cannot fail here because the null check just above and this click both
                // run on the main thread.
                ClipboardUtils.copyText(weMediaInfo!!.showId)
                Toasty.showShort(R.string.live2_copy_to_clipboard)
            }
        }

        viewBinding.llMessage.setAntiShakeListener {
            // takeIf drops the action when the login check returns false, so nothing is routed for
            // a logged-out user. Both ids are URL-encoded before they go into the query.
            weMediaInfo?.takeIf { LiveCheckLoginUtils.checkLogin(this, "直播号详情") }?.apply {
                RouterHolder.route(
                    "zvod://dorbetia/im/chat?sirdaxId=$sirdaxUid&easeId=${liveEasemobUserName.urlEncode()}&liveId=${liveAccountId.urlEncode()}"
                )
            }
        }
        viewBinding.llFollow.setAntiShakeListener {
            weMediaInfo?.takeIf { LiveCheckLoginUtils.checkLogin(this,"直播号详情") }?.apply {
                // The loading view stays up until followAccountLiveData delivers, and that
                // observer cancels it even for a cancelled result. The current isFollowed value is
                // passed so the view model can choose between follow and unfollow.
                uiDelegateImpl.show()
                followViewModel.followCompat(liveAccountId, isFollowed)
            }
        }
        // On your own profile this opens FriendListActivity with page argument 1 (the follow tab
        // uses 2). Other users open FollowAccountActivity in FANS mode for the card's id.
        viewBinding.tabFans.setAntiShakeListener {
            weMediaInfo?.let {
                if (it.isSelf) {
                    FriendListActivity.start(getContext(), 1, it.followCount, it.followerCount, it.friendCount)
                } else {
                    FollowAccountActivity.show(getContext(), it.id, FollowStatus.FANS, it.isSelf, it.followCount, it.followerCount)
                }
            }
        }
        viewBinding.tabFollow.setAntiShakeListener {
            weMediaInfo?.let {
                if (it.isSelf) {
                    FriendListActivity.start(getContext(), 2, it.followCount, it.followerCount, it.friendCount)
                } else {
                    FollowAccountActivity.show(getContext(), it.id, FollowStatus.FOLLOW, it.isSelf, it.followCount,it.followerCount)
                }
            }
        }
        viewBinding.btnGoLive.setAntiShakeListener {
            // Only posts the event. Whatever subscribes to GotoLiveEvent performs the navigation.
            EventBus.getDefault().post(GotoLiveEvent())
        }
        viewBinding.btnSendWeiBo.setAntiShakeListener {
            SendWeiboHelper.sendWeibo(this, weiboModel, WeiboReportSource.WB_PROFILE)
            WeiboSaUtil.reportPostEnterClick(WeiboReportSource.WB_PROFILE)
        }
        viewBinding.btnUploadMusic.setAntiShakeListener {
            showUploadMusicDialog()
        }
        viewBinding.btnUploadFilm.setAntiShakeListener {
            showUploadFilmDialog()
        }
    }

    /**
     * The contact id is a string resource plus a fixed suffix, shown in the dialog text. On
     * confirm it checks the package is installed, copies the id and opens the app. The launch
     * intent is tried first, and the custom URI scheme is the fallback when the package manager
     * returns none.
     */
    private fun showUploadFilmDialog() {
        val wx = getString(R.string.badamlive_bl) + "_CSD"
        DorbetiaDialog.Builder(
            getContext(),
            content = getString(R.string.live2_film_upload_tips) + wx,
            positiveText = getString(R.string.live2_film_go_get_in_touch),
            negativeText = getString(R.string.live_base_cancel),
            positiveColor = ContextCompat.getColor(getContext(), com.dorbetia.base.library.R.color.T_100),
            onPositive = { _, _ ->
                if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                    Toasty.showShort(R.string.live_buy_need_install_wechat)
                } else {
                    copyToClipboard(getContext(), wx)
                    Toasty.showShort(R.string.live2_film_has_copy_wechat)
                    val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
                    if (intent != null) {
                        getContext().startActivity(intent)
                    } else {
                        val uri: Uri = Uri.parse("weixin://")
                        val launcher = Intent(Intent.ACTION_VIEW, uri)
                        getContext().startActivity(launcher)
                    }
                }
            },
        ).show()
    }

    /**
     * Same flow as showUploadFilmDialog, differing only in the tip text.
     */
    private fun showUploadMusicDialog() {
        val wx = getString(R.string.badamlive_bl) + "_CSD"
        DorbetiaDialog.Builder(
            getContext(),
            content = getString(R.string.live2_music_upload_tips) + wx,
            positiveText = getString(R.string.live2_film_go_get_in_touch),
            negativeText = getString(R.string.live_base_cancel),
            positiveColor = ContextCompat.getColor(getContext(), com.dorbetia.base.library.R.color.T_100),
            onPositive = { _, _ ->
                if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                    Toasty.showShort(R.string.live_buy_need_install_wechat)
                } else {
                    copyToClipboard(getContext(), wx)
                    Toasty.showShort(R.string.live2_film_has_copy_wechat)
                    val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
                    if (intent != null) {
                        getContext().startActivity(intent)
                    } else {
                        val uri: Uri = Uri.parse("weixin://")
                        val launcher = Intent(Intent.ACTION_VIEW, uri)
                        getContext().startActivity(launcher)
                    }
                }
            },
        ).show()
    }

    /**
     * The clip label is fixed; only the content matters to the paste target.
     */
    private fun copyToClipboard(context: Context, content: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", content))
    }

    private fun observe() {
        // A weibo card resolves to its linked live id, and the live card request follows. When the
        // card has no live info, the request is sent with an empty id.
        weiboAccountViewModel.accountCardLiveData.observe(this) {
            liveAccountId = it?.liveInfo?.accountId ?: ""
            accountViewModel.getAccountCard(liveAccountId, null, "4")
        }
        // Errors show the empty state only if no card was ever delivered; otherwise only the
        // loading view is closed.
        weiboAccountViewModel.accountCardLiveData.errorLiveData.observe(this) {
            uiDelegateImpl.cancel()
            if (!accountInfoLoaded) {
                showEmpty(it!!)
            }
        }
        accountViewModel.accountCardLiveData.observe(this) { accountCard ->
            accountInfoLoaded = true
            // Back-fills the other two ids so later code and tabs can use them, even when the page
            // was opened by live id.
            weiboAccountId = accountCard?.weiboInfo?.accountId ?: ""
            filmAccountId = accountCard?.filmAccountId ?: ""
            uiDelegateImpl.cancel()
            hideEmpty()
            // The card is treated as non-null from here on; the listener is notified before
            // weMediaInfo is replaced.
            updateListener?.updateAccountCard(accountCard!!)
            val viewBinding = viewBinding
            viewBinding.let { binding ->
                weMediaInfo = accountCard
                // Must follow the weMediaInfo assignment, because updateAvatar returns early while
                // the card is null.
                updateAvatar()
                binding.tvName.text = accountCard.nickname
                binding.tvTitle.text = accountCard.nickname
                // A certified account shows its badge, and tapping it opens a dialog only when
                // toastText is non-empty. A null certification hides the row.
                accountCard.officialCertification?.let { officialCertification ->
                    binding.layoutCert.visibility = View.VISIBLE
                    binding.tvCert.text = officialCertification.guildName
                    binding.ivCert.loadImage(QiniuUtils.getVersionUrl(officialCertification.icon, QiniuUtils.WIDTH_100_NO_WEBP))
                    binding.layoutCert.setOnClickListener {
                        if (officialCertification.toastText.isNotEmpty())
                            LiveCenterDialog.show(
                                supportFragmentManager,
                                message = officialCertification.toastText,
                                positiveStr = getString(R.string.live_base_ok_know)
                            )
                    }
                } ?: binding.layoutCert.setVisibility(View.GONE)
                binding.tvId.text = accountCard.showId
                binding.tvFansCount.text = accountCard.followerCount.toString()
                binding.tvFollowCount.text = accountCard.followCount.toString()
                onFollowChange()
                binding.tvIpLocation.text = accountCard.ipArea
                // A hidden account is left at once with a toast. A cancelled account shows a
                // dialog that closes the page whether it is confirmed or dismissed.
                if (accountCard.isInvisibility) {
                    Toasty.showLong(LiveInvisibilityHelper.getInvisibilityTip(accountCard.invisibilityType))
                    finish()
                } else if (accountCard.isCanceled) {
                    DorbetiaDialog.Builder(
                        getContext(),
                        content = getString(R.string.live2_cancel_account_already_cancel_so_cannot_visit),
                        positiveText = getString(R.string.live_base_ok),
                        onPositive = { _, _ ->
                            finish()
                        },
                        onDismiss = {
                            finish()
                        },
                    ).show()
                }
            }
        }
        accountViewModel.accountCardLiveData.errorLiveData.observe(this) {
            uiDelegateImpl.cancel()
            if (!accountInfoLoaded) {
                showEmpty(it!!)
            }
        }
        // Film lookup resolves the linked live id like the weibo path. A failure shows the empty
        // state only before the first card.
        filmViewModel.filmAccountLiveData.observeState(this) {
            onSuccess {
                uiDelegateImpl.cancel()
                liveAccountId = it.liveAccountInfo?.accountId ?: ""
                accountViewModel.getAccountCard(liveAccountId, null, "4")
            }
            onError {
                uiDelegateImpl.cancel()
                if (!accountInfoLoaded) {
                    showEmpty(it)
                }
            }
        }
        // The loading view is cancelled before the isCanceled check, so it closes even when the
        // result is ignored.
        followViewModel.followAccountLiveData.observe(this) { resultItem: FollowAccountResult ->
            uiDelegateImpl.cancel()
            if (resultItem.isCanceled) {
                return@observe
            }
            weMediaInfo?.isFollowed = resultItem.isFollowed
            /* 关注操作后自动取消拉黑状态 */
            if (resultItem.isFollowed && weMediaInfo?.inMyBlack == true) {
                weMediaInfo?.inMyBlack = false
            }
            onFollowChange()
        }
        //观察头像脸框动态状态请求
        userInfoViewModel.checkStatusLiveData.observe(this){
            // Whichever of the card and the check status arrives last determines the final avatar.
            updateAvatar()
        }
        // After a permission change, the card is refetched when a section is null under the flags
        // computed from the stored user info.
        accountViewModel.modifyPermissionsLiveData.observe(this) {
            weMediaInfo?.isSelf?.let { selfWeibo ->
                val selfWeiboNoShow = selfWeibo && !DataJavaModule.getUserInfo().isShowSocial
                val otherWeiboNoShow = selfWeibo && !DataJavaModule.getUserInfo().isShowWeibo
                if (!selfWeiboNoShow && weMediaInfo?.sirdaxInfo == null
                    || !otherWeiboNoShow && weMediaInfo?.weiboInfo == null) {
                    accountViewModel.getAccountCard(liveAccountId, null, "4")
                }
            }
        }
    }

    /**
     * AuditPunishUtil decides from the error which state to show. A true result shows the
     * no-content state, false shows the no-network state, and its callback may close the activity.
     */
    private fun showEmpty(e: Throwable) {
        val show = AuditPunishUtil.profile(e) {
            getActivity()?.finish()
        }
        viewBinding.llEmpty.isVisible = true
        if (show) {
            viewBinding.layoutState.setState(CommonStateLayout.State.NoContentState())
        } else {
            viewBinding.layoutState.setState(CommonStateLayout.State.NoNetworkState())
        }
        viewBinding.bgView.isVisible = false
        viewBinding.layoutContent.isVisible = false
        viewBinding.magicIndicator.isVisible = false
        viewBinding.viewPager.isVisible = false
        viewBinding.layoutBottom.isVisible = false
    }

    /**
     * The bottom bar reappears only on your own profile, matching initView.
     */
    private fun hideEmpty() {
        viewBinding.llEmpty.isVisible = false
        viewBinding.bgView.isVisible = true
        viewBinding.layoutContent.isVisible = true
        viewBinding.magicIndicator.isVisible = true
        viewBinding.viewPager.isVisible = true
        viewBinding.layoutBottom.isVisible = isSelf
    }

    /**
     * isFollowed and isMyFan give four button states. Example: followed and not my fan shows
     * "followed"; not followed but my fan shows "follow back". Only the not-following states use
     * the filled button background.
     */
    private fun onFollowChange() {
        weMediaInfo?.let {
            if (it.isFollowed && !it.isMyFan) {
                viewBinding.tvFollow.text = getString(R.string.live_his_followed)
                viewBinding.ivFollow.setImageResource(R.drawable.ic_follow_done)
                viewBinding.llFollow.setBackgroundResource(R.drawable.shape_1affffff_stroke_1_corner_15)
            } else if (!it.isFollowed && !it.isMyFan) {
                viewBinding.tvFollow.text = getString(R.string.live_his_follow)
                viewBinding.ivFollow.setImageResource(R.drawable.ic_follow_plus)
                viewBinding.llFollow.setBackgroundResource(R.drawable.common_button_selector)
            } else if (it.isFollowed && it.isMyFan) {
                viewBinding.tvFollow.text = getString(R.string.live_his_mutual_follow2)
                viewBinding.ivFollow.setImageResource(R.drawable.ic_follow_eachother_info_page)
                viewBinding.llFollow.setBackgroundResource(R.drawable.shape_1affffff_stroke_1_corner_15)
            } else {
                viewBinding.tvFollow.text = getString(R.string.live_his_back_to_follow)
                viewBinding.ivFollow.setImageResource(R.drawable.ic_follow_back_info_page)
                viewBinding.llFollow.setBackgroundResource(R.drawable.common_button_selector)
            }
        }
    }

    /**
     * 切换黑名单状态
     */
    internal fun onBlockChanged(rsp: BlockUserRsp) {
        val weMedia = weMediaInfo ?: return
        if (rsp.isBlocked) {
            weMedia.inMyBlack = true
            Toasty.showShort(
                getString2(
                    R.string.live2_pulled_black_success,
                    "{nickname}" to weMedia.nickname
                )
            )
            weMedia.isFollowed = false
            onFollowChange()
            //拉黑成功，同步关注列表
            EventBus.getDefault().post(FollowChangeEvent(FollowAccountResult().apply {
                isFollowed = false
                isInBlack = true
            }))
        } else {
            weMedia.inMyBlack = false
            Toasty.showShort(
                getString2(
                    R.string.live2_remove_black_list_tips,
                    "{nickname}" to weMedia.nickname
                )
            )
        }
    }

    /**
     * An entry with field type 1 and a non-empty value takes priority over the card's icon. The
     * head card and headdress always come from the card.
     */
    private fun updateAvatar() {
        val account = weMediaInfo ?: return
        val status = userInfoViewModel.checkStatusLiveData.value ?: emptyList()
        //头像item
        val avatarUrl = status.firstOrNull { it.fieldType == 1 && it.value.isNotNullOrEmpty() }?.value ?: ""
        if (avatarUrl.isNotEmpty()){
            viewBinding.bzivAvatar.load(avatarUrl, account.headCardIcon, account.headdress)
        }else{
            viewBinding.bzivAvatar.load(
                account.icon,
                account.headCardIcon,
                account.headdress
            )
        }
    }

    /**
     * Public toggle for the same loading view the activity uses for its own requests.
     */
    fun showLoading(show: Boolean) {
        if(show) {
            uiDelegateImpl.show()
        } else {
            uiDelegateImpl.cancel()
        }
    }


    /**
     * Edits to your own info trigger a full reload, showing the loading view and hiding the pager
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyUserInfoEvent(event: ModifyUserInfoEvent) {
        //修改个人信息 重新请求
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        initData()
    }

    companion object {
        /**
         * Request keys shared by start() and parseIntent.
         */
        private const val KEY_LIVE_ACCOUNT_ID = "key_account_id"
        private const val KEY_WEIBO_ACCOUNT_ID = "key_weibo_account_id"
        private const val KEY_FILM_ACCOUNT_ID = "key_film_account_id"
        private const val KEY_SELF = "key_self"
        private const val KEY_TAB = "key_tab"

        /**
         * All five extras are always written, with empty strings for unused ids; parseIntent
         * treats an empty string as absent. The tab enum is passed as a Serializable.
         */
        fun start(
            context: Context,
            liveAccountId: String = "",
            weiboAccountId: String = "",
            filmAccountId: String = "",
            isSelf: Boolean = false,
            profileTab: ProfileTab = ProfileTab.Live
        ) {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra(KEY_LIVE_ACCOUNT_ID, liveAccountId)
            intent.putExtra(KEY_WEIBO_ACCOUNT_ID, weiboAccountId)
            intent.putExtra(KEY_FILM_ACCOUNT_ID, filmAccountId)
            intent.putExtra(KEY_SELF, isSelf)
            intent.putExtra(KEY_TAB, profileTab)
            context.safeStartActivity(intent)
        }

        /**
         * Each helper passes a single id and opens the matching tab.
         */
        fun startToLive(context: Context, accountId: String, isSelf: Boolean = false) {
            start(context, liveAccountId = accountId, isSelf = isSelf, profileTab = ProfileTab.Live)
        }

        fun startToWeibo(context: Context, accountId: String, isSelf: Boolean = false) {
            start(context, weiboAccountId = accountId, isSelf = isSelf, profileTab = ProfileTab.Weibo)
        }

        fun startToFilm(context: Context, accountId: String, isSelf: Boolean = false) {
            start(context, filmAccountId = accountId, isSelf = isSelf, profileTab = ProfileTab.Film)
        }
    }
}
