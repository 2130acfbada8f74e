/*
 * Shows a bottom-sheet list of room members who can be invited to one party seat, and lets the
 * user invite or cancel invites by toggling rows. Pages come from SeatViewModel.getCanInviteList,
 * and observe() applies results to the adapter. Invite results reach the same adapter three ways:
 * the ViewModel's LiveData, EventBus events that are re-posted into that LiveData, and socket
 * commands handled on the main thread. After every change to the adapter, checkEmptyList switches
 * between the list and an empty state whose button shares the room.
 */
package com.dorbetia.live.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.common.network.websocket.ConnectionManager
import com.dorbetia.library.log.L
import com.dorbetia.live.base.audit.AuditPunishLiveCallType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.widget.load.LoadMoreUiHelper
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.socket.QuitRoom
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.FragmentPartyCanInviteListBinding
import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.live.seat.SeatViewModel
import com.dorbetia.live.share.ShareSaUtils
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.network.api.LiveRoomPartySeatInvite
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.viewLifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.serialization.json.Json
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 麦位可邀请列表
 */
class PartyCanInviteListDialog: BaseBottomCompatDialogFragment() {
    companion object {
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_SEAT_NO = "key_seat_no"
        /**
         * A lenient decoder that skips JSON fields the target class does not declare.
         */
        private val json = Json { ignoreUnknownKeys = true }
        /**
         * Room and seat go into the arguments Bundle rather than fields, so they survive when the
         * system recreates the fragment.
         */
        fun create(roomId: Int, seatNo: Int): PartyCanInviteListDialog {
            return PartyCanInviteListDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ROOM_ID, roomId)
                    putInt(KEY_SEAT_NO, seatNo)
                }
            }
        }
    }

    /**
     * Read lazily from arguments; falls back to 0 when arguments are absent.
     */
    private val roomId by lazy { arguments?.getInt(KEY_ROOM_ID) ?: 0 }
    private val seatNo by lazy { arguments?.getInt(KEY_SEAT_NO) ?: 0 }
    /**
     * Touches binding, so its first use must come after the view exists; request() in
     * onViewCreated is that first use.
     */
    private val loadMoreUiHelper: LoadMoreUiHelper by lazy {
        LoadMoreUiHelper(binding.pullRefreshLayout, binding.recyclerView, false)
    }
    internal val adapter by lazy { PartyCanInviteListAdapter(roomId, viewLifecycleScope) }
    private val binding by viewBinding<FragmentPartyCanInviteListBinding>()
    /**
     * Scoped to this fragment instance, so its LiveData lives as long as the dialog.
     */
    private val seatViewModel: SeatViewModel by lazy { ViewModelProvider(this)[SeatViewModel::class.java] }
    private val roomStatusAny: RoomStatusAny
        get() {
            // Looked up again on every access, not cached.
            return RoomStatusAny.of(roomId)
        }

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun contentHeight(): Int {
        // The sheet takes 70% of the screen height, for example 1400 px on a 2000 px screen.
        return (ZpScreenUtils.getScreenHeight() * 0.7F).toInt()
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter =
            LoadMoreAdapterWrapper(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, null)
        binding.layoutState.setTextMaxWidth(getScreenWidth() - 72.dp * 2)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pull-to-refresh is allowed only when the list cannot scroll further up, that is,
                // when it sits at the top. This keeps the gesture from competing with scrolling.
                binding.pullRefreshLayout.isEnabled = !recyclerView.canScrollVertically(-1)
            }
        })
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun bindListener() {
        binding.pullRefreshLayout.setOnRefreshListener {
            request()
        }
        binding.recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                request(nextPage = true)
            }
        })
        // Checking a row sends an invite and unchecking cancels it. Rows whose item has no account
        // are ignored.
        adapter.callback = { item, isChecked ->
            item.account?.let {
                if (isChecked) {
                    seatViewModel.inviteMember(roomId, seatNo, it.id, from = "invite_list")
                } else {
                    seatViewModel.cancelInviteMember(roomId, it.id, from = "invite_list")
                }
            }
        }
        binding.layoutState.onButtonClick = {
            val roomDetail = LiveDAO.instance.getRoomDetail(roomId)
            val cardInfo = LiveDAO.instance.getStreamerAccountCard(roomId)
            //仅当有卡片信息采取分享
            if (roomDetail != null && cardInfo != null) {
                ShareBridge.shareRoom(
                    it.context,
                    roomId,
                    true,
                    roomDetail.room.cover,
                    cardInfo,
                    "聚会模式邀请观众空列表入口"
                )
                // The analytics role is the room owner when the viewer is the streamer, and the
                // audience otherwise.
                ShareSaUtils.trackShareEnterClick(
                    "聚会模式邀请观众空列表入口",
                    if (roomDetail.isStreamer) "房主" else "观众"
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both subscriptions are added here and removed in onDestroyView, so they last exactly as
        // long as the view. Each recreated view registers once.
        EventBus.getDefault().register(this)
        ConnectionManager.get().addMessageHandler(messageHandler, *messageHandler.cmds)
        request()
    }

    override fun onDestroyView() {
        // Handlers are removed before super, while the view and binding still exist.
        ConnectionManager.get().removeMessageHandler(messageHandler)
        EventBus.getDefault().unregister(this)
        adapter.onDestroyView()
        super.onDestroyView()
    }

    internal fun request(nextPage: Boolean = false) {
        loadMoreUiHelper.onRequest(nextPage)
        // On a next-page load, the offset steps back by pageSize so the last shown rows are
        // fetched again. Release example: 80 rows gives pageSize 50, offset 30 and limit 150.
        // Debug example: 4 rows gives pageSize 3, offset 1 and limit 13. With 0 rows, offset stays
        // 0, so the response replaces the list.
        val pageSize = (if (DevConstants.DEBUG) 3 else adapter.itemCount.coerceAtMost(50))
        val limit = (if (DevConstants.DEBUG) 10 else 100) + if (nextPage) pageSize else 0
        if (nextPage) {
            seatViewModel.getCanInviteList(roomId, adapter.itemCount - pageSize, limit)
        } else {
            seatViewModel.getCanInviteList(roomId, 0, limit)
        }
    }

    override fun observe() {
        seatViewModel.canInviteListLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { response ->
                    val list = response.rsp.accounts
                    // Offset 0 means a refresh, so the list is replaced. Any other offset appends.
                    if (response.offset == 0) {
                        adapter.setList(list)
                    } else {
                        adapter.addList(response.rsp.accounts)
                    }
                    checkEmptyList()
                    // Receives the same page list as the adapter, to update the load-more state.
                    loadMoreUiHelper.onFinish(list)
            }
        )
        // A failed page only resets the loading UI. The list is left unchanged.
        seatViewModel.canInviteListLiveData.errorLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { throwable ->
                loadMoreUiHelper.onLoadError()
            }
        )
        // Also fed by onInvite through EventBus, so invites from elsewhere update rows the same
        // way as this dialog's own invites.
        seatViewModel.inviteMemberLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { response ->
                adapter.update(response)
                checkEmptyList()
            }
        )
        seatViewModel.inviteMemberLiveData.errorLiveData.observe(
            viewLifecycleOwner, DefaultObserver {
                // Only server errors are passed to the audit handler. Other failures are dropped
                // silently.
                if (it is ServerException) {
                    AuditPunishUtil.liveCall(
                        it.code, it.toastOrMessage,
                        AuditPunishLiveCallType.STREAMER_APPLY_USER
                    )
                }
            }
        )
        // Also fed by onInviteCancel, so cancels from this dialog and from events share one path.
        seatViewModel.cancelInviteMemberLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { accountId ->
                adapter.cancelInvite(accountId!!)
                checkEmptyList()
            }
        )
        seatViewModel.inviteMemberLiveDataError.observe(
            viewLifecycleOwner, DefaultObserver {
                val throwable = it.error
                if (throwable is ServerException) {
                    // these server error codes drop the account from the list
                    when(throwable.code) {
                        6066,
                        6069,
                        6073,
                        6140,
                        6143,
                        6147
                        -> {
                            adapter.remove(it.accountId)
                            checkEmptyList()
                        }
                    }
                }
            }
        )
        viewLifecycleScope.launch {
            // Any change in seat occupancy reloads the list from offset 0. Collection is tied to
            // the view's lifetime.
            roomStatusAny.seatOccupancyChangeEventFlow.collectLatest {
                request()
            }
        }
    }

    internal fun checkEmptyList() {
        // Each handler that changes the adapter calls this afterwards to keep the state layout in
        // step with the row count.
        if (adapter.itemCount == 0) {
            binding.layoutState.let {
                // The empty state shows the share button, which goes to the onButtonClick listener
                // set in bindListener.
                it.setState(
                    CommonStateLayout.State.NoContentState(
                        title = getString(R.string.live2_party_can_invite_list_empty_title),
                        text = getString(R.string.live2_party_can_invite_list_empty_content),
                        button = getString(R.string.live_share),
                        showImage = false,
                    )
                )
            }
        } else {
            binding.layoutState.setState(CommonStateLayout.State.ContentState)
        }
    }

    private val messageHandler = object : ConnectionManager.MessageHandler {
        // These are the socket commands this handler is registered for. onMessageBody reads 10213 and
        // 10313 as the invite timeout, 10214 and 10314 as the answer, and 10008 as a quit.
        val cmds = intArrayOf(
            10213,
            10214,
            10313,
            10314,
            10008
        )

        override fun onMessage(cmd: Int, body: String, dyeId: String?) {
            // Socket callbacks can arrive off the main thread, so parsing and adapter updates are
            // moved to Main through the fragment's lifecycle scope.
            lifecycleScope.launch(Dispatchers.Main) {
                onMessageBody(body, cmd)
            }
        }
    }

    internal fun onInviteTimeout(inviteTimeout: PartyInviteTimeout) {
        L.d(TAG) { "onInviteTimeout: $inviteTimeout" }
        // Updates the matching row, then re-checks whether the list is empty.
        adapter.inviteTimeout(inviteTimeout)
        checkEmptyList()
    }

    internal fun onInviteResponse(response: PartyInviteResponse) {
        L.d(TAG) { "onInviteResponse: $response" }
        // The adapter applies the member's answer to its rows, and the empty state is rechecked.
        adapter.onInviteResponse(response)
        checkEmptyList()
    }

    internal fun onQuitRoom(quitRoom: QuitRoom) {
        L.d(TAG) { "onQuitRoom: $quitRoom" }
        // A member who left the room can no longer be invited, so their row is removed.
        adapter.remove(quitRoom.accountId)
        checkEmptyList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteCancel(inviteCancel: PartyInviteCancel) {
        L.d(TAG) { "onInviteCancel: $inviteCancel" }
        // postValue delivers on the main thread through the LiveData observer, which then clears
        // the row's invite state.
        seatViewModel.cancelInviteMemberLiveData.postValue(inviteCancel.accountId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInvite(invite: LiveRoomPartySeatInvite) {
        L.d(TAG) { "onInvite: $invite" }
        // Goes through the same observer as this dialog's own invite results.
        seatViewModel.inviteMemberLiveData.postValue(invite)
    }
}
