/*
 * Shows a live account's profile page. onCreate registers with EventBus, reads the account id and
 * self flag from the launch Intent, sets up views and click handlers, attaches LiveData observers,
 * and then requests the account card. The card observer stores each result in weMediaInfo and
 * draws the page from it; nearly every click handler reads that field, so those handlers do
 * nothing until the first card has arrived. Follow, block and notice edits go out through their
 * view models and come back through observers, which patch weMediaInfo and redraw only the
 * affected parts. The fans club dialog is held in fansClubDialog until its own dismiss callback or
 * onDestroy clears it.
 */
package com.dorbetia.live.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.account.AccountModifyUtils
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.follow.FollowStatus
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.event.FollowChangeEvent
import com.dorbetia.live.base.event.ModifyUserInfoEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.ext.urlEncode
import com.dorbetia.live.base.helper.LiveInvisibilityHelper
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.utils.gone
import com.dorbetia.live.base.utils.visible
import com.dorbetia.live.base.utils.invisible
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.viewmodel.FollowViewModel
import com.dorbetia.live.base.viewmodel.UserInfoViewModel
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.dialog.CommonMoreDialog
import com.dorbetia.live.base.zpbaseui.dialog.EditTextDialog
import com.dorbetia.live.base.zpbaseui.dialog.UserInfoSettingDialog
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.gift.BuyResult
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.ActivityLiveAccountInfoBinding
import com.dorbetia.live.dialog.account.FollowAccountActivity
import com.dorbetia.live.fansclub.NewFansClubDialog
import com.dorbetia.live.viewmodel.BlockViewModel
import com.dorbetia.live.widget.dialog.MedalWallDialog
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SimpleSVGACallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Started through launch() in the companion object, which writes the two extras that parseIntent
 * reads back.
 */
class LiveAccountInfoActivity : RTLSupportActivity() {
    internal val binding: ActivityLiveAccountInfoBinding by viewBinding()

    /**
     * These view models are created directly as fields, so each activity instance owns its own
     * set.
     */
    internal val accountViewModel = AccountViewModel()
    internal val followViewModel = FollowViewModel()
    internal val userInfoViewModel = UserInfoViewModel()
    internal val blockViewModel: BlockViewModel by lazy { BlockViewModel() }
    /**
     * show() is called before the card, follow and notice-edit requests, and cancel() is called in
     * their result and error observers, so any new request path that shows it must also reach a
     * cancel().
     */
    internal val uiDelegateImpl = UiDelegateImpl(this)

    /**
     * Stays "" when the extra is missing, in which case parseIntent finishes the activity; it is
     * also sent as streamerId to the fans club dialog.
     */
    internal var accountId: String = ""
    /**
     * This flag comes from the Intent and is known before any data arrives, so initView uses it to
     * pick controls. Code inside weMediaInfo?.apply blocks reads the card's own isSelf instead.
     */
    internal var isSelf = false
    /**
     * Stays null until the first card arrives. The follow and block observers later change
     * isFollowed and inMyBlack on this object in place, and onFollowChange and the block menu read
     * those values back.
     */
    internal var weMediaInfo: AccountCard? = null
    /**
     * Once any card has been shown, the error observer leaves the page as it is, so a failed
     * refresh does not replace loaded content with an error state.
     */
    private var accountInfoLoaded = false
    internal var fansClubDialog: NewFansClubDialog? = null

