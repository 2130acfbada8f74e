/*
 * Shows a bottom-sheet ranking of the users who sent gifts to one seat or one linked room, and
 * lets the viewer open the gift panel for that target. The companion show() functions pack roomId,
 * seatNo, type and an optional selectRoomId into arguments, and onCreate reads them back. initView
 * sizes the sheet, fills the title and nickname, and wires the list and its load-more footer;
 * loadData then asks PresentRankViewModel for the first `top` rows. observe renders each result
 * and re-checks whether the send-gift bar may show whenever a room status flow emits. Tapping that
 * bar posts OpenGiftEvent with the chosen account and room, then dismisses the dialog.
 */
package com.dorbetia.live.rank.present

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.dp
import com.dorbetia.app.api.IAppService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.ext.setBottomPadding
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.common.diff.AbsItemViewBinder
import com.dorbetia.common.diff.NoDiffMultiTypeAdapter
import com.dorbetia.image.ImageListener
import com.dorbetia.image.ZpImageUtils
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.databinding.FooterLiveLoadMoreBinding
import com.dorbetia.live.base.utils.getDisableHtmlGson
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.load.DefaultLoadMore
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreFooter
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.widget.load.LoadMoreState
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.DialogPresentRankBinding
import com.dorbetia.live.databinding.ItemPresentRankBinding
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.live.seat.bean.nicknameForShow
import com.dorbetia.live.seat.bean.isSelf
import com.dorbetia.live.seat.dialog.SeatDisconnectDialogHelper
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.sawa.base.extension.viewLifecycleScope
import io.reactivex.Observable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 收礼排行榜
 *
 * 分PK连线合麦KTV
 */
class PresentRankDialog: BaseBottomCompatDialogFragment() {
    companion object {
        private const val TAG = "PresentRankDialog"
        private const val KEY_SEAT = "seat_no"
        private const val KEY_ROOM_ID = "room_id"
        private const val KEY_TYPE = "type"
        private const val KEY_SELECT_ROOM_ID = "select_room_id"
        /**
         * The Context variant calls the base class show(context, TAG), while the FragmentManager
         * variant uses showAllowingStateLoss; both return the new instance.
         */
        fun show(context: Context, type: Type, roomId: Int, seatNo: Int = 0, selectRoomId: Int? = null): PresentRankDialog = PresentRankDialog().apply {
            arguments = createBundle(type, roomId,seatNo, selectRoomId)
            show(context, TAG)
        }

        fun show(fm: FragmentManager, type: Type, roomId: Int, seatNo: Int = 0, selectRoomId: Int? = null): PresentRankDialog = PresentRankDialog().apply {
            arguments = createBundle(type, roomId,seatNo, selectRoomId)
            showAllowingStateLoss(fm, TAG)
        }

        /**
         * selectRoomId is written only when it is non-null, so onCreate falls back to 0 when the
         * caller omits it.
         */
        private fun createBundle(type: Type, roomId: Int, seatNo: Int = 0, selectRoomId: Int? = null): Bundle {
            return Bundle().apply {
                putInt(KEY_ROOM_ID, roomId)
                putInt(KEY_SEAT, seatNo)
                putSerializable(KEY_TYPE, type)
                selectRoomId?.let { putInt(KEY_SELECT_ROOM_ID, it) }
            }
        }
    }

    /**
     * These getters look up the status objects for roomId on every access rather than caching
     * them, so they follow the current room state; they are only meaningful after onCreate has set
     * roomId.
     */
    private val roomStatusDAO
        get() = IRoomStatusDAO.of(roomId)

    private val roomStatus
        get() = IRoomStatusDAO.of(roomId).roomStatus

    private val roomStatusAny
        get() = RoomStatusAny.of(roomId)

    private val roomStatusCompact
        get() = roomStatusAny.roomStatusCompact

    private val liveCallState get() = roomStatus.liveCallState

    private val roomMode
        get() = roomStatusCompact.roomMode

    private val playMode
        get() = roomStatusCompact.playMode

    /**
     * The type chooses the nickname source, title, empty text, gift-eligibility rule and gift
     * target; desc has no val, so it is not kept as a property.
     */
    enum class Type(desc: String) {
        Party("聚会"),
        AnchorLink("主播连线"),
        PK("pk"),
        KTV("ktv"),
        CHAT_ROOM("chat_room"),
        FILM("film")
    }

    private var roomId = 0
    private var seatNo = 0

    /**
     * 选择主播的房间id
     */
    private var selectRoomId = 0

