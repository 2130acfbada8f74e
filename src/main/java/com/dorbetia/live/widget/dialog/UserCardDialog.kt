/*
 * Shows a bottom-aligned card for one user in a live room: it loads the card for `id` through
 * AccountViewModel and redraws the whole layout each time accountCardLiveData emits. The bottom
 * action row (mic link icon, send gift, gift value) is worked out from the room's
 * RoomStatusCompact by updateBottomButtons and updateGiftValueEntrance. These run in initView,
 * after each card emission, and whenever any of four RoomStatusDAO flows emits. Clicks lead to
 * follow and unfollow through LiveViewModel, to seat invites and kicks through SeatViewModel and
 * KtvViewModel, or to other dialogs, chat routes and EventBus posts, and many of them close the
 * card afterwards. The loaded card is kept in `account`, which stays null until the first
 * emission, so each handler that needs it does nothing before then.
 */
package com.dorbetia.live.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.honour.noble.event.BuyNobleEvent
import com.dorbetia.honour.noble.ui.dialog.NobleMountDialog
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.activity.ProfileActivity
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.CarItem
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.follow.FollowStatus
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.bean.room.RoomRole2
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.event.RoomStatuChangEvent
import com.dorbetia.live.base.ext.urlEncode
import com.dorbetia.live.base.helper.LiveInvisibilityHelper
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.addVisibleChangedListener
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment2
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.room.CommSeat
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.DialogLiveUserCardBinding
import com.dorbetia.live.dialog.account.FollowAccountActivity
import com.dorbetia.live.dialog.account.FollowAccountDialog
import com.dorbetia.live.event.AtMessageEvent
import com.dorbetia.live.event.ShowFansClubDialogEvent
import com.dorbetia.live.event.UserCardFollowEvent
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.live.fragment.ILiveDetailFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.propertymap.getSeat
import com.dorbetia.live.party.widget.IRoleInfo
import com.dorbetia.live.rank.present.PresentRankDialog
import com.dorbetia.live.room.EnterRoomCase
import com.dorbetia.live.seat.SeatViewModel
import com.dorbetia.live.seat.dialog.SeatActionDialogV3
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomMode.CHAT_ROOM
import com.dorbetia.live.status.bean.room.RoomMode.FILM
import com.dorbetia.live.status.bean.room.RoomMode.KTV
import com.dorbetia.live.status.bean.room.RoomMode.VIDEO
import com.dorbetia.live.status.bean.room.RoomPlayMode.LIVE_CALL
import com.dorbetia.live.status.bean.room.RoomPlayMode.PARTY
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.live.viewmodel.KtvViewModel
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.widget.dialog.nobility.LotteryCarDialog
import com.dorbetia.live.widget.dialog.report.UserCardMoreDialog
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.sawa.base.extension.setTopMargin
import com.dorbetia.teledata.SaUtils
import com.dorbetia.utils.NumberValueUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户信息卡片
 */