    /**
     * parseIntent must run before initView, because initView reads isSelf. The observers are
     * attached before initData sends the first request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        parseIntent()
        initView()
        bind()
        observe()
        initData()

    }

    /**
     * Connects every LiveData to the views. Each handler runs on the main thread with this
     * activity as lifecycle owner.
     */
    private fun observe() {
        accountViewModel.accountCardLiveData.observe(this) { weMediaInfo ->
            accountInfoLoaded = true
            uiDelegateImpl.cancel()
            // Hides the empty or error block that the error observer may have shown after an
            // earlier failed load.
            binding.llEmpty.gone()
            binding.apply {
                // The lambda parameter shadows the field. The field is assigned first, because
                // updateAvatar, onFollowChange and updateWeiboCard all read the field rather than
                // the parameter.
                this@LiveAccountInfoActivity.weMediaInfo = weMediaInfo
                updateAvatar()
                tvName.text = weMediaInfo.nickname
                val cert = weMediaInfo.officialCertification
                if (cert != null) {
                    layoutCert.visible()
                    tvCert.text = cert.guildName
                    ivCert.loadImage(QiniuUtils.getVersionUrl(
                        cert.icon,
                        QiniuUtils.WIDTH_100_NO_WEBP
                    ))
                    // The listener is set again on every card, replacing the old one. A click
                    // shows a dialog only when toastText is non-empty and otherwise does nothing.
                    layoutCert.setOnClickListener {
                        if (cert.toastText.isNotEmpty()) {
                            LiveCenterDialog.show(
                                supportFragmentManager,
                                "",
                                cert.toastText,
                                getString(R.string.live_base_ok_know)
                            )
                        }
                    }
                } else {
                    layoutCert.gone()
                }
                tvId.text = weMediaInfo.showId
                tvFansCount.text = weMediaInfo.followerCount.toString()
                tvFollowCount.text = weMediaInfo.followCount.toString()
                onFollowChange()
                tvNotice.text = weMediaInfo.notice
                // Levels are drawn only when reqExp > 0. With reqExp 0, the brand wall is not
                // updated for that level at all.
                weMediaInfo.getStreamerLevel().let { streamType ->
                    if (streamType.reqExp > 0) {
                        viewBrandWall.updateAnchorLevel(streamType)
                    }
                }
                weMediaInfo.accountLevel?.let { accountLevel ->
                    if (accountLevel.reqExp > 0) {
                        viewBrandWall.updateUserLevel(accountLevel, weMediaInfo.fortuneInfo)
                    }
                }
                viewBrandWall.updateMedal(weMediaInfo.icons) {
                    MedalWallDialog.create(weMediaInfo.icons, isSelf, weMediaInfo.id)
                        .show(getContext(), "medalWallDialog")
                }
                // The gift wall entry is drawn only when giftWallItem is present. Its click opens
                // the same MedalWallDialog over icons as the medal row does.
                weMediaInfo.giftWallItem?.let { giftWallItem ->
                    viewBrandWall.updateAward(giftWallItem) {
                        MedalWallDialog.create(weMediaInfo.icons, isSelf, weMediaInfo.id)
                            .show(getContext(), "medalWallDialog")
                    }
                }
                // A fansLevel object takes priority. When it is null, the badge falls back to
                // myFansName, with fansCount formatted into live_user_card_fans_num. If both are
                // missing, updateFans is not called. Either badge opens the fans club dialog with
                // locateFansTask = true.
                weMediaInfo.fansLevel.let { fans ->
                    if (fans == null) {
                        if (weMediaInfo.myFansName.isNotNullOrEmpty()) {
                            viewBrandWall.updateFans(weMediaInfo.myFansName!!,
                                String.format(getString(R.string.live_user_card_fans_num), weMediaInfo.fansCount),
                                icon = null,
                                clickListener = {
                                    showFansClubDialog(true)
                                })
                        }
                    } else {
                        viewBrandWall.updateFans(fans.fansName, fans.totalExp.toString(), fans.icon, {
                            showFansClubDialog(true)
                        })
                    }
                }

                // The live status block appears only for roomId > 0. The online state also starts
                // the SVGA indicator and the scrolling cover animation in postLivingAnim.
                if (weMediaInfo.roomId > 0) {
                    clLiveStatus.visible()
                    if (weMediaInfo.isOnLine) {
                        bgLiveStatus.setBackgroundResource(com.dorbetia.live.R.drawable.gradient_c41dff_to_423eff_corner8)
                        llOffline.gone()
                        llOnline.visible()
                        svPlaying.setSvgaAssetsPath("svga/ic_live_room_playing.svga", SimpleSVGACallback(), true)
                        ivLivingAnim.loadImage(weMediaInfo.icon)
                        postLivingAnim()
                    } else {
                        bgLiveStatus.setBackgroundResource(com.dorbetia.live.R.drawable.gradient_ffd6d3_to_f9ecff_corner8)
                        llOffline.visible()
                        llOnline.gone()
                    }
                } else {
                    clLiveStatus.gone()
                }

                // This must run after clLiveStatus visibility is set, because updateWeiboCard
                // decides the bottom divider from that visibility.
                updateWeiboCard()
            }
            // These checks run after the page is drawn. An invisible account shows a tip and
            // closes at once, skipping the cancelled-account check.
            if (weMediaInfo.isInvisibility) {
                Toasty.showLong(LiveInvisibilityHelper.getInvisibilityTip(weMediaInfo.invisibilityType))
                finish()
                return@observe
            }
            // Both the positive button and any dismissal finish the activity, so the user cannot
            // stay on a cancelled account's page.
            if (weMediaInfo.isCanceled) {
                DorbetiaDialog.Builder(getContext(),
                    content = getString(R.string.live2_cancel_account_already_cancel_so_cannot_visit),
                    positiveText = getString(R.string.live_base_ok),
                    onPositive2 = { _, _ -> finish() },
                    onDismiss = { finish() })
                    .show()
            }

        }
        // The Boolean returned by AuditPunishUtil.profile picks NoContentState when true and
        // NoNetworkState when false. The lambda passed to it finishes the hosting activity if one
        // is found.
        accountViewModel.accountCardLiveData.errorLiveData.observe(this) {
            uiDelegateImpl.cancel()
            val isVipChange = AuditPunishUtil.profile(it) {
                getActivity()?.finish()
            }
            if (!accountInfoLoaded) {
                binding.llEmpty.visible()
                if (isVipChange) {
                    binding.layoutState.state = CommonStateLayout.State.NoContentState()
                } else {
                    binding.layoutState.state = CommonStateLayout.State.NoNetworkState()
                }
            }
        }
        // The loading indicator is cancelled before the isCanceled early return, so a cancelled
        // follow still clears the spinner.
        followViewModel.followAccountLiveData.observe(this) { result ->
            uiDelegateImpl.cancel()
            if (result.isCanceled) return@observe
            weMediaInfo?.isFollowed = result.isFollowed
            // Following an account clears the local blacklist flag, so the More menu then offers
            // to block rather than unblock.
            if (result.isFollowed && weMediaInfo?.inMyBlack == true) {
                weMediaInfo?.inMyBlack = false
            }
            onFollowChange()
        }
        // performClickBlock does not show uiDelegateImpl, so there is nothing to cancel here.
        // Results are ignored until a card exists.
        blockViewModel.blockUserLiveData.observeState(this) {
            onSuccess { result ->
                val weMediaInfo = weMediaInfo ?: return@onSuccess
                if (result.isBlocked) {
                    weMediaInfo.inMyBlack = true
                    Toasty.showShort(
                        getString2(
                            com.dorbetia.resource.R.string.live2_pulled_black_success,
                            "{nickname}" to weMediaInfo.nickname
                        )
                    )
                    //取关+拉黑要发取消关注通知
                    weMediaInfo.isFollowed = false
                    // Blocking also drops the follow locally. The posted FollowChangeEvent carries
                    // isFollowed = false and isInBlack = true for other EventBus subscribers.
                    // Unblocking does not touch the follow state.
                    onFollowChange()
                    val event = FollowAccountResult()
                    event.isFollowed = false
                    event.isInBlack = true
                    EventBus.getDefault().post(FollowChangeEvent(event))
                } else {
                    weMediaInfo.inMyBlack = false
                    Toasty.showShort(
                        getString2(
                            com.dorbetia.resource.R.string.live2_remove_black_list_tips,
                            "{nickname}" to weMediaInfo.nickname
                        )
                    )
                }
            }
        }
        // Only results 1 and 2 change the shown notice, using the returned modify.notice rather
        // than the text the user typed. Every other code only produces a toast.
        userInfoViewModel.modifyLiveData.observe(this) { modify ->
            uiDelegateImpl.cancel()
            modify?.let {
                when (modify.result) {
                    1/*修改成功*/, 2/*修改成功，等待审核*/-> {
                        binding.tvNotice.text = modify.notice
                    }
                    42/*notice 被禁*/ -> {
                        Toasty.showShort(com.dorbetia.resource.R.string.live2_notice_illegal)
                    }
                    else -> {
                        Toasty.showShort("result:${modify.result} ${AccountModifyUtils.getErrorTip(modify.result)}")
                    }
                }
            }
        }
        // Only a ServerException shows its code and message. Any other error just clears the
        // loading indicator.
        userInfoViewModel.modifyLiveData.errorLiveData.observe(this) {
            uiDelegateImpl.cancel()
            if (it is ServerException) {
                Toasty.showShort("errCode: ${it.code} msg: ${it.msg}")
            }
        }
        // updateAvatar reads this LiveData's current value, so redrawing here means the avatar is
        // correct whichever of the two responses arrives last.
        userInfoViewModel.checkStatusLiveData.observe(this) {
            updateAvatar()
        }

        // The emitted value is ignored; the current permission flags are read from
        // DataJavaModule.userInfo. Example: for your own card with isShowWeibo false, weiboBlock
        // is true, so a missing weiboInfo causes no refetch. Once isShowWeibo becomes true while
        // weiboInfo is null, the card is requested again without showing uiDelegateImpl.
        accountViewModel.modifyPermissionsLiveData.observe(this) {
            weMediaInfo?.let {
                val socialBlock = it.isSelf && !DataJavaModule.userInfo.isShowSocial
                val weiboBlock = it.isSelf && !DataJavaModule.userInfo.isShowWeibo //微博

                // 入口可见但缺少数据时重新拉取
                if ((!socialBlock && it.sirdaxInfo == null)
                    || (!weiboBlock && it.weiboInfo == null)
                ) {
                    accountViewModel.getAccountCard(accountId, null, "4")
                }
                // 更新weiboCard
                if (it.weiboInfo != null) updateWeiboCard()
            }
        }
    }