    private var type: Type = Type.Party
    /**
     * Row count sent to the view model: 300 on open and on pull-to-refresh, then 20 more per
     * load-more, e.g. 300, 320, 340.
     */
    private var top = 300
    /**
     * Lazy, so the seat is looked up once on first use; later status emissions re-run
     * updateBtnStatus but reuse this same seat object.
     */
    private val seat by lazy {
        roomStatusCompact.seats.firstOrNull { it.seatNo == seatNo }
    }
    /**
     * Null when there is no call state or no call seat whose roomId equals selectRoomId; it is
     * used for the AnchorLink and PK cases and as the Party/FILM gift room.
     */
    private val callRoomItem by lazy {
        liveCallState?.seats?.firstOrNull { it.roomId == selectRoomId }
    }

    private val viewModel: PresentRankViewModel by viewModels()

    /**
     * Wrapped by LoadMoreAdapterWrapper in initView; showData replaces its whole list on every
     * result.
     */
    private val accountAdapter = NoDiffMultiTypeAdapter()

    private val binding by viewBinding<DialogPresentRankBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            roomId = getInt(KEY_ROOM_ID, 0)
            seatNo = getInt(KEY_SEAT, 0)
            // An absent or foreign serializable falls back to Party, the same as the field
            // default.
            type = getSerializable(KEY_TYPE) as? Type ?: Type.Party
            selectRoomId = getInt(KEY_SELECT_ROOM_ID, 0)
        }
    }

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initView() {
        // A detached fragment has no context, so setup stops before touching the views.
        val context = context ?: return
        // Debug builds only: the parameters and the serialized seat are sent to the app service's
        // charlesDebug as JSON.
        if (DevConstants.DEBUG) {
            ServiceProviders.getService(IAppService::class.java)?.let { service ->
                val json = JSONObject()
                json.put("roomId", roomId)
                json.put("seatNo", seatNo)
                json.put("isAnchorSelf", SeatDisconnectDialogHelper.isAnchorSelf(roomId))
                json.put("isRoomManager", SeatDisconnectDialogHelper.isRoomManager(roomId))
                json.put("seat.isSelf", seat?.isSelf)
                this.seat?.let { seat ->
                    if (seat is Observable<*>) {
                        throw RuntimeException("io.reactivex.Observable can not to json")
                    }
                    json.put("seat", JSONObject(getDisableHtmlGson().toJson(seat)))
                }
                service.charlesDebug(null, "PartyPresentRankDialog", json.toString())
            }
        }
        val params = binding.root.layoutParams
        // The sheet takes 65% of the screen height, e.g. 2000 px gives 1300 px.
        params.height = (getScreenHeight() * 0.65).toInt()
        binding.root.layoutParams = params

        val nickName = getNickName()
        // With no name to show, the dialog closes before any listener is set or any request is
        // sent.
        if (nickName.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        binding.tvNickname.text = nickName

        if (type == Type.PK) {
            // {nickname} is replaced with an empty string because the name appears separately in
            // tvNickname.
            binding.tvTitle.text = getString(com.dorbetia.resource.R.string.live_pk_present_rank)
                .replace("{nickname}", "")
        } else {
            binding.tvTitle.text = getString(com.dorbetia.resource.R.string.live2_party_present_rank)
                .replace("{nickname}", "")
        }


        binding.refreshLayout.setOnRefreshListener {
            top = 300
            loadData()
        }
        // The binder gets roomId so that tapping an avatar can open the user card for this room.
        accountAdapter.register(PresentRankItem::class.java, Binder(roomId))
        binding.recyclerView.run {
            val footer = Footer(this)
            val adapter = LoadMoreAdapterWrapper(accountAdapter, footer)
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // Each load-more asks for 20 more rows from the start, and the adapter list is
            // replaced with whatever comes back.
            listener = DefaultLoadMore {
                this@PresentRankDialog.top += 20
                loadData()
            }
        }
        // The tip stays hidden unless the configured icon loads.
        binding.tvTip.visibility = View.GONE
        ZpImageUtils.load(context,
            SysProperties.partyConfig.get().giftRankDialogTipGiftIcon,
            SizeRequest.WIDTH_50_DP,
            listener = object : ImageListener<Drawable> {
                override fun onLoadSuccess(resource: Drawable, remote: Boolean) {
                    // The load can finish after the view is destroyed, and the binding must not be
                    // touched then.
                    if (view == null) {
                        return
                    }
                    resource ?: return
                    // The bounds make the drawable a 20dp square so it can sit inline in the tip
                    // text in place of {icon}.
                    resource.bounds = Rect(0, 0, 20.dp, 20.dp)
                    binding.tvTip.visibility = View.VISIBLE
                    binding.tvTip.text = getString2(
                        com.dorbetia.resource.R.string.live2_party_gift_rank_dialog_tip,
                        Replacement("{icon}", "{icon}", drawable = resource)
                    )
                }
            }
        )

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Order on open: set the bar state from current status, show the empty placeholder, then
        // request data; the placeholder stays until the first non-empty success.
        updateBtnStatus()
        showEmpty()
        loadData()
    }

    /**
     * KTV uses the raw account nickname, AnchorLink and PK use the call seat, and the rest use the
     * seat's display name; any missing lookup yields null, which closes the dialog.
     */
    private fun getNickName() = when (type) {
        Type.KTV -> seat?.account?.nickname
        Type.AnchorLink, Type.PK -> callRoomItem?.nickname
        else -> seat?.nicknameForShow
    }

    override fun observe() {
        viewModel.rankingLiveData.observeState(viewLifecycleOwner) {
            // The refresh spinner follows the request's loading flag.
            onLoading {
                binding.refreshLayout.isRefreshing = it
            }
            onSuccess {
                if (it.isEmpty()) {
                    showEmpty()
                } else {
                    showData(it)
                }
            }
        }
        viewLifecycleScope.launch {
            // collectLatest suspends for as long as the flow runs, so KTV starts two child
            // coroutines to watch both flows at once, while the other modes collect one flow
            // directly.
            when (roomMode) {
                RoomMode.KTV -> {
                    launch {
                        roomStatusDAO.liveRoomPartyStatusFlow.collectLatest {
                            updateBtnStatus()
                        }
                    }
                    launch {
                        roomStatusDAO.liveRoomVoiceStatusFlow.collectLatest {
                            updateBtnStatus()
                        }
                    }
                }
                RoomMode.CHAT_ROOM -> {
                    roomStatusDAO.liveRoomVoiceStatusFlow.collectLatest {
                        updateBtnStatus()
                    }
                }
                else ->{
                    roomStatusDAO.liveRoomPartyStatusFlow.collectLatest {
                        updateBtnStatus()
                    }
                }
            }
        }
        // Besides the mode-specific flows, every mode except FILM also reacts to the compact
        // status flow, which carries isAllowReceiveGift.
        if (roomStatusCompact.roomMode != RoomMode.FILM) {
            viewLifecycleScope.launch {
                roomStatusAny.roomStatusCompactStateFlow.collectLatest {
                    updateBtnStatus()
                }
            }
        }
    }

    /**
     * Seat-based types allow gifting only when the seat exists, is not the viewer's own, and the
     * room allows receiving gifts. The other types compare account ids: when selectRoomId equals
     * roomId the target is this room's streamer, otherwise it is the call seat.
     */
    internal fun updateBtnStatus() {
        val canInteract = when (type) {
            Type.KTV, Type.Party, Type.FILM, Type.CHAT_ROOM ->
                seat?.let { !it.isSelf && roomStatusCompact.isAllowReceiveGift} ?: false
            else -> {
                if (selectRoomId == roomId) {//主播
                    LiveRoomManager.room?.streamer?.accountId != LiveRoomManager.myId
                } else {//嘉宾
                    callRoomItem?.accountId != LiveRoomManager.myId
                }
            }
        }
        showBottom(canInteract)
    }

    private fun showBottom(show: Boolean) {
        binding.llBottom.visibility = if (show) View.VISIBLE else View.GONE
        // 82dp of bottom padding keeps the last rows from sitting under the visible bar.
        binding.recyclerView.setBottomPadding(if (binding.llBottom.visibility == View.VISIBLE) 82.dp else 0)
    }

    /**
     * Each branch either sets both the target account and its room or returns without posting
     * anything; the local roomId shadows the field, so this.roomId is used where the field is
     * meant.
     */
    override fun bindListener() {
        binding.layoutSendGift.setOnClickListener {
            val accountItem: AccountItem
            val roomId: Int?
            when (type) {
                Type.KTV, Type.CHAT_ROOM -> {
                    val account = seat?.account ?: run {
                        return@setOnClickListener
                    }
                    accountItem =
                        AccountItem(account.accountId, account.nickname, account.icon)
                    // KTV and CHAT_ROOM send to the seat account, using selectRoomId as the room.
                    roomId = selectRoomId
                }
                Type.Party, Type.FILM -> {
                    val account = seat?.account ?: return@setOnClickListener
                    accountItem =
                        AccountItem(account.accountId, account.nickname, account.icon)
                    // Party and FILM also send to the seat account, but the room comes from
                    // callRoomItem and may be null.
                    roomId = callRoomItem?.roomId
                }
                else -> {
                    val seat = callRoomItem ?: return@setOnClickListener
                    // For the anchor case the streamer id comes from the cached room detail,
                    // falling back to the call seat's accountId when there is no detail.
                    val accountId = if (this.roomId == seat.roomId) {//主播
                        LiveDAO.instance
                            .getRoomDetail(this.roomId)?.room?.streamer?.accountId
                            ?: seat.accountId
                    } else {
                        seat.accountId
                    }
                    accountItem = AccountItem(accountId, seat.nickname, seat.icon)
                    roomId = seat.roomId
                }
            }
            EventBus.getDefault().post(OpenGiftEvent(sendTo = accountItem, roomId = roomId))
            dismissAllowingStateLoss()
        }
    }

    private fun loadData() {
        // The current `top` decides how many rows are requested, so both refresh and load-more go
        // through here.
        viewModel.requestRankingList(type, roomId, seatNo, top, true,selectRoomId)
    }

    private fun showEmpty() {
        binding.recyclerView.visibility = View.GONE
        // PK and AnchorLink use their own "nobody helped" text; the other types share the party
        // text.
        if (type == Type.PK || type == Type.AnchorLink) {
            binding.layoutState.setState(
                CommonStateLayout.State.NoContentState(
                    text = getString(com.dorbetia.resource.R.string.live_pk_nobody_help_tip),
                    textColor = "#999999".toColorOrWhite()
                )
            )
        } else {
            binding.layoutState.setState(
                CommonStateLayout.State.NoContentState(
                    text = getString(com.dorbetia.resource.R.string.live2_party_present_no_person),
                    textColor = "#999999".toColorOrWhite()
                )
            )
        }
    }

    private fun showData(data: List<PresentRankItem>) {
        binding.recyclerView.visibility = View.VISIBLE
        binding.layoutState.hideState()
        // Rows are ordered by their incoming ranking value, highest first, and renumbered from 1;
        // e.g. values 3, 7, 5 are shown in the order 7, 5, 3 as ranks 1, 2, 3.
        val formatData = data.sortedByDescending {
            it.ranking
        }.mapIndexed { index, item ->
            item.copy(ranking = index + 1)
        }
        accountAdapter.setList(formatData)
    }

    /**
     * Stateless apart from roomId, which it passes to each view holder it creates.
     */
    private class Binder(val roomId: Int) :
        AbsItemViewBinder<PresentRankItem, Binder.VH>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH =
            VH(ItemPresentRankBinding.inflate(LayoutInflater.from(parent.context), parent, false), roomId)

        override fun onBindViewHolder(holder: VH, item: PresentRankItem) {
            holder.onBindView(item)
        }

        class VH(val binding: ItemPresentRankBinding, val roomId: Int) : RecyclerView.ViewHolder(binding.root) {
            /**
             * The click listener is set once in init and reads this field, so a recycled holder
             * opens the card for whichever item it last bound.
             */
            private var item: PresentRankItem? = null
            init {
                binding.ivIcon.setOnClickListener {
                    item?.let { item ->
                        UserCardDialog(it.context, item.id, roomId, from = "收礼贡献榜").show()
                    }
                }
            }

            /**
             * The avatar is loaded twice: ivIcon takes the plain icon with a default placeholder,
             * and bzivAvatar takes the icon with the head card and headdress.
             */
            fun onBindView(item: PresentRankItem) {
                this.item = item
                binding.tvRankNum.text = "${item.ranking}"
                binding.ivIcon.loadImage(
                    item.icon,
                    com.dorbetia.resource.R.drawable.ic_live_avatar,
                    SizeRequest.WIDTH_50_DP
                )
                binding.bzivAvatar.load(item.icon, item.headCardIcon, item.headdress)
                binding.tvName.text = item.nickname
            }
        }
    }

    /**
     * Footer for LoadMoreAdapterWrapper: it shows the loading text while more can come, the tail
     * text when setNoMoreData(true) is called, and it hides itself on Finish or None.
     */
    private class Footer(parent: ViewGroup) : LoadMoreFooter {
        private val itemBind = FooterLiveLoadMoreBinding.inflate(parent.layoutInflater)

        override val view: View
            get() = itemBind.root

        override fun setNoMoreData(noMoreData: Boolean) {
            itemBind.tvText.text = if (noMoreData) {
                getStringGlobal(com.dorbetia.resource.R.string.live_item_is_tail)
            } else {
                getStringGlobal(com.dorbetia.resource.R.string.live_buy_loading)
            }
        }

        override fun onStateChanged(recyclerView: LoadMoreRecyclerView, oldState: LoadMoreState, newState: LoadMoreState) {
            when (newState) {
                LoadMoreState.Finish, LoadMoreState.None -> itemBind.root.visibility = View.GONE
                LoadMoreState.Visible -> {
                    // The loading text is set again here because a previous setNoMoreData(true)
                    // may have left the tail text in place.
                    itemBind.tvText.text = getStringGlobal(com.dorbetia.resource.R.string.live_buy_loading)
                    itemBind.tvText.visibility = View.VISIBLE
                    itemBind.root.visibility = View.VISIBLE
                }
            }
        }
    }
}
