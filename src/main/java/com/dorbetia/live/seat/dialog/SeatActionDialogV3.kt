/*
 * Shows the action panel for one seat in a party room, working only from the roomId and seatNo
 * that create puts into the arguments. initView looks the seat up in the room status snapshot and
 * dismisses if it is missing. Otherwise it wires two four-column grids and calls updateActions.
 * updateActions picks action enums from the viewer's role and the seat's state, removes the ones
 * the room mode doesn't support, and turns the rest into clickable items through toItem. observe
 * runs onPartyVoiceStatusChanged on every status flow emission, and that method rebuilds the panel
 * only when a camera or mic flag differs from lastSeat.
 */
package com.dorbetia.live.seat.dialog

import android.content.Context
import android.os.Bundle
import android.text.StaticLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbetia.android.utils.FragmentUtils
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.android.utils.dp
import com.dorbetia.app.api.IAppService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.ext.setBottomPadding
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.common.diff.NoDiffMultiTypeAdapter
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.design.widget.LiveSwitch
import com.dorbetia.live.base.ext.fsi
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.ext.supportFragmentManager
import com.dorbetia.live.base.utils.getTopFragment
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.PortBottomLandRightDialogFragment
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.databinding.DialogPartySeatActionV3Binding
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.ktv.dialog.KTVSeatActionDialogUserActionBinder
import com.dorbetia.live.party.PartyTrackUtils
import com.dorbetia.live.party.bean.isAnchor
import com.dorbetia.live.party.bean.isInvisibilityState
import com.dorbetia.live.party.bean.isSelf
import com.dorbetia.live.party.bean.nicknameForShow
import com.dorbetia.live.party.dialog.PartyCanInviteListDialog
import com.dorbetia.live.party.dialog.seat.PartySeatActionEnum
import com.dorbetia.live.party.dialog.seat.PartySeatActionEnum.Active
import com.dorbetia.live.party.dialog.seat.PartySeatActionEnum.Camera
import com.dorbetia.live.party.dialog.seat.PartySeatActionEnum.ChangeSeat
import com.dorbetia.live.party.dialog.seat.PartySeatActionEnum.Disconnect
import com.dorbetia.live.party.dialog.seat.PartySeatActionEnum.FaceEffect
import com.dorbetia.live.party.dialog.seat.PartySeatActionEnum.FaceU
import com.dorbetia.live.party.dialog.seat.PartySeatActionEnum.Mic
import com.dorbetia.live.party.dialog.seat.PartySeatActionEnum.RestoreMain
import com.dorbetia.live.party.dialog.seat.PartySeatActionEnum.SendInvite
import com.dorbetia.live.party.dialog.seat.PartySeatActionEnum.UserCard
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.viewmodel.PartyModeViewModel
import com.dorbetia.live.push.ILivePushService
import com.dorbetia.live.room.seatemoji.SeatEmojiFragment
import com.dorbetia.live.seat.SeatViewModel
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.orientation
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.sawa.base.extension.viewLifecycleScope
import com.dorbetia.sawa.widget.recyclerView.GridItemDecoration
import io.reactivex.Observable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * 座位点击后的操作面板
 */