    private fun bind() {
        binding.apply {
            ivBack.setAntiShakeListener { onBackPressed() }

            // For your own card, the menu's weibo item starts from !isShowWeibo, and its Boolean
            // result goes to modifyWeiboPermission, which answers through
            // modifyPermissionsLiveData. For other accounts, the block item shows the current
            // inMyBlack state and calls performClickBlock.
            ivMore.setOnClickListener {
                weMediaInfo?.let { weMediaInfo ->
                    if (weMediaInfo.isSelf) {
                        UserInfoSettingDialog().apply {
                            setupWeiboPageItem(!DataJavaModule.userInfo.isShowWeibo) {
                                accountViewModel.modifyWeiboPermission(it as Boolean)
                            }
                            show(supportFragmentManager)
                        }
                    } else {
                        CommonMoreDialog(getContext())
                            .target(accountId, weMediaInfo.nickname, UserType.LIVE)
                            .source("直播号主页")
                            .setupBlockItem(weMediaInfo.inMyBlack) { performClickBlock() }
                            .show()
                    }
                }
            }
            // Checks the activity's isSelf from the Intent, not the card's. The route fires only
            // after a card has loaded.
            llEdit.setAntiShakeListener {
                if (isSelf) {
                    weMediaInfo?.apply {
                        RouterHolder.routeAction("/toEditPersonalInfo")
                    }
                }
            }
            ivCopy.setAntiShakeListener {
                weMediaInfo?.let {
                    ClipboardUtils.copyText(it.showId)
                    Toasty.showShort(R.string.live2_copy_to_clipboard)
                }
            }
            // The editor is prefilled with the notice currently on screen. Confirming shows the
            // loading indicator, and the outcome arrives in the modifyLiveData observers.
            ivEditNotice.setAntiShakeListener {
                if (isSelf) {
                    weMediaInfo?.apply {
                        EditTextDialog(this@LiveAccountInfoActivity)
                            .editText(binding.tvNotice.text?.toString() ?: "")
                            .onConfirm { content ->
                                uiDelegateImpl.show()
                                userInfoViewModel.modifyInfo(notice = content)
                            }
                            .show()
                    }
                }
            }
            // A route is only made after checkLogin returns true. accountId and the easemob name
            // are URL-encoded in the query, while sirdaxUid is inserted as it is.
            llMessage.setAntiShakeListener {
                weMediaInfo?.apply {
                    if (LiveCheckLoginUtils.checkLogin(
                            this@LiveAccountInfoActivity,
                            "直播号详情"
                        )
                    ) {
                        RouterHolder.route("zvod://dorbetia/im/chat?sirdaxId=${weMediaInfo?.sirdaxUid}&easeId=${weMediaInfo?.liveEasemobUserName?.urlEncode()}&liveId=${accountId.urlEncode()}")
                    }
                }
            }
            // The current isFollowed value is passed along with the id. The response updates the
            // button through the followAccountLiveData observer, which also cancels the loading
            // indicator shown here.
            llFollow.setAntiShakeListener {
                weMediaInfo?.apply {
                    if (LiveCheckLoginUtils.checkLogin(
                            this@LiveAccountInfoActivity,
                            "直播号详情"
                        )
                    ) {
                        uiDelegateImpl.show()
                        followViewModel.followCompat(
                            accountId,
                            weMediaInfo?.isFollowed == true
                        )
                    }
                }
            }
            // Inside apply, isSelf, id and the counts are the card's properties. Your own card
            // opens FriendListActivity with 1 here and 2 from tabFollow. Other accounts open
            // FollowAccountActivity with FANS or FOLLOW.
            tabFans.setAntiShakeListener {
                weMediaInfo?.apply {
                    if (isSelf) {
                        FriendListActivity.start(
                            getContext(),
                            1,
                            followCount, followerCount, friendCount
                        )
                    } else {
                        FollowAccountActivity.show(
                            getContext(), id,
                            FollowStatus.FANS,
                            false,
                            followCount, followerCount
                        )
                    }
                }
            }
            tabFollow.setAntiShakeListener {
                weMediaInfo?.apply {
                    if (isSelf) {
                        FriendListActivity.start(
                            getContext(),
                            2,
                            followCount, followerCount, friendCount
                        )
                    } else {
                        FollowAccountActivity.show(
                            getContext(),
                            id, FollowStatus.FOLLOW,
                            false, followCount, followerCount
                        )
                    }
                }
            }
            // When LiveBridge.isExistMoreOne(roomId) is true, this page closes instead of opening
            // the room again.
            clLiveStatus.setAntiShakeListener {
                weMediaInfo?.apply {
                    if (LiveBridge.isExistMoreOne(roomId)) {
                        finish()
                    } else {
                        LiveBridge.toLiveRoom(roomId, "直播号主页")
                    }
                }
            }
            // Opens the linked account page and sends two report routes, but only when weiboInfo
            // is present. Otherwise the click does nothing.
            clWeibo.setAntiShakeListener {
                weMediaInfo?.weiboInfo?.let { weibo ->
                    RouterHolder.routeAction("/toWeiboAccountInfoPage",
                        mapOf("id" to weibo.accountId, "from" to "直播号主页"))
                    RouterHolder.routeAction("/weiboReportLiveProfileClickBarEnter",
                        mapOf("id" to weibo.accountId))
                    RouterHolder.routeAction("/weiboReportEnterTab",
                        mapOf("from" to "直播号主页"))
                }
            }
        }
    }