class UserCardDialog(
    /**
     * 上下文，一般是Activity
     */
    context: Context,

    val id: String,

    override var roomId: Int = 0,

    override val roomDetail: RoomDetail = LiveDAO.instance.getRoomDetail(roomId) ?: RoomDetail(),

    /**
     * 房间管理员权限信息
     */
    val isManager: IsManager? = LiveDAO.instance.getIsManger(roomId) ?: IsManager.common(),

    /**
     * 来源，埋点 from
     */
    val from: String,
    var hideChat: Boolean = false
) : FullScreenDialogFragment2<DialogLiveUserCardBinding>(), IRoleInfo {

    var listener: Listener? = null

    /**
     * Kept so show() can look for a FragmentActivity before the fragment is attached;
     * requireContext() cannot be used at that point.
     */
    val _context = context
    /**
     * Set by the card observer and then changed in place by the follow result and by events from
     * the more-options sheet (role, silence, follower count), so the views can be updated without
     * fetching the card again.
     */
    var account: AccountCard? = null

    /**
     * viewModels() scopes these to this dialog fragment, not the host activity. A card fetched
     * earlier therefore survives a view re-creation, which the check in onViewCreated relies on.
     */
    val accountViewModel by viewModels<AccountViewModel>()
    val liveViewModel by viewModels<LiveViewModel>()
    val ktvViewModel by viewModels<KtvViewModel>()
    internal val seatViewModel by viewModels<SeatViewModel>()

    /**
     * Set once in onCreate and read by the card observer to decide whether the streamer level
     * badge is drawn.
     */
    var levelSwitch: Boolean = false // 主播等级开关状态

    /**
     * Collector for the currently open more-options sheet. It is cancelled before a new sheet
     * opens, so events from only one sheet are handled at a time.
     */
    private var moreDialogJob: Job? = null

    /**
     * False until the card has loaded.
     */
    private fun isSelf(): Boolean {
        return account?.isSelf ?: false
    }

    /**
     * 卡片用户是否为当前直播间的主播
     */
    private fun isAnchor(): Boolean {
        // A match needs either a non-empty show id equal to the streamer's buid or a non-empty
        // account id equal to the streamer's account id. For example, a card with an empty showId
        // is never matched against an empty buid and falls through to the account id test.
        val account = account ?: return false
        val streamer = roomDetail.room.streamer
        return (account.showId.isNotEmpty() && account.showId == streamer.buid)
                || (account.id.isNotEmpty() && account.id == streamer.accountId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Compares epoch seconds with the stamp read under the key "streamerLevel.openStamp"; the
        // literal is the fallback passed to getInt. The switch is on once the current time reaches
        // that stamp.
        levelSwitch =
            System.currentTimeMillis() / 1000 >= SysConfigUtil.getInt(streamerLevelPrefix + "openStamp", 1584720000)
        // Covers callers that pass a RoomDetail but leave roomId at its default of 0.
        // roomStatusCompact and roomStatusDAO are keyed on roomId, so without this they would read
        // the status of room 0.
        if (roomId <= 0 && roomDetail.room.id > 0) {
            roomId = roomDetail.room.id
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records the card-show event with the source the caller passed in.
        val data = SaData().putString(SaCol.FROM, from)
        SaUtils.track(SaPage.UserCardShow, data)
        liveViewModel.with<LiveViewModel>(viewLifecycleOwner, UiDelegateImpl(requireContext()))
        val lastCard = accountViewModel.accountCardLiveData.value
        // Skips the network call when the ViewModel already holds this user's card, for example
        // after the view is re-created. The observer in observe() then receives the cached value
        // instead.
        if (lastCard?.id != id) {
            accountViewModel.getAccountCard(id, roomDetail.room.id, fromPage = "1")
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): DialogLiveUserCardBinding {
        return DialogLiveUserCardBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keeps the two calls balanced.
        // Room-status and noble events posted while the card is stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Drops any observers this fragment registered on the room's party live data when the
        // dialog closes, instead of leaving them until the fragment is destroyed.
        RoomStatusDAO.getInstance(roomDetail.room.id).liveRoomPartyLiveData.removeObservers(this)
        super.onDismiss(dialog)
    }

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        // A streamer viewing the card never gets the "go to room" entry. The card observer repeats
        // this check because it can make the entry visible again.
        if (myRole2 == RoomRole2.Streamer) {
            binding.layoutLiveRoom.visibility = View.GONE
        }
        // Hidden until the card loads. The observer then shows it only when the room is live
        // (status 1), hideChat is false and the card is not the viewer's own.
        binding.layoutLiveChat.visibility = View.GONE

        // The gift panel opens on the seat's account when the user holds a seat, and on the card's
        // own id, name and icon otherwise. Nothing happens before the card has loaded.
        binding.llSendGift.setOnClickListener {
            val card = this@UserCardDialog.account
            if (card != null) {
                val seat = getSeat()
                val account = seat?.account
                val accountItem = if (account != null) {
                    AccountItem(account.accountId, account.nickname, account.icon)
                } else {
                    AccountItem(card.id, card.nickname, card.icon)
                }
                EventBus.getDefault()
                    .post(
                        OpenGiftEvent(
                            sendTo = accountItem
                        )
                    )
                dismiss()
            }
        }

        binding.viewDismiss.setOnClickListener {
            dismiss()
        }
        binding.viewAvatarDismiss.setOnClickListener {
            dismiss()
        }
        // The dismiss overlay over the avatar area is hidden while the decorative background is
        // visible and shown again when it is hidden. This ties it to the background toggling done
        // by the card observer.
        binding.ivDecorateBg.addVisibleChangedListener(true) { _, value ->
            if (value == View.VISIBLE) {
                binding.viewAvatarDismiss.visibility = View.GONE
            } else {
                binding.viewAvatarDismiss.visibility = View.VISIBLE
            }
        }

        if (DevConstants.isMaiJingxing) {
            // In this dev configuration the two dismiss areas get translucent backgrounds.
            binding.viewAvatarDismiss.setBackgroundColor(Color.parseColor("#60eeeeee"))
            binding.viewDismiss.setBackgroundColor(Color.parseColor("#60A0EEE1"))
        }

        // Both branches choose the same string, so the label is the same for every flavor.
        binding.tvIdDesc.setText(
            when (DevConstants.FLAVOR) {
                Flavor.Sahna -> R.string.live2_id
                else -> R.string.live2_id
            }
        )

        // This first pass runs before the card has loaded, so isSelf() and isAnchor() are false
        // and getSeat can only match on the constructor id.
        updateBottomButtons("initViews")
        updateGiftValueEntrance("initViews")
    }

    internal fun updateBottomButtons(tag: String) {
        // The link icon and the gift button must be decided first, because the widths below depend
        // on whether llSendGift ended up visible.
        updateLinkIcon(tag)
        updateSendGiftBtn()
        listOf(binding.layoutParty, binding.layoutLiveRoom, binding.layoutPrivateMsg).forEach {
            // The three other buttons are set to 36dp when the gift button shows and to 62dp when
            // it does not. A button whose params are not LinearLayout.LayoutParams is left
            // unchanged.
            val params = (it.layoutParams as? LinearLayout.LayoutParams) ?: return@forEach
            params.width = if (binding.llSendGift.visibility == View.VISIBLE) 36.getDp() else 62.getDp()
            it.layoutParams = params
        }
    }

    private fun updateLinkIcon(tag: String) {
        // The link icon is only offered when LiveDAO reports that the viewer is the anchor.
        if (!LiveDAO.instance.isAnchor()) {
            binding.layoutParty.visibility = View.GONE
            return
        }
        L.d(TAG, "updateLinkIcon: [$tag] roomMode=${roomStatusCompact.roomMode}, isPartying=${roomStatusCompact.isParty}, isFilm=${roomStatusCompact.isFilm}, isOnSeat=${KTVChorusStatusManager.isOnSeat(id)}")
        when {
            // In a party, or in FILM or CHAT_ROOM mode, the icon follows the seat state. No seat
            // gives the invite icon, status 2 the linked icon, and status 1 with an invite or an
            // application the inviting icon. Any other status keeps whatever image was set before.
            roomStatusCompact.isParty || getRoomMode() in arrayOf(FILM, CHAT_ROOM) -> { // 连麦和点歌
                binding.layoutParty.visibility = View.VISIBLE
                // The lookup is asked for inviting and applying entries too, and the status 1
                // branches tell these apart by which field is set.
                val seat = roomStatusCompact.partySeats.getSeat(id, inviting = true, applying = true)
                if (seat == null) {
                    binding.layoutParty.setImageResource(com.dorbetia.live.R.drawable.ic_mic_invite)
                } else if (seat.status == 2) {
                    binding.layoutParty.setImageResource(com.dorbetia.live.R.drawable.ic_mic_linked)
                } else if (seat.status == 1 && seat.inviting != null) {
                    binding.layoutParty.setImageResource(com.dorbetia.live.R.drawable.ic_mic_inviting)
                } else if (seat.status == 1 && seat.applying != null) {
                    binding.layoutParty.setImageResource(com.dorbetia.live.R.drawable.ic_mic_inviting)
                }
            }
            // In KTV the icon appears only while the user holds a chorus seat, and the click
            // handler then kicks them from it.
            roomStatusCompact.roomMode == RoomMode.KTV && KTVChorusStatusManager.isOnSeat(id) -> {
                // 显示连麦图标，点击可踢该人下麦
                binding.layoutParty.setImageResource(com.dorbetia.live.R.drawable.ic_mic_linked)
                binding.layoutParty.visibility = View.VISIBLE
            }
            else -> {
                binding.layoutParty.visibility = View.GONE
            }
        }
    }

    internal fun getRoomMode() = roomStatusCompact.roomMode

    /**
     * A getter rather than a stored value, so every check reads the latest status for roomId
     * instead of a snapshot taken when the dialog was created.
     */
    private val roomStatusCompact: RoomStatusCompact get() = RoomStatusAny.of(roomId).roomStatusCompact

    private val roomStatusDAO get() = RoomStatusDAO.getInstance(roomId)

    /**
     * 更新「送礼物」入口是否展示
     */
    private fun updateSendGiftBtn() {
        val seat = getSeat()
        // Shown only for another user who is either the room's streamer or seated in a room that
        // allows receiving gifts. For example, a seated guest with isAllowReceiveGift false gets
        // no button, while the streamer gets one whatever that flag says.
        val show = !isSelf() && (isAnchor() || (seat != null && roomStatusCompact.isAllowReceiveGift))
        binding.llSendGift.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 更新「礼物值」入口是否展示
     */
    internal fun updateGiftValueEntrance(tag: String) {
        L.d(TAG) { "updateGiftValue: [$tag] id=$id" }
        val seat = getSeat()
        // The when has no else, so these four branches cover every RoomMode. In VIDEO, FILM and
        // CHAT_ROOM the streamer sees the entry whenever gifts are allowed, even without a seat;
        // in KTV a seat is always required.
        val show = when (roomStatusCompact.roomMode) {
            VIDEO, FILM, CHAT_ROOM -> {
                when {
                    isAnchor() -> roomStatusCompact.isAllowReceiveGift
                    seat != null && roomStatusCompact.isAllowReceiveGift -> true
                    else -> false
                }
            }
            KTV -> {
                seat != null && roomStatusCompact.isAllowReceiveGift
            }
        }
        binding.llGiftValue.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            // The value comes from the seat, so a streamer shown here without a seat displays 0.
            binding.tvGiftValue.text = NumberValueUtils.getFormatValue(seat?.giftValue ?: 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomStatuChange(event: RoomStatuChangEvent) {
        // Only status 2 closes the card; any other status leaves it open.
        if (event.status == 2) {
            dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNobleCharge(event: BuyNobleEvent) {
        // After a noble purchase with status 1 the card is fetched again, so the mount and
        // decoration sections are redrawn through the card observer.
        if (event.status == 1) {
            accountViewModel.getAccountCard(id, roomDetail.room.id, fromPage = "1")
        }
    }

    override fun bindListener() {
        binding.layoutFollow.setOnClickListener {
            onFollow()
        }
        binding.ivMore.setOnClickListener {
            val account = account ?: return@setOnClickListener
            // The constructor default already supplies an IsManager; IsManager.get is only used
            // when the caller passed null explicitly.
            val manager = isManager ?: IsManager.get(roomId)
            val target = account
            // True when the target is another user who holds a live-call seat. In that case the
            // silence option below is left out.
            val isSubMic = !isSelf() && roomStatusCompact.liveCallState.seats.any { it.accountId == account.id }
            // silentArgs is null, so no silence option is offered, when the target is on a
            // live-call seat, no manager info exists, or the viewer's role is not above the
            // target's. For example, viewer role 1 and target role 1 gives null.
            val moreDialog = UserCardMoreDialog.show(
                it.context, UserCardMoreDialog.Args(
                    accountId = target.id,
                    nickname = target.nickname,
                    showId = target.showId,
                    imUserId = target.imUserId,
                    isBlocked = target.inMyBlack,
                    silentArgs = if (isSubMic || manager == null || manager.role <= target.role) null else UserCardMoreDialog.SilenceArgs(
                        isSilent = target.isSilent
                    ),
                    managerArgs = UserCardMoreDialog.ManagerArgs(myRole2, target.role == 1),
                    userType = UserType.LIVE
                )
            )
            moreDialogJob?.cancel()
            // The collectors run in the fragment's lifecycleScope and end when it is destroyed or
            // when the next sheet opens. Each child filters the sheet's shared dismiss event flow
            // for a single target.
            moreDialogJob = lifecycleScope.launch {
                // 解散家族弹窗
                launch {
                    moreDialog.dialogDismissEvent.filter { it.target == UserCardMoreDialog.DISMISS_DISMISS_FAMILY }.collectLatest {
                        dismiss()
                    }
                }
                // 主播任命和撤销房管
                launch {
                    moreDialog.dialogDismissEvent.filter { it.target == UserCardMoreDialog.DISMISS_ANCHOR_MANAGE }.collectLatest {
                        // 刷新用户卡片
                        account.role = if (account.role == 1) 0 else 1
                        onManagerChange()
                    }
                }
                // 解封禁言
                launch {
                    moreDialog.dialogDismissEvent.filter { it.target == UserCardMoreDialog.DISMISS_SILENCE_MIC }.collectLatest {
                        // Stores the silence flag and its stamp from the event, so the next sheet
                        // opens with the current isSilent.
                        account.isSilent = it.isSilence
                        account.silentTo = it.stamp
                    }
                }
                // 拉黑和解除拉黑
                launch {
                    observeBlockUser(moreDialog, account, this@UserCardDialog)
                }
                // A mute set in SilenceDialog, which the sheet hands over to and closes for
                launch {
                    observeRoomSilence(account)
                }
            }
        }
        binding.clMount.setOnClickListener {
            val noble = account?.noble
            // The mount dialog opens only when the card carries noble data; otherwise the click
            // does nothing.
            noble?.let {
                NobleMountDialog.show(requireContext(), it, roomDetail.room.id)
            }
        }

        binding.clCar.setOnClickListener {
            val car = account?.car

            car?.let {
                // The last argument says whether the car belongs to the viewer, found by comparing
                // the card id with roomDetail.myId.
                LotteryCarDialog.show(requireContext(), it, roomDetail.room.id, account!!.id == roomDetail.myId)
            }
        }

        binding.layoutLiveChat.setOnClickListener {
            when {
                // Three guards do nothing in silence: the room is offline or unknown, the card has
                // not loaded, or the loaded card belongs to a different id than the one this
                // dialog was opened for.
                roomDetail.room.id <= 0 || roomDetail.room.status != 1 -> {} // 直播间离线
                account == null -> {} // 用户数据未加载成功
                account!!.id != id -> {} // 非直播间用户
                else -> {
                    // Posts a mention of this user with the card's nickname and the constructor
                    // id, then closes the card.
                    EventBus.getDefault().post(
                        AtMessageEvent(
                            name = account!!.nickname,
                            id = id
                        )
                    )
                    dismiss()
                }
            }
        }

        binding.layoutPrivateMsg.setOnClickListener {
            // Outside the live build a download prompt is shown instead. Otherwise the user must
            // pass the login check before any chat route is opened.
            if (!LiveBridge.isLive()) {
                // 弹出app下载框
                LiveBridge.other.openDownloadDialog(roomDetail.room.id, entrance = "live_im")
                return@setOnClickListener
            }
            if (!LiveCheckLoginUtils.checkLogin(activity, from = "用户卡片#私信")) {
                return@setOnClickListener
            }
            when {
                account == null -> {} // 用户数据未加载成功
                account!!.id != id -> {} // 非直播间用户
                else -> {
                    // Inside a room the chat opens through the chat_dialog route; with no room (id
                    // 0 or less) it opens the full chat route. The string ids are URL-encoded in
                    // both.
                    if (roomDetail.room.id > 0) {
                        RouterHolder.route("zvod://dorbetia/im/chat_dialog/?easeId=${account!!.liveEasemobUserName.urlEncode()}&liveId=${account!!.id.urlEncode()}&sirdaxId=${account!!.sirdaxUid}")
                    } else {
                        RouterHolder.route(
                            "zvod://dorbetia/im/chat?" +
                                    "sirdaxId=${account!!.sirdaxUid}&" +
                                    "easeId=${account!!.liveEasemobUserName.urlEncode()}&" +
                                    "liveId=${account!!.id.urlEncode()}"
                        )
                    }
                    val saData = getSaData()
                    SaUtils.track(SaPage.SendMessageEntryClick, saData)
                    dismiss()
                }
            }
        }

        binding.ivAvatar.setOnClickListener {
            val account = account ?: return@setOnClickListener
            // Invisible users show a toast with their invisibility tip instead of opening their
            // profile.
            if (account.isInvisibility) {
                Toasty.showLong(LiveInvisibilityHelper.getInvisibilityTip(account.invisibilityType))
                return@setOnClickListener
            }
            ProfileActivity.startToLive(requireContext(), accountId = account.id, isSelf = isSelf())
        }

        binding.llFollow.setOnClickListener {
            val account = this.account ?: return@setOnClickListener
            val fragmentManager = getFragmentManager(it)
            // If the host activity implements ILiveDetailFragment, the list opens as a separate
            // activity. Otherwise it opens as a dialog on the view's FragmentManager and is
            // skipped when no manager can be found.
            when (requireActivity()) {
                is ILiveDetailFragment -> {
                    FollowAccountActivity.show(
                        context = it.context,
                        accountId = account.id,
                        followStatus = FollowStatus.FOLLOW,
                        isSelf = account.isSelf,
                        followCount = account.followCount,
                        fansCount = account.followerCount
                    )
                }
                else -> {
                    if (fragmentManager != null) {
                        FollowAccountDialog.show(
                            fm = fragmentManager,
                            accountId = account.id,
                            followStatus = FollowStatus.FOLLOW,
                            isSelf = account.isSelf,
                            followCount = account.followCount,
                            fansCount = account.followerCount
                        )
                    }
                }
            }
        }

        binding.llFans.setOnClickListener {
            val account = this.account ?: return@setOnClickListener
            val fragmentManager = getFragmentManager(it)
            // Same routing as the follow list, opened on the fans tab.
            when (activity) {
                is ILiveDetailFragment -> {
                    FollowAccountActivity.show(
                        context = it.context,
                        accountId = account.id,
                        followStatus = FollowStatus.FANS,
                        isSelf = account.isSelf,
                        followCount = account.followCount,
                        fansCount = account.followerCount
                    )
                }
                else -> {
                    if (fragmentManager != null) {
                        FollowAccountDialog.show(
                            fm = fragmentManager,
                            accountId = account.id,
                            followStatus = FollowStatus.FANS,
                            isSelf = account.isSelf,
                            followCount = account.followCount,
                            fansCount = account.followerCount
                        )
                    }
                }
            }
        }

        binding.layoutSendGift.setOnClickListener {
            val manager = getFragmentManager(it) ?: return@setOnClickListener
            // Reads the card straight from the LiveData; nothing happens before the first load.
            // The confirm button only closes this info dialog.
            val dialogModel = accountViewModel.accountCardLiveData.value ?: return@setOnClickListener
            LiveCenterDialog.show(
                fm = manager,
                title = getString(R.string.live_user_card_gift_send_value),
                message = getString(R.string.live_send_gift_recently, dialogModel.nickname, dialogModel.send) ?: "",
                positiveStr = getString(R.string.live_decoration_confirm),
                onPositive = {
                    it.dismissAllowingStateLoss()
                }
            )
        }

        binding.layoutReceiveGift.setOnClickListener {
            val manager = getFragmentManager(it) ?: return@setOnClickListener
            // Same pattern as the sent-value dialog, showing the received value.
            val dialogModel = accountViewModel.accountCardLiveData.value ?: return@setOnClickListener
            LiveCenterDialog.show(
                fm = manager,
                title = getString(R.string.live_user_card_gift_receive_value),
                message = getString(R.string.live_receive_gift_recently, dialogModel.nickname, dialogModel.receive) ?: "",
                positiveStr = getString(R.string.live_decoration_confirm),
                onPositive = {
                    it.dismissAllowingStateLoss()
                }
            )
        }

        binding.layoutParty.setAntiShakeListener {
            // Follows the same branches as updateLinkIcon. No seat sends an invite, a linked seat
            // opens the disconnect dialog, a pending invite is cancelled, and a pending
            // application is accepted.
            if (roomStatusCompact.isParty || getRoomMode() in arrayOf(FILM, CHAT_ROOM)) { // 连麦和点歌
                val seat = roomStatusCompact.partySeats.getSeat(id, inviting = true, applying = true)
                if (seat == null) {
                    seatViewModel.inviteMember(roomDetail.room.id, accountId = id, postEvent = true, from = "user_card")
                } else {
                    if (seat.status == 2) {
                        // 弹出踢出视频连麦
                        showDisconnectSeatDialog(seat)
                    } else if (seat.status == 1 && seat.inviting != null) {
                        seatViewModel.cancelInviteMember(roomDetail.room.id, id, postEvent = true, from = "user_card")
                    } else if (seat.status == 1 && seat.applying != null) {
                        seatViewModel.joinApplyResponse(roomDetail.room.id, id, isAccept = true, from = "user_card")
                    }
                }
            } else if (getRoomMode() == RoomMode.KTV) {
                if (KTVChorusStatusManager.isOnSeat(id)) {
                    // 直接踢麦
                    val seat = (KTVChorusStatusManager.chorusSeatFlow.value ?: emptyList()).find { it.account?.id == id } ?: return@setAntiShakeListener
                    ktvViewModel.kickUser(roomId, seat.seatNo)
                } else {
                    // The user is no longer on a chorus seat, so the stale icon is hidden instead
                    // of acting.
                    binding.layoutParty.visibility = View.GONE
                }
            } else {
                binding.layoutParty.visibility = View.GONE
            }
        }

        binding.llGiftValue.setOnClickListener {
            val seat = getSeat()
            // The ranking dialog is only for seated users.
            if (seat != null) {
                val isPk = roomStatusCompact.isPk
                // The rank type comes from the room mode and, for VIDEO, from the play mode as
                // well. For example, VIDEO with LIVE_CALL and isPk true gives PK. Video play modes
                // other than LIVE_CALL and PARTY open nothing.
                val type = when (roomStatusCompact.roomMode) {
                    VIDEO -> {
                        when (roomStatusCompact.playMode) {
                            LIVE_CALL -> if (isPk) {
                                PresentRankDialog.Type.PK // 连麦pk
                            } else {
                                PresentRankDialog.Type.AnchorLink // 主播连麦
                            }
                            PARTY -> PresentRankDialog.Type.Party // 视频连麦
                            else -> return@setOnClickListener
                        }
                    }
                    FILM -> PresentRankDialog.Type.FILM // 电影
                    CHAT_ROOM -> PresentRankDialog.Type.CHAT_ROOM // 点歌语音房
                    KTV -> PresentRankDialog.Type.KTV // ktv
                }
                PresentRankDialog.show(it.context, type, roomId, seat.seatNo)
            }
        }
        // 调试：长按头像查看卡片数据，长按昵称填充超长文案
        if (DevConstants.isDevBuild) {
            binding.ivAvatar.debugLongClick(this@UserCardDialog) {
                accountViewModel.accountCardLiveData.value
            }
            binding.tvName.setOnLongClickListener {
                binding.tvName.text = "超长文案超长文案超长文案超长文案超长文案超长文案超长文案超长文案超长文案超长文案超长文案"
                true
            }
        }
    }

    private fun getSeat(): CommSeat? {
        val buid = account?.showId.orEmpty()
        // Returns the first seat whose account matches the card's show id (only when non-empty),
        // the card's account id, or the constructor id. The constructor id lets the lookup work
        // before the card has loaded.
        return roomStatusCompact.seats.firstOrNull { seat ->
            val account = seat.account
            account != null && (
                    (buid.isNotEmpty() && account.buid == buid)
                            || (account.accountId == this.account?.id)
                            || (account.accountId == this.id)
                    )
        }
    }

    internal fun showDisconnectSeatDialog(seat: LiveRoomPartySeat) {
        // A seat without an account is ignored.
        val account = seat.account ?: return
        SeatActionDialogV3.showDisconnectDialog(requireContext(), roomId, account.id)
    }

    private fun getFragmentManager(view: View): FragmentManager? {
        // Uses the view's context when it is a FragmentActivity; otherwise it looks for an
        // activity through getActivity, and returns null when there is none.
        return when (view.context) {
            is FragmentActivity -> (view.context as FragmentActivity).supportFragmentManager
            else -> {
                val activity = view.getActivity()
                activity?.supportFragmentManager
            }
        }
    }

    private fun onRoomClick(roomId: Int) {
        // Tapping the room the viewer is already in only shows a toast.
        if (roomId == roomDetail.room.id) {
            Toasty.showShort(R.string.live_user_card_current_room)
            return
        }
        // Enters the room through EnterRoomCase while the fragment is attached to an activity, and
        // through LiveBridge otherwise.
        activity?.also {
            EnterRoomCase.instance.enterLiveRoom(it, roomId, "user_card", null, emptyList())
        } ?: LiveBridge.toLiveRoom(roomId, from = "user_page")
    }

    internal fun onManagerChange() {
        val manager = account?.role ?: return

    }

    internal fun onFollowChange(isFollowed: Boolean, isMyFan: Boolean) {
        // The two flags give four states. Example: isFollowed false and isMyFan true falls through
        // to the last branch, the "follow back" style.
        if (isFollowed && !isMyFan) { // 我已关注主播
            binding.btnFollow.text = getString(R.string.live_his_followed)
            binding.btnFollow.setTextColor(Color.parseColor("#7d77a4"))
            binding.ivFollow.setImageResource(R.drawable.ic_followed)
            binding.layoutFollow.setBackgroundResource(com.dorbetia.live.R.drawable.shape_f3f2ff_corner_20)
        } else if (!isFollowed && !isMyFan) { // 我没关注主播
            binding.btnFollow.text = getString(R.string.live_his_follow)
            binding.btnFollow.setTextColor(Color.WHITE)
            binding.ivFollow.setImageResource(R.drawable.ic_follow)
            binding.layoutFollow.setBackgroundResource(com.dorbetia.live.R.drawable.shape_7763ff_corner_20)
        } else if (isFollowed && isMyFan) { // 互相关注
            binding.btnFollow.text = getString(R.string.live_his_mutual_follow)
            binding.btnFollow.setTextColor(Color.parseColor("#7d77a4"))
            binding.ivFollow.setImageResource(R.drawable.ic_followed_eachother)
            binding.layoutFollow.setBackgroundResource(com.dorbetia.live.R.drawable.shape_f3f2ff_corner_20)
        } else { // 主播关注我
            binding.btnFollow.text = getString(R.string.live_his_back_to_follow)
            binding.btnFollow.setTextColor(Color.WHITE)
            binding.ivFollow.setImageResource(R.drawable.ic_follow_back)
            binding.layoutFollow.setBackgroundResource(com.dorbetia.live.R.drawable.shape_7763ff_corner_20)
        }
    }

    private fun onFollow() {
        val card = account ?: return
        // The click is tracked with the intended action before the login check, so it is recorded
        // even when the user is not logged in.
        val data = SaData()
            .putString(SaCol.FROM, "user_card")
            .putString(SaCol.RESULT, if (card.isFollowed) "unfollow" else "follow")
        SaUtils.track(SaPage.FollowBtnClick, data)

        if (!LiveCheckLoginUtils.checkLogin(context, from = if (card.isFollowed) "用户卡片#取消关注" else "用户卡片#关注")) {
            return
        }
        // Unfollowing needs a confirmation, whose positive button passes the current isFollowed
        // (true) to follow. Following goes straight through FollowHelper. Either way the outcome
        // comes back through followLiveData in observe().
        if (card.isFollowed) {
            LiveCenterDialog.show(
                fm = childFragmentManager,
                title = getString(R.string.live_tips_un_follow_title),
                message = getString(R.string.live_tips_un_follow_content),
                positiveStr = getString(R.string.live_tips_un_follow_positive),
                onPositive = { dialog ->
                    liveViewModel.follow(card.id, card.isFollowed, "user_card")
                    dialog.dismissAllowingStateLoss()
                },
                negativeStr = getString(R.string.live_tips_un_follow_negative)
            )
        } else {
            FollowHelper.follow(card.id, roomId = roomId, pageSource = "user_card", liveViewModel)
        }
    }

    fun show() {
        (_context as? FragmentActivity)?.also {
            show(it.supportFragmentManager, "UserCardDialog")
        }
    }

    override fun observe() {
        accountViewModel.accountCardLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver<Throwable> {
            // A failed card load is handed to AuditPunishUtil, whose callback closes the card.
            AuditPunishUtil.profile(it) {
                dismiss()
            }
        })
        // `account` is assigned first because isSelf(), getSeat() and updateGiftWallRedPoint,
        // called further down, all read it.
        accountViewModel.accountCardLiveData.observe(viewLifecycleOwner, DefaultObserver<AccountCard> { card ->
            this@UserCardDialog.account = card
            binding.layoutLiveChat.visibility = if (roomDetail.room.status == 1 && !hideChat && !card.isSelf) {
                View.VISIBLE
            } else View.GONE

            // 测试用的东西
            if (card.car == null && DevConstants.containsDevFlag("user_card_car_entrance")) {
                // With this dev flag set, a card without a car gets a sample car so the car entry
                // can be tried out.
                card.car = CarItem(
                    1, -1, 2, "测试车名",
                    "https://pics5.baidu.com/feed/0b55b319ebc4b745e8cc6c8fc42747108b821535.jpeg?token=e0e499b3e5917bae541c08090e796fa0",
                    ""
                )
            }

            // A non-empty headdress is used as the frame; otherwise the frame falls back to the
            // noble decorate frame, if any.
            binding.ivAvatar.load(
                card.icon,
                card.headCardIcon,
                if (TextUtils.isEmpty(card.headdress)) card.noble?.decorateFrame else card.headdress
            )

            updateGiftWallRedPoint(ImRedPointPolicy.giftWallRpLiveData.value ?: false)

            if (!isSelf() && !card.isSelf) {
                binding.layoutAction.visibility = View.VISIBLE
                binding.viewActionGone.visibility = View.GONE
                // When the card was opened from "chat", the private message button is not made
                // visible here.
                if (from != "chat") {
                    binding.layoutPrivateMsg.visibility = View.VISIBLE
                }
                onFollowChange(isFollowed = card.isFollowed, isMyFan = card.isMyFan)
            } else {
                binding.layoutAction.visibility = View.GONE
                binding.viewActionGone.visibility = View.VISIBLE
                binding.layoutPrivateMsg.visibility = View.GONE
            }

            // The background is reset on every emission and shown again only by the invisibility
            // or noble paths. That visibility change also toggles the avatar dismiss overlay
            // through the listener set in initView.
            binding.ivDecorateBg.visibility = View.GONE
            binding.ivMore.visibility = if (isSelf()) View.GONE else View.VISIBLE

            // For an invisible user the card is replaced by the tip layout and the observer
            // returns early. Names, counts, badges, the bottom buttons and the cancelled-account
            // dialog below are skipped for this emission.
            if (card.isInvisibility) {
                binding.tvInvisibilityTip.text = LiveInvisibilityHelper.getInvisibilityTip(card.invisibilityType)
                binding.layoutCard.visibility = View.GONE
                binding.layoutCardInvisibility.visibility = View.VISIBLE
                binding.clMount.visibility = View.GONE
                binding.clCar.visibility = View.GONE
                binding.ivDecorateBg.loadImage(card.noble?.decorateBg ?: "", request = SizeRequest.WIDTH_360_DP)
                binding.ivDecorateBg.visibility = View.VISIBLE
                binding.layoutLiveChat.visibility = View.GONE
                return@DefaultObserver
            } else {
                binding.layoutCard.visibility = View.VISIBLE
                binding.layoutCardInvisibility.visibility = View.GONE
            }

            // QazLive个人信息改版
            if (DevConstants.FLAVOR == Flavor.QazLive) {
                binding.tvName.textSize = 18f
                binding.llCertWarp.getMarginLayoutParams().topMargin = 10.getDp()
                binding.viewBrandWall.getMarginLayoutParams().topMargin = 21.getDp()
            }

            binding.tvName.text = card.nickname
            binding.tvId.text = card.showId

            val cert = card.officialCertification
            // Without a certification the section is hidden and the icon view's image is cleared.
            if (cert != null) {
                binding.layoutCert.visibility = View.VISIBLE
                binding.tvCert.text = cert.guildName
                binding.ivCert.loadImage(QiniuUtils.getVersionUrl(cert.icon, QiniuUtils.WIDTH_100_NO_WEBP))
            } else {
                binding.layoutCert.visibility = View.GONE
                binding.ivCert.clear()
            }

            binding.tvFollowCount.text = NumberValueUtils.getFormatValue(card.followCount)
            binding.tvFansCount.text = NumberValueUtils.getFormatValue(card.followerCount)
            binding.tvSendGiftValue.text = NumberValueUtils.getFormatValue(card.send)
            binding.tvRecieveGiftValue.text = NumberValueUtils.getFormatValue(card.receive)

            // 勋章墙
            binding.viewBrandWall.updateMedal(card.icons) {
                val medalWallDialog = MedalWallDialog.create(card.icons, card.id == roomDetail.myId, card.id)
                medalWallDialog.show(requireContext(), "medalWallDialog")
            }
            // 礼物墙
            card.giftWallItem?.let {
                binding.viewBrandWall.updateAward(it) {
                    val medalWallDialog = MedalWallDialog.create(card.icons, card.id == roomDetail.myId, card.id)
                    medalWallDialog.show(requireContext(), "medalWallDialog")
                }
            }

            // 主播等级
            val streamerLevel = card.getStreamerLevel()
            // The streamer level is drawn only when it has a positive reqExp and levelSwitch was
            // turned on in onCreate.
            if (streamerLevel != null && streamerLevel.reqExp > 0 && levelSwitch) {
                binding.viewBrandWall.updateAnchorLevel(streamerLevel)
            }

            // 用户等级
            val accountLevel = card.accountLevel
            // The user level is drawn only when its reqExp is positive.
            if (accountLevel != null && accountLevel.reqExp > 0) {
                binding.viewBrandWall.updateUserLevel(accountLevel, card.fortuneInfo)
            }

            // 粉丝团
            val fansLevel = card.fansLevel
            // Without a fansLevel, the fans badge appears only when the card has myFansName and
            // belongs to the room's streamer, showing fansCount. With a fansLevel it appears only
            // when myFansName is empty, showing the level's total experience. Both post
            // ShowFansClubDialogEvent.
            if (fansLevel == null) {
                if (!card.myFansName.isNullOrEmpty() && card.id == roomDetail.room.streamer.accountId) {
                    binding.viewBrandWall.updateFans(
                        fansName = card.myFansName!!,
                        desc = String.format(getString(R.string.live_user_card_fans_num), card.fansCount),
                        icon = null,
                        clickListener = {
                            EventBus.getDefault().post(ShowFansClubDialogEvent())
                        }
                    )
                }
            } else {
                if (card.myFansName.isNullOrEmpty()) {
                    binding.viewBrandWall.updateFans(
                        fansName = fansLevel.fansName,
                        desc = fansLevel.totalExp.toString(),
                        icon = fansLevel.icon,
                        clickListener = {
                            EventBus.getDefault().post(ShowFansClubDialogEvent())
                        }
                    )
                }
            }

            val noble = card.noble
            // With noble data, the mount row shows when a mount exists and the decorative
            // background is loaded and shown.
            if (noble != null) {
                noble.mount?.let {
                    binding.clMount.visibility = View.VISIBLE
                    binding.tvMount.text = it.name
                    binding.ivMount.loadImage(it.icon, request = SizeRequest.WIDTH_50_DP)
                }
                binding.ivDecorateBg.loadImage(noble.decorateBg, request = SizeRequest.WIDTH_360_DP)
                binding.ivDecorateBg.visibility = View.VISIBLE
            }

            // 百万豪车
            val car = card.car
            if (car != null) {
                // The car entry also depends on a system property; when that is off the entry
                // stays hidden even though the card has a car.
                if (SysProperties.millionCarShowEntry.get()) {
                    binding.clCar.visibility = View.VISIBLE
                    binding.tvCar.text = car.name.orEmpty()
                    binding.tvCar.requestFocus()
                    binding.ivCarLogo.loadImage(car.img, request = SizeRequest.WIDTH_50_DP)
                } else {
                    binding.clCar.visibility = View.GONE
                }
            }

            // The room entry shows only when the user has a room and no live detail screen is
            // currently live. Tapping it calls onRoomClick, which refuses the current room.
            if (card.roomId > 0 && !LiveDetailFragment.isLiving) {
                binding.layoutLiveRoom.visibility = View.VISIBLE
                binding.layoutLiveRoom.setOnClickListener { onRoomClick(card.roomId) }
            } else {
                binding.layoutLiveRoom.visibility = View.GONE
            }
            // Applied after the line above so a streamer viewer never sees the entry, whatever the
            // card says.
            if (myRole2 == RoomRole2.Streamer) {
                binding.layoutLiveRoom.visibility = View.GONE
            }

            //增加间距
            if (isSelf()) {
                binding.llGiftValue.setTopMargin(20.getDp())
                binding.clMount.apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.goneTopMargin = 20.getDp()
                    layoutParams = params
                }
            }

            // Run again now that isSelf(), isAnchor() and getSeat() can use the loaded card.
            updateBottomButtons("accountCardLiveData")
            updateGiftValueEntrance("accountCardLiveData")
            binding.layoutActionStub.visibility = View.GONE

            // 注销弹窗
            if (card.isCanceled) {
                DorbetiaDialog.Builder(
                    context = requireContext(),
                    content = getString(R.string.live2_cancel_account_already_cancel_so_cannot_visit),
                    positiveText = getString(R.string.live_base_ok),
                    onPositive2 = { _, _ ->
                        dismiss()
                    },
                    onDismiss = {
                        dismiss()
                    }
                ).show()
            }
        })
        liveViewModel.followLiveData.observe(viewLifecycleOwner, DefaultObserver<FollowAccountResult> { result ->
            account?.isFollowed = result.isFollowed
            account?.also { account ->
                if (account.isFollowed) {
                    account.followerCount += 1
                    // When the result reports the target was blacklisted, the local block flag is
                    // cleared and a toast says they were removed from the blacklist.
                    if (result.isInBlack) {
                        this@UserCardDialog.account?.inMyBlack = false
                        Toasty.showShort(R.string.live_remove_black_list_tips_2)
                    }
                } else {
                    account.followerCount -= 1
                    account.followerCount = Math.max(0, account.followerCount)
                }
                binding.tvFansCount.text = NumberValueUtils.getFormatValue(account.followerCount)
                onFollowChange(account.isFollowed, account.isMyFan)
                // Tells other listeners whether this change was an unfollow.
                EventBus.getDefault().post(UserCardFollowEvent(isCancel = !account.isFollowed))
            }
        })
        // updateGiftWallRedPoint only changes anything when the card is the viewer's own.
        ImRedPointPolicy.giftWallRpLiveData.observe(this@UserCardDialog, DefaultObserver<Boolean> { showRedPoint ->
            updateGiftWallRedPoint(showRedPoint)
        })
        // Each of the four room status flows re-runs both updates. collectLatest cancels an
        // unfinished run when a newer status arrives, and the collectors stop when the fragment's
        // lifecycleScope ends.
        lifecycleScope.launch {
            roomStatusDAO.liveRoomPartyStatusFlow.collectLatest {
                updateBottomButtons("liveRoomPartyStatusFlow")
                updateGiftValueEntrance("liveRoomPartyStatusFlow")
            }
        }
        lifecycleScope.launch {
            roomStatusDAO.filmStatusFlow.collectLatest {
                updateBottomButtons("filmStatusFlow")
                updateGiftValueEntrance("filmStatusFlow")
            }
        }
        lifecycleScope.launch {
            roomStatusDAO.ktvChorusStatusFlow.collectLatest {
                updateBottomButtons("ktvChorusStatusFlow")
                updateGiftValueEntrance("ktvChorusStatusFlow")
            }
        }
        lifecycleScope.launch {
            roomStatusDAO.liveRoomVoiceStatusFlow.collectLatest {
                updateBottomButtons("liveRoomVoiceStatusFlow")
                updateGiftValueEntrance("liveRoomVoiceStatusFlow")
            }
        }
    }

    private fun updateGiftWallRedPoint(showRedPoint: Boolean) {
        if (account?.isSelf == true) {
            binding.viewBrandWall.showRedPoint(showRedPoint)
        }
    }

    private fun getSaData(): SaData {
        // Tags the private message entry click with its source.
        return SaData().apply {
            putString(SaCol.IM_SOURCE, "用户卡片")
        }
    }

    companion object {
        /**
         * Prefix for the system config key that holds the level switch stamp read in onCreate.
         */
        const val streamerLevelPrefix = "streamerLevel."
    }

    interface Listener {
        /**
         * 点击用户卡片中的粉丝团入口
         */
        fun onClickFansGroupEntrance()
    }

}