class SeatActionDialogV3 : PortBottomLandRightDialogFragment<DialogPartySeatActionV3Binding>() {
    /**
     * The argument keys here are the only inputs the dialog keeps across recreation; everything
     * else is read live from room status.
     */
    companion object {
        private const val TAG = "SeatActionDialogV3"
        const val KEY_ROOM_ID = "room_id"
        const val KEY_SEAT_NO = "seat_no"

        /**
         * Only the ids are stored, not the seat object. If the seat has vanished by the time
         * initView runs, or the ids are invalid, the dialog closes itself at once.
         */
        fun create(roomId: Int, seatNo: Int, tag: String): SeatActionDialogV3 {
            L.enableDebugTag(TAG)
            L.d(TAG, "create: [$tag] roomId=$roomId, seatNo=$seatNo")
            return SeatActionDialogV3().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ROOM_ID, roomId)
                    putInt(KEY_SEAT_NO, seatNo)
                }
            }
        }

        /**
         * Forwards to SeatDisconnectDialogHelper. The Disconnect item calls this without
         * onPositive, so nothing here runs after the user confirms.
         */
        fun showDisconnectDialog(
            context: Context,
            roomId: Int,
            accountId: String,
            onPositive: (() -> Unit)? = null,
        ) {
            SeatDisconnectDialogHelper.showDisconnectDialog(context, roomId, accountId, onPositive)
        }
    }

    /**
     * The two adapters share one binder instance. This one holds actions aimed at the person
     * sitting on the seat, and seatActionAdapter holds actions that configure the seat itself.
     */
    private val userActionAdapter = NoDiffMultiTypeAdapter()
    private val seatActionAdapter = NoDiffMultiTypeAdapter()
    private val actionBinder by lazy { KTVSeatActionDialogUserActionBinder() }
    /**
     * This is -1 when there are no arguments at all. Bundle.getInt returns 0 for a missing key,
     * and initView's roomId <= 0 check rejects both values.
     */
    private val roomId by lazy { arguments?.getInt(KEY_ROOM_ID) ?: -1 }
    private val seatNo by lazy { arguments?.getInt(KEY_SEAT_NO) ?: -1 }
    /**
     * isAnchorSelf is computed once, on first use. isRoomManager is a getter that asks the helper
     * again on every read, so a manager role change during the dialog's life affects later checks
     * while the anchor flag does not.
     */
    private val isAnchorSelf by lazy { SeatDisconnectDialogHelper.isAnchorSelf(roomId) }
    private val isRoomManager get() = SeatDisconnectDialogHelper.isRoomManager(roomId)

    /**
     * updateActions, and so setupEmojiList, runs again on every relevant status change. This flag
     * keeps the emoji child fragment from being added more than once.
     */
    private var hasAddedSeatEmojiFragment = false

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): DialogPartySeatActionV3Binding {
        return DialogPartySeatActionV3Binding.inflate(inflater, container, false)
    }

    override fun initView() {
        // In landscape the panel is a fixed 372dp side sheet at full height, with its corner
        // radius and bottom padding removed. In portrait it spans the width and wraps its content.
        binding.root.updateLayoutParams {
            if (orientation == Orientation.LANDSCAPE) {
                width = 372.dp
                height = ViewGroup.LayoutParams.MATCH_PARENT
                binding.root.setRadius(0f)
                binding.root.setBottomPadding(0)
            } else {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // currentSeat searches the seat list on every read, so it is read once here and the same
        // object is used for the checks below.
        val seat = currentSeat
        L.d(
            TAG, "initView: roomId=$roomId, seatNo=$seatNo" +
                    ", isAnchorSelf=$isAnchorSelf" +
                    ", isRoomManager=$isRoomManager" +
                    ", seat=$seat"
        )
        // A seatNo of 0 passes this guard, but a roomId of 0 does not.
        if (seat == null || seatNo < 0 || roomId <= 0) {
            dismissAllowingStateLoss()
            return
        }

        // Debug builds only: a JSON snapshot of the role flags and the serialised seat goes to the
        // app service's debug hook.
        if (DevConstants.DEBUG) {
            ServiceProviders.getService(IAppService::class.java)?.charlesDebug(
                null,
                "PartySeatActionDialogV3",
                JSONObject().apply {
                    put("roomId", roomId)
                    put("roomMode", roomMode)
                    put("seatNo", seatNo)
                    put("isAnchorSelf", isAnchorSelf)
                    put("isRoomManager", isRoomManager)
                    put("self.role", IsManager.get(roomId)?.role)
                    put("seat.isSelf", seat.isSelf)
                    put("seat.isInvisibilityState", seat.isInvisibilityState() ?: "null")
                    // This check runs before the Gson conversion below. A seat that is an Rx
                    // Observable throws here instead of being serialised.
                    if ((seat as Any) is Observable<*>) {
                        throw RuntimeException("io.reactivex.Observable can not to json")
                    }
                    put("seat", JSONObject(disableHtmlGson.toJson(seat)))
                }.toString()
            )
        }

        // lastSeat gives onPartyVoiceStatusChanged its baseline for comparison. accountId pins the
        // occupant who was seated when the panel opened, and the profile and disconnect actions
        // then target that account.
        lastSeat = seat
        accountId = seat.accountId

        // Both adapters map the same Item type to the same binder, so the two grids render their
        // items the same way.
        userActionAdapter.register(KTVSeatActionDialogUserActionBinder.Item::class.java, actionBinder)
        seatActionAdapter.register(KTVSeatActionDialogUserActionBinder.Item::class.java, actionBinder)

        // Both grids use four columns and the same spacing, so user actions and seat actions line
        // up.
        binding.rvUserAction.layoutManager = GridLayoutManager(context, 4)
        binding.rvSeatAction.layoutManager = GridLayoutManager(context, 4)
        binding.rvUserAction.addItemDecoration(GridItemDecoration(16.dp, 14.dp, 0))
        binding.rvSeatAction.addItemDecoration(GridItemDecoration(16.dp, 14.dp, 0))

        binding.rvUserAction.adapter = userActionAdapter
        binding.rvSeatAction.adapter = seatActionAdapter

        // This first build uses the seat read above. Later rebuilds come only from
        // onPartyVoiceStatusChanged.
        updateActions(seat)
    }

    override fun bindListener() {
        // The view first goes to portrait if needed, then the invite list for this seat opens on
        // the parent fragment manager. That way the new dialog is not a child of the fragment
        // being dismissed on the next line.
        binding.layoutInvite.setOnClickListener {
            setScreenPortraitIfNeed()
            PartyCanInviteListDialog.create(
                roomId = roomId,
                seatNo = seatNo,
            ).show(parentFragmentManager, "PartyCanInviteListDialog")
            dismissAllowingStateLoss()
        }
        // A checked switch makes this seat the main seat. An unchecked switch sends -1, the same
        // value RestoreMain uses to clear the main seat.
        binding.switchMainScreen.onCheckListener = object : LiveSwitch.OnCheckListener {
            override fun onChecked(view: View, isCheck: Boolean) {
                seatViewModel.setMainSeat(roomId, if (isCheck) seatNo else -1)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Looks for a LiveDetailFragment among the top activity's fragments and asks it to switch to
     * portrait. Nothing happens if the top activity is not a FragmentActivity or no such fragment
     * is found.
     */
    private fun setScreenPortraitIfNeed(){
        val topActivity = ZpActivityUtils.getTopActivity()
        if (topActivity is FragmentActivity) {
            topActivity.getTopFragment()
            val liveDetailFragment = FragmentUtils.getFragments(topActivity.supportFragmentManager)
                .find { it is LiveDetailFragment }
            if (liveDetailFragment is LiveDetailFragment) {
                liveDetailFragment.setScreenPortraitIfNeed {
                }
            }
        }
    }

    override fun observe() {
        // 房主连麦时不需要监听拉流状态变化
        if (!isAnchorSelf) {
            // Each streamer status emission re-checks this seat through onPartyVoiceStatusChanged.
            viewLifecycleScope.launch {
                roomStatusDAO.roomStreamerStatusFlow
                    .collectLatest { onPartyVoiceStatusChanged() }
            }
        }

        // The flow is chosen once, from the room mode at observe time: chat rooms follow voice
        // status, and every other mode follows party status. If the mode changes later, this
        // collector keeps its original flow.
        viewLifecycleScope.launch {
            when (roomMode) {
                RoomMode.CHAT_ROOM -> roomStatusDAO.liveRoomVoiceStatusFlow.collectLatest {
                    onPartyVoiceStatusChanged()
                }
                else -> roomStatusDAO.liveRoomPartyStatusFlow.collectLatest {
                    onPartyVoiceStatusChanged()
                }
            }
        }
        // Lets the emoji fragment close the whole panel, for example after the user picks an
        // emoji.
        SeatEmojiFragment.closeDialogLiveData.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Both view models are created directly with their constructors rather than through a
     * ViewModelProvider, so they live as long as this fragment instance.
     */
    private val partyViewModel by lazy { PartyModeViewModel() }
    private val seatViewModel by lazy { SeatViewModel() }

    /**
     * All of these are getters that go back to room status on each access. Every read sees the
     * latest snapshot, and currentSeat and selfSeat search the seat list each time.
     */
    private val roomStatusCompact get() = RoomStatusAny.of(roomId).roomStatusCompact
    private val roomStatusDAO get() = IRoomStatusDAO.of(roomId)
    private val roomStatus get() = roomStatusDAO.roomStatus
    internal val roomMode get() = roomStatusCompact.roomMode
    private val liveRoomParty get() = roomStatusCompact.liveRoomParty
    private val seats get() = roomStatusCompact.partySeats
    private val currentSeat get() = seats.find { it.seatNo == seatNo }
    private val selfSeat get() = seats.find { it.isSelf }

    /**
     * This is the snapshot from the previous status pass. It is written by initView and by each
     * onPartyVoiceStatusChanged call.
     */
    private var lastSeat: LiveRoomPartySeat? = null
    private var accountId = ""
    /**
     * setCamera sets this when a member asks to close their own camera. The FaceU and FaceEffect
     * items check it and show a toast instead of opening their dialogs.
     */
    private var requestingCloseCamera = false
    /**
     * Re-reads this seat by number and decides whether to close, rebuild or just record the new
     * state.
     */
    internal fun onPartyVoiceStatusChanged() {
        val seat = seats.find { it.seatNo == seatNo } // 座位状态
        val user = seats.find { it.accountId == accountId } // 用户状态
        // If the seat has disappeared from the room's seat list, the panel no longer refers to
        // anything and closes.
        if (seat == null) {
            dismissAllowingStateLoss()
            return
        }
        // Emissions that arrive before initView has stored lastSeat are ignored.
        val lastSeat = lastSeat ?: return
        if (seat.seatNo != lastSeat.seatNo) {
            L.d(TAG, "onPartyStatusChanged: 用户座位号变化")
        }
        // The viewer was sitting here and the seat is now empty. The self-only actions no longer
        // apply, so the panel closes instead of switching to the empty-seat menu.
        if (lastSeat.isSelf && seat.account == null) {
            dismissAllowingStateLoss()
            return
        }
        // Only these four flags trigger a rebuild. For example, when the occupant turns their mic
        // on, isMemberOpenMic flips and the Mic item swaps to its close variant. Changes to any
        // other field only refresh lastSeat.
        if (lastSeat.isSeatOpenCamera != seat.isSeatOpenCamera
            || lastSeat.isMemberOpenCamera != seat.isMemberOpenCamera
            || lastSeat.isSeatOpenMic != seat.isSeatOpenMic
            || lastSeat.isMemberOpenMic != seat.isMemberOpenMic
        ) {
            updateActions(seat)
        }
        this.lastSeat = seat
    }

    /**
     * Rebuilds both grids, the invite row, the main-screen switch, the title and the emoji area
     * from the given seat.
     */
    private fun updateActions(seat: LiveRoomPartySeat) {
        L.d(
            TAG, "updateActions: isAnchorSelf=$isAnchorSelf" +
                    ", isRoomManager=$isRoomManager" +
                    ", isSelf=${seat.isSelf}" +
                    ", $seat"
        )

        // A status of 0 is treated as an empty seat throughout this method. Only the anchor gets
        // the invite shortcut there.
        binding.layoutInvite.isVisible = seat.status == 0 && isAnchorSelf
        // The main-screen switch shows only in video mode, for the anchor, with layout LAYOUT_1 or
        // LAYOUT_3, on someone else's seat. Its check state mirrors seat.isMainSeat.
        if (roomMode == RoomMode.VIDEO) {
            binding.layoutSwitchMainScreen.isVisible = isAnchorSelf && roomStatusCompact.liveRoomParty.layout in arrayOf(
                LiveRoomPartyLayoutEnum.LAYOUT_1,
                LiveRoomPartyLayoutEnum.LAYOUT_3
            ) && !seat.isSelf
            binding.switchMainScreen.setCheck(seat.isMainSeat)
        } else {
            binding.layoutSwitchMainScreen.isVisible = false
        }

        // Only the anchor-self branch uses this. It adds RestoreMain when the anchor's own seat is
        // not the main seat, in any mode except chat room.
        val canRestoreMain = roomMode != RoomMode.CHAT_ROOM && seat.isAnchor() && !seat.isMainSeat

        val userActionEnums = mutableListOf<PartySeatActionEnum>()
        val seatActionEnums = mutableListOf<PartySeatActionEnum>()

        // The anchor is checked before the manager, so a viewer who is both gets the anchor's
        // menu. For example, when the anchor taps an empty seat in a chat room, the seat list
        // starts as Active, Camera, Mic, ChangeSeat, and then the chat-room filter below removes
        // whatever it lists.
        when {
            isAnchorSelf -> { // 房主自己
                if (seat.status == 0) { // 空座（锁座、设置开关麦）
                    seatActionEnums.addAll(
                        listOf(
                            Active,
                            Camera,
                            Mic
                        )
                    )
                    if (roomMode == RoomMode.CHAT_ROOM) {
                        seatActionEnums.addAll(
                            listOf(
                                ChangeSeat,
                            )
                        )
                    }
                } else if (seat.isSelf) { // 选自己
                    userActionEnums.addAll(
                        listOf(
                            UserCard,
                            Mic,
                            FaceU,
                            FaceEffect,
                        )
                    )
                    if (canRestoreMain) {
                        userActionEnums.add(RestoreMain)
                    }
                } else { // 选其他
                    userActionEnums.addAll(
                        listOf(
                            UserCard,
                            Disconnect,
                        )
                    )
                    seatActionEnums.addAll(
                        listOf(
                            Active,
                            Camera,
                            Mic
                        )
                    )
                }
            }
            // A manager tapping someone else's seat gets Camera and Mic, but not Active. Seat
            // enabling stays with the anchor.
            isRoomManager -> { // 管理员自己
                if (seat.status == 0) { // 空座
                    // ChangeSeat and SendInvite both need the viewer to already have a seat. An
                    // unseated manager or user gets no seat actions on an empty seat.
                    if (selfSeat != null) {
                        seatActionEnums.addAll(
                            listOf(
                                ChangeSeat,
                                SendInvite
                            )
                        )
                    }
                } else if (seat.isSelf) { // 选自己
                    userActionEnums.addAll(
                        listOf(
                            Camera,
                            Mic,
                            FaceU,
                            FaceEffect,
                            UserCard,
                            Disconnect,
                        )
                    )
                } else { // 选其他
                    userActionEnums.addAll(
                        listOf(
                            UserCard,
                            Disconnect,
                        )
                    )
                    seatActionEnums.addAll(
                        listOf(
                            Camera,
                            Mic
                        )
                    )
                }
            }
            else -> { // 用户自己
                // An ordinary viewer tapping another occupied seat matches no branch. Both lists
                // stay empty, and only the title and the sections' visibility rules apply.
                if (seat.status == 0) { // 空座
                    if (selfSeat != null) {
                        seatActionEnums.addAll(
                            listOf(
                                ChangeSeat,
                                SendInvite
                            )
                        )
                    }
                } else if (seat.isSelf) { // 选自己
                    userActionEnums.addAll(
                        listOf(
                            Camera,
                            Mic,
                            FaceU,
                            FaceEffect,
                            UserCard,
                            Disconnect,
                        )
                    )
                }
            }
        }

        // Each enum appears at most once per list, so a single remove per unsupported enum is
        // enough. Modes other than chat room and film keep the full lists.
        when (roomMode) {
            RoomMode.CHAT_ROOM -> {
                listOf(userActionEnums, seatActionEnums).forEach { list ->
                    PartySeatActionEnum.chatRoomNotSupportEnum.forEach {
                        list.remove(it)
                    }
                }
            }
            RoomMode.FILM -> {
                listOf(userActionEnums, seatActionEnums).forEach { list ->
                    PartySeatActionEnum.filmNotSupportEnum.forEach {
                        list.remove(it)
                    }
                }
            }
            else -> Unit
        }

        L.d(TAG, "updateActions: 用户设置=$userActionEnums")
        L.d(TAG, "updateActions: 座位设置=$seatActionEnums")

        // mapNotNull drops any enum that toItem has no case for.
        val userActionItems = userActionEnums.mapNotNull {
            it.toItem(seat)
        }
        val seatActionItems = seatActionEnums.mapNotNull {
            it.toItem(seat)
        }

        userActionAdapter.setList(userActionItems)
        seatActionAdapter.setList(seatActionItems)

        // Each section is shown only when its grid has at least one item.
        binding.layoutUserAction.isVisible = userActionAdapter.itemCount > 0
        binding.rvSeatAction.isVisible = seatActionAdapter.itemCount > 0
        // On the viewer's own seat, the nickname title and the whole seat-management block are
        // hidden. Only user actions and the emoji area stay.
        if (seat.isSelf) {
            binding.tvTitle.toGone()
            binding.containerSeatAction.toGone()
        } else {
            binding.tvTitle.toVisible()
            // 设置标题
            val layoutUserAction = binding.layoutUserAction
            // The title is truncated to layoutUserAction's width. That width is read directly once
            // a layout has happened and none is pending; otherwise the next layout pass supplies
            // it.
            if (layoutUserAction.isLaidOut && !layoutUserAction.isLayoutRequested) { // 已经 layout 过了，直接拿宽度
                binding.tvTitle.text =
                    handleTitle(seat.nicknameForShow.fsi, layoutUserAction.width)
            } else { // 没有 layout 过，监听 layout 完成的时机再去设置标题
                layoutUserAction.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself, so it sets the title once for this build
                        // and does not stay attached to later layouts.
                        view.removeOnLayoutChangeListener(this)
                        binding.tvTitle.text =
                            handleTitle(seat.nicknameForShow.fsi, view.width)
                    }
                })
            }

            // 设置标题
            binding.tvSeatTitle.isVisible =
                binding.layoutUserAction.isVisible
                        || binding.layoutInvite.isVisible
            // 设置座位管理板块
            binding.layoutSeatAction.isVisible =
                binding.rvSeatAction.isVisible
                        || binding.layoutSwitchMainScreen.isVisible
            // The container follows layoutSeatAction, which is shown when either the seat grid or
            // the main-screen switch is visible.
            binding.containerSeatAction.isVisible =
                binding.layoutSeatAction.isVisible
        }
        // This runs on every rebuild. setupEmojiList re-applies the visibility, and its flag stops
        // a second fragment from being added.
        setupEmojiList()
    }

    // 处理标题
    private fun handleTitle(nickname: String, maxWidth: Int): String {
        // Builds the title from the template. If it measures wider than maxWidth, the template is
        // measured with "..." as the nickname, and the nickname is wrapped into the remaining
        // width. For example, with a 250px maxWidth and a 120px "..." template, the nickname gets
        // 130px and only its first wrapped line is kept, followed by "...". Any exception returns
        // the untruncated default.
        val default = getString2(R.string.live2_party_seat_cation, "{nickname}" to nickname)
        try {
            val textPaint = binding.tvTitle.paint
            // With one allowed line, only line index 0 of the wrapped nickname is used below.
            val maxLine = 1
            if (textPaint.measureText(default) > maxWidth) {
                val moreSymbol =getString2(
                    R.string.live2_party_seat_cation,
                    "{nickname}" to "..."
                )
                val ellipsisSize = textPaint.measureText(moreSymbol)
                // The nickname gets whatever width is left after the template's fixed text and the
                // ellipsis.
                val measureText = (maxWidth - ellipsisSize).roundToInt()
                val layout: StaticLayout = StaticLayout.Builder.obtain(
                    nickname,
                    0,
                    nickname.length,
                    textPaint,
                    measureText
                )
                    .build()
                val s = layout.getLineStart(maxLine - 1)
                val e = layout.getLineEnd(maxLine - 1)
                // 如果一整行都放不下，则 s 等于 e
                if (s < e) {
                    val nicknameOneLine = nickname.substring(s, e)
                    return getString2(
                        R.string.live2_party_seat_cation,
                        "{nickname}" to "$nicknameOneLine...".fsi
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return default
    }


    /**
     * Maps one enum to a grid item whose icon and label depend on the seat's current flags. Each
     * click handler reads currentSeat again through setCamera, setMic or setSeatActive, not the
     * seat captured here.
     */
    private fun PartySeatActionEnum.toItem(seat: LiveRoomPartySeat): KTVSeatActionDialogUserActionBinder.Item? {
        var item: KTVSeatActionDialogUserActionBinder.Item? = null

        when (this) {
            UserCard -> {
                item = KTVSeatActionDialogUserActionBinder.Item(
                    iconRes = com.dorbetia.live.R.drawable.ic_ktv_seat_user_card,
                    title = getString(R.string.live2_view_profile),
                    action = {
                        setScreenPortraitIfNeed()
                        LiveBridge.toUserInfo(accountId, "聚会模式-座位", roomId)
                        dismissAllowingStateLoss()
                    }
                )
            }
            Disconnect -> {
                item = KTVSeatActionDialogUserActionBinder.Item(
                    iconRes = com.dorbetia.live.R.drawable.ic_ktv_seat_disconnect,
                    title = getString(R.string.live2_user_card_party_disconnect),
                    action = {
                        showDisconnectDialog(requireContext(), roomId, accountId)
                        dismissAllowingStateLoss()
                    }
                )
            }
            Active -> {
                // On an active seat the item disables it. If someone is sitting there, a
                // confirmation naming them comes first; an empty seat is disabled at once. An
                // inactive seat gets the enable item.
                item = if (seat.isActive) {
                    KTVSeatActionDialogUserActionBinder.Item(
                        iconRes = com.dorbetia.live.R.drawable.ic_party_seat_enable,
                        title = getString(R.string.live2_party_seat_disable),
                        action = {
                            if (seat.accountId.isNotEmpty()) {
                                DorbetiaDialog.Builder(
                                    requireContext(),
                                    title = getString(R.string.live2_party_dialog_seat_ban_title),
                                    content = getString2(
                                        R.string.live2_party_dialog_seat_ban_content,
                                        "{nickname}" to (seat.account?.nickname ?: "")
                                    ),
                                    positiveText = getString(R.string.live_confirm),
                                    negativeText = getString(R.string.live_cancel),
                                    onPositive = { _, _ -> setSeatActive(false) }
                                )
                                    .show()
                            } else {
                                setSeatActive(false)
                            }
                        }
                    )
                } else {
                    KTVSeatActionDialogUserActionBinder.Item(
                        iconRes = com.dorbetia.live.R.drawable.ic_party_seat_disable,
                        title = getString(R.string.live2_party_seat_enable),
                        action = {
                            setSeatActive(true)
                        }
                    )
                }
            }
            Camera -> {
                // The item reads "close camera" only when the seat allows the camera and the seat
                // is either empty or its occupant has the camera on. For example, if the seat
                // allows it but the occupant has it off, the item offers to open it.
                item = if (seat.isSeatOpenCamera && (seat.status == 0 || seat.isMemberOpenCamera)) {
                    KTVSeatActionDialogUserActionBinder.Item(
                        iconRes = com.dorbetia.live.R.drawable.ic_party_seat_camera_enable,
                        title = getString(R.string.live2_party_close_camera),
                        action = {
                            setCamera(false)
                        }
                    )
                } else {
                    KTVSeatActionDialogUserActionBinder.Item(
                        iconRes = com.dorbetia.live.R.drawable.ic_party_seat_camera_disable,
                        title = getString(R.string.live2_party_open_camera),
                        action = {
                            setCamera(true)
                        }
                    )
                }
            }
            Mic -> {
                // Same rule as Camera, using the seat and member mic flags.
                item = if (seat.isSeatOpenMic && (seat.status == 0 || seat.isMemberOpenMic)) {
                    KTVSeatActionDialogUserActionBinder.Item(
                        iconRes = com.dorbetia.live.R.drawable.ic_party_seat_mic_enable,
                        title = getString(R.string.live2_party_close_audio),
                        action = {
                            setMic(false)
                        }
                    )
                } else {
                    KTVSeatActionDialogUserActionBinder.Item(
                        iconRes = com.dorbetia.live.R.drawable.ic_party_seat_mic_disable,
                        title = getString(R.string.live2_party_open_audio),
                        action = {
                            setMic(true)
                        }
                    )
                }
            }
            FaceU -> {
                item = KTVSeatActionDialogUserActionBinder.Item(
                    iconRes = com.dorbetia.live.R.drawable.ic_party_seat_faceu,
                    title = getString(R.string.live2_faceunity_beautify),
                    action = {
                        if (requestingCloseCamera) {
                            Toasty.showShort(R.string.live2_closing_camera_tips)
                        } else {
                            parentFragment?.context?.let { context ->
                                ServiceProviders.getService(ILivePushService::class.java)
                                    ?.showFaceuBeautifyPreviewDialog(context)
                            }
                            dismissAllowingStateLoss()
                        }
                    }
                )
            }
            FaceEffect -> {
                item = KTVSeatActionDialogUserActionBinder.Item(
                    iconRes = com.dorbetia.live.R.drawable.ic_party_seat_face_effect,
                    title = getString(R.string.live2_faceunity_effect),
                    action = {
                        if (requestingCloseCamera) {
                            Toasty.showShort(R.string.live2_closing_camera_tips)
                        } else {
                            parentFragment?.context?.let { context ->
                                ServiceProviders.getService(ILivePushService::class.java)
                                    ?.showFaceuEffectPreviewDialog(context)
                            }
                            dismissAllowingStateLoss()
                        }
                    }
                )
            }
            // Sends a request to move the viewer from their current seat to this one. If the
            // viewer has no seat, no request is sent, but the panel still closes.
            ChangeSeat -> {
                item = KTVSeatActionDialogUserActionBinder.Item(
                    iconRes = com.dorbetia.live.R.drawable.ic_party_seat_change_seat,
                    title = getString(R.string.live2_party_change_seat),
                    action = {
                        selfSeat?.let {
                            seatViewModel.changeSeat(
                                roomId = roomId,
                                seatNo = seatNo,
                                curSeatNo = it.seatNo
                            )
                        }
                        dismissAllowingStateLoss()
                    }
                )
            }
            // Asks the seat view model to invite a member to this seat number. The panel then
            // closes.
            SendInvite -> {
                item = KTVSeatActionDialogUserActionBinder.Item(
                    iconRes = com.dorbetia.live.R.drawable.ic_party_seat_invite,
                    title = getString(R.string.live2_party_send_invitation),
                    action = {
                        seatViewModel.inviteMemberForUser(roomId = roomId, seatNo = seatNo)
                        dismissAllowingStateLoss()
                    }
                )
            }
            // Clears the main seat with -1. Only the anchor's own seat offers this, and only when
            // canRestoreMain held.
            RestoreMain -> {
                item = KTVSeatActionDialogUserActionBinder.Item(
                    iconRes = com.dorbetia.live.R.drawable.ic_party_seat_restore_main,
                    title = getString(R.string.live2_party_seat_restore_to_main),
                    action = {
                        seatViewModel.setMainSeat(roomId, -1)
                        dismissAllowingStateLoss()
                    }
                )
            }
            else -> Unit
        }

        return item
    }


    /**
     * The anchor on any seat, or a manager on someone else's seat, changes the seat's camera
     * permission, tagged "broadcaster" or "admin". Everyone else, including a manager on their own
     * seat, toggles their own camera as a member.
     */
    private fun setCamera(isOpen: Boolean) {
        val seat = currentSeat ?: return
        if (isAnchorSelf || (isRoomManager && !seat.isSelf)) {
            partyViewModel.setSeatConfigAllowCamera(
                roomId = roomId,
                seatNo = seatNo,
                isAllowCamera = isOpen,
                account = seat.account,
                layout = liveRoomParty.layout,
                from = if (isAnchorSelf) "broadcaster" else "admin"
            )
        } else {
            // The flag is set before the request is sent, so the face items stop opening their
            // dialogs from this moment.
            if (!isOpen) {
                // 记录正在关闭摄像头，美颜、特效入口据此提示
                requestingCloseCamera = true
            }
            // Opening is refused when the room-wide camera switch or this seat's camera permission
            // is off. Either refusal shows a toast, records a failed click and returns without
            // closing the panel.
            if (isOpen) {
                if (!liveRoomParty.isGlobalOpenCamera) { // 主持人限制摄像头权限
                    Toasty.showShort(R.string.live2_party_open_camera_error_1)
                    PartyTrackUtils.trackCameraBtnClick(
                        "on",
                        "audience",
                        "fail_no_permissions"
                    )
                    return
                }
                if (!seat.isSeatOpenCamera) { // 座位禁止摄像头权限
                    Toasty.showShort(R.string.live2_party_open_camera_error_2)
                    PartyTrackUtils.trackCameraBtnClick(
                        "on",
                        "audience",
                        "fail_no_permissions"
                    )
                    return
                }
            }
            partyViewModel.setMemberCamera(roomId = roomId, seatNo = seatNo, isOpen = isOpen)
        }
        dismissAllowingStateLoss()
    }

    /**
     * There are three paths. The anchor on their own seat mutes locally: every IPushFragment in
     * the top activity gets onClickMute with the inverse of isOpen. The anchor or a manager on
     * another seat changes the seat's mic permission. Anyone else toggles their own mic as a
     * member.
     */
    private fun setMic(isOpen: Boolean) {
        val seat = currentSeat ?: return
        if (isAnchorSelf && seat.isSelf) {
            ZpActivityUtils.getTopActivity()?.let { activity ->
                activity.supportFragmentManager?.fragments?.forEach { fragment ->
                    if (fragment is IPushFragment) {
                        fragment.onClickMute(!isOpen)
                    }
                }
            }
        } else if ((isAnchorSelf || isRoomManager) && !seat.isSelf) {
            seatViewModel.setSeatConfigAllowMic(
                roomId = roomId,
                seatNo = seatNo,
                isAllowMic = isOpen,
                partyLayout = if (roomMode in arrayOf(RoomMode.VIDEO, RoomMode.FILM)) liveRoomParty.layout else null,
                from = if (isAnchorSelf) "broadcaster" else "admin"
            )
        } else {
            // A member cannot open their mic on a seat whose mic permission is off. They get a
            // toast, and the panel stays open.
            if (isOpen && !seat.isSeatOpenMic) {
                Toasty.showShort(R.string.live2_party_open_audio_error)
                return
            }
            seatViewModel.setMemberMic(roomId = roomId, seatNo = seatNo, isOpen = isOpen)
        }
        dismissAllowingStateLoss()
    }

    /**
     * Enables or disables the seat for whoever manages it. The occupant's account is passed along,
     * and the layout is included only in video and film modes.
     */
    private fun setSeatActive(isActive: Boolean) {
        val seat = currentSeat ?: return
        val layout = if (roomMode in arrayOf(
                RoomMode.VIDEO,
                RoomMode.FILM
            )
        ) liveRoomParty.layout else null
        seatViewModel.setSeatConfigActive(
            roomId = roomId,
            seatNo = seatNo,
            isActive = isActive,
            account = seat.account,
            partyLayout = layout
        )
        dismissAllowingStateLoss()
    }

    /**
     * The emoji picker appears only on the viewer's own seat. If the seat is gone or belongs to
     * someone else, the area is hidden.
     */
    private fun setupEmojiList() {
        val seat = currentSeat ?: run {
            binding.layoutEmoji.toGone()
            return 
        }

        if (seat.isSelf) {
            binding.layoutEmoji.toVisible()
        } else {
            binding.layoutEmoji.toGone()
            return
        }

        if (hasAddedSeatEmojiFragment) {
            return
        }
        hasAddedSeatEmojiFragment = true
        // The picker goes into this dialog's fragmentEmoji container through childFragmentManager,
        // so it is removed together with the dialog.
        childFragmentManager.beginTransaction().apply {
            add(
                com.dorbetia.live.R.id.fragmentEmoji,
                SeatEmojiFragment()
            )
        }.commit()
    }
}