    /**
     * A missing extra leaves accountId as "" and isSelf as false. An empty id closes the activity.
     */
    private fun parseIntent() {
        intent?.let {
            accountId = it.getStringExtra(KEY_MEDIA_ID) ?: ""
            isSelf = it.getBooleanExtra(KEY_SELF, false)
        }
        if (accountId.isEmpty()) finish()
    }

    /**
     * In full screen, the top spacer and divider take the status bar height. The state layout's
     * top offset adds getDp(48) to that height, so a 72 px status bar gives 72 + getDp(48).
     */
    private fun initView() {
        if (isFullScreen()) {
            val params = binding.spaceTop.layoutParams
            params.height = BarUtils.getStatusBarHeight()
            binding.spaceTop.layoutParams = params

            val params1 = binding.dividerTop.layoutParams
            params1.height = params.height
            binding.dividerTop.layoutParams = params1

            binding.layoutState.layout = CommonStateLayout.Layout(
                0,
                0,
                0.3333f,
                params.height + getDp(48)
            )
        }
        // Controls are chosen from the Intent flag before any data arrives. Your own page gets
        // edit buttons, and other pages get message and follow.
        if (isSelf) {
            binding.llMessage.gone()
            binding.llFollow.gone()
            binding.llEdit.visible()
            binding.ivEditNotice.visible()
        } else {
            binding.llMessage.visible()
            binding.llFollow.visible()
            binding.llEdit.gone()
            binding.ivEditNotice.gone()
        }

        binding.tvIdDesc.setText(
            when (DevConstants.FLAVOR) {
                Flavor.Sahna -> R.string.live2_id
                else -> R.string.live2_id
            }
        )
    }

    /**
     * Also called by both EventBus handlers to reload the page. For your own page, the 1 in
     * getCheckStatus matches the fieldType == 1 filter used in updateAvatar.
     */
    private fun initData() {
        uiDelegateImpl.show()
        accountViewModel.getAccountCard(accountId, null, "4")
        if (isSelf) {
            userInfoViewModel.getCheckStatus(listOf(1))
        }
    }

    /**
     * The dialog is dismissed and EventBus is unregistered here, pairing with the register call in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissFansClubDialog()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Requires login and a loaded card. Unblocking runs immediately. Blocking first asks for
     * confirmation, with wording chosen by whether LiveDAO.titleCover.roomId > 0. Only the cancel
     * button sends an analytics event. The result arrives in the blockUserLiveData observer.
     */
    internal fun performClickBlock() {
        if (!LiveCheckLoginUtils.checkLogin(this, "直播号详情#拉黑")) return
        val weMediaInfo = weMediaInfo ?: return
        val targetId = weMediaInfo.imUserId
        val source = "直播号信息页"

        if (weMediaInfo.inMyBlack) {
            blockViewModel.removeBlock(weMediaInfo.showId, targetId, source)
        } else {
            val content = if (LiveDAO.titleCover.roomId > 0) {
                getString(R.string.live2_black_tips_for_streamer)
            } else {
                getString(R.string.live2_black_tips_for_audience)
            }
            DorbetiaDialog.Builder(getContext(),
                content = content,
                onPositive2 = { _, _ -> blockViewModel.blockUser(weMediaInfo.showId, targetId, source) },
                onNegative2 = { _, _ ->
                    SaUtils.track(
                        SaPage.PullBackButton_Click,
                        blockViewModel.getSaData(
                            weMediaInfo.showId,
                            weMediaInfo.imUserId,
                            source,
                            "未拉黑",
                            "我再想想"
                        )
                    )
                },
                positiveText = getString(R.string.live_confirm),
                negativeText = getString(R.string.live_cancel))
                .show()
        }
    }

    /**
     * Maps isFollowed and isMyFan to one of four label, icon and background sets. For example,
     * isFollowed true with isMyFan false gives live_his_followed. The else branch is reached only
     * when isFollowed is false and isMyFan is true. Nothing changes before the first card.
     */
    private fun onFollowChange() {
        weMediaInfo?.let { weMediaInfo ->
            when {
                //互相关注
                weMediaInfo.isFollowed && weMediaInfo.isMyFan -> {
                    binding.tvFollow.text =
                        getString(R.string.live_his_mutual_follow2)
                    binding.ivFollow.setImageResource(R.drawable.ic_follow_eachother_info_page)
                    binding.llFollow.setBackgroundResource(R.drawable.shape_1affffff_stroke_1_corner_15)
                }
                //我没有关注他，他也没关注我
                !weMediaInfo.isFollowed && !weMediaInfo.isMyFan -> {
                    binding.tvFollow.text = getString(R.string.live_his_follow)
                    binding.ivFollow.setImageResource(R.drawable.ic_follow_plus)
                    binding.llFollow.setBackgroundResource(R.drawable.common_button_selector)
                }
                //我关注了他，但他没关注我
                weMediaInfo.isFollowed && !weMediaInfo.isMyFan -> {
                    binding.tvFollow.text = getString(R.string.live_his_followed)
                    binding.ivFollow.setImageResource(R.drawable.ic_follow_done)
                    binding.llFollow.setBackgroundResource(R.drawable.shape_1affffff_stroke_1_corner_15)
                }
                //他关注了我，但我没关注他
                else -> {
                    binding.tvFollow.text = getString(R.string.live_his_back_to_follow)
                    binding.ivFollow.setImageResource(R.drawable.ic_follow_back_info_page)
                    binding.llFollow.setBackgroundResource(R.drawable.common_button_selector)
                }
            }
        }
    }

    /**
     * Returns early while a dialog is still visible, so repeated taps do not stack dialogs. The
     * returned dialog is kept so that onDestroy and the listener's onDismiss can release it.
     */
    fun showFansClubDialog(locateFansTask: Boolean = false) {
        if (fansClubDialog?.isVisible == true) return
        weMediaInfo?.let {
            fansClubDialog = NewFansClubDialog.show(
                fm = supportFragmentManager,
                roomId = it.roomId,
                streamerId = accountId,
                streamerName = it.nickname,
                streamerIcon = it.icon,
                isAnchor = it.isSelf,
                roomDetailMyId = DataJavaModule.userInfo.accountId,
                listener = fansClubListener,
                locateFansTask = locateFansTask,
            )
        }
    }

    /**
     * The listener is detached before dismissing, so the dialog holds no callback into this
     * activity. dismissAllowingStateLoss lets the dismiss run even after instance state was saved.
     */
    private fun dismissFansClubDialog() {
        val dialog = fansClubDialog ?: return
        dialog.listener = null
        dialog.dismissAllowingStateLoss()
        fansClubDialog = null
    }

    /**
     * This one object is passed to every NewFansClubDialog created by showFansClubDialog.
     */
    private val fansClubListener = object : NewFansClubDialog.Listener {
        override fun onDiamondNoEnough() {
            // The positive button asks IAppUiService to open the diamond purchase page. It does
            // nothing if no such service is registered.
            MaterialDialog.Builder(getContext())
                .title(R.string.live_detail_balance_not_enough_title)
                .content(R.string.live_detail_balance_not_enough_content)
                .negativeText(R.string.live_detail_balance_not_enough_negative)
                .negativeColor(Color.parseColor("#7a7a7a"))
                .positiveText(R.string.live_detail_balance_not_enough_positive)
                .positiveColor(Color.parseColor("#4C61FF"))
                .onPositive { _, _ ->
                    ServiceProviders.getService(IAppUiService::class.java)
                        ?.showBuyDiamondPage(this@LiveAccountInfoActivity, 0, "钻石不足", true)
                }
                .typeface(TypeFaceHelper.currentTypeface, TypeFaceHelper.currentTypeface)
                .show()
        }

        // Clearing the reference lets the next showFansClubDialog call create a fresh dialog.
        override fun onDismiss() {
            fansClubDialog?.listener = null
            fansClubDialog = null
        }

        // Opens another instance of this page for the clicked account, always with isSelf = false.
        override fun onRankItemClick(id: String) {
            launch(getContext(), id, false)
        }

        override fun onJoinFansSuccess(ret: BuyResult) {
        }
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, where initData shows the loading indicator
     * and sends requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyUserInfoEvent(event: ModifyUserInfoEvent) {
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        initData()
    }

    /**
     * Before layout, ivLivingAnim has height 0. A one-shot global layout listener removes itself
     * and retries, and it keeps re-registering until a layout gives a positive height.
     */
    internal fun postLivingAnim() {
        if (binding.ivLivingAnim.height > 0) {
            performAnim()
        } else {
            binding.ivLivingAnim.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.ivLivingAnim.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    postLivingAnim()
                }
            })
        }
    }

    /**
     * Scrolls the image up by exactly the part taller than animLiving, then back again, without
     * end. Example: 300 px minus 100 px gives an offset of 200 and a duration of 1000 ms each way.
     * clearAnimation stops the earlier run when a new card restarts it, and no animation starts
     * when the image is not taller.
     */
    private fun performAnim() {
        val offset = binding.ivLivingAnim.height - binding.animLiving.height
        if (offset <= 0) return
        binding.ivLivingAnim.clearAnimation()
        //移动速度5ms/px
        TranslateAnimation(0f, 0f, 0f, -offset.toFloat()).apply {
            duration = offset * 5L
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }.let {
            binding.ivLivingAnim.startAnimation(it)
        }
    }

    /**
     * Prefers the first check-status entry with fieldType 1 and a non-empty value; with no entries
     * or no match, newAvatar is "" and the card's icon is used. headCardIcon and headdress come
     * from the card in both cases.
     */
    private fun updateAvatar() {
        val weMediaInfo = weMediaInfo ?: return
        var newAvatar = userInfoViewModel.checkStatusLiveData.value?.firstOrNull {
            it.fieldType == 1 && it.value.isNotNullOrEmpty()
        }?.value ?: ""
        if (newAvatar.isNotEmpty()) {
            binding.bzivAvatar.load(
                newAvatar,
                weMediaInfo.headCardIcon,
                weMediaInfo.headdress)

        } else {
            binding.bzivAvatar.load(weMediaInfo.icon,
                weMediaInfo.headCardIcon, weMediaInfo.headdress)
        }
    }

    /**
     * Inside apply, isSelf and weiboInfo are the card's properties. The card is hidden when
     * weiboInfo is null, or when it is your own card and isShowWeibo is false.
     */
    private fun updateWeiboCard() {
        weMediaInfo?.apply {
            val socialBlock = isSelf && !DataJavaModule.userInfo.isShowWeibo //微博
            if (weiboInfo != null && !socialBlock) {
                binding.clWeibo.visible()

                weiboInfo!!.let { weiboInfo ->
                    val count = weiboInfo.images?.size ?: 0
                    // Up to five images are shown. With 3 images, the first three slots load and
                    // slots 4 and 5 become invisible, keeping their space in the row.
                    listOf(
                        binding.ivWeiboPhoto1,
                        binding.ivWeiboPhoto2,
                        binding.ivWeiboPhoto3,
                        binding.ivWeiboPhoto4,
                        binding.ivWeiboPhoto5
                    ).forEachIndexed { index, imageView ->
                        if (index < count) {
                            imageView.visible()
                            Glide.with(imageView)
                                .load(weiboInfo.images?.get(index))
                                .placeholder(R.drawable.live_room_default_cover)
                                .error(R.drawable.live_room_default_cover)
                                .into(imageView)
                        } else {
                            imageView.invisible()
                        }
                    }
                }

            } else {
                binding.clWeibo.gone()
            }
        }

        //底部分隔线
        if (binding.clLiveStatus.visibility == View.VISIBLE
            || binding.clWeibo.visibility == View.VISIBLE) {
            binding.infoBottomLine.visible()
        } else binding.infoBottomLine.gone()

    }

    companion object {
        private const val KEY_MEDIA_ID = "key_media_id"
        private const val KEY_SELF = "key_self"

        /**
         * isSelf defaults to false. The two extras are the only inputs parseIntent reads.
         */
        fun launch(context: Context, accountId: String, isSelf: Boolean = false) {
            val intent = Intent(context, LiveAccountInfoActivity::class.java)
            intent.putExtra(KEY_MEDIA_ID, accountId)
            intent.putExtra(KEY_SELF, isSelf)
            context.startActivity(intent)
        }
    }
}
