/*
 * Shows a paged list of accounts that a party room can invite, with a per-row invite or cancel
 * action, pull-to-refresh, load-more and an empty state that offers to share the room.
 * onViewCreated registers with EventBus, builds the views, wires listeners, observes
 * PartyModeViewModel and then makes the first request. Network results, socket events and host
 * calls all end in the adapter, and each change is followed by checkEmptyList, which switches
 * between the list and the empty state. Invite and cancel events from EventBus are re-posted into
 * the same LiveData the network calls fill, so both sources update rows the same way.
 */
package com.dorbetia.live.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.R
import com.dorbetia.live.base.audit.AuditPunishLiveCallType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.widget.load.LoadMoreUiHelper
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.socket.QuitRoom
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.FragmentPartyCanInviteListBinding
import com.dorbetia.live.party.bean.LiveRoomPartyCanInviteResult
import com.dorbetia.live.party.bean.LiveRoomPartySeatInvite
import com.dorbetia.live.party.bean.result.InviteMemberError
import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.live.party.viewmodel.PartyModeViewModel
import com.dorbetia.live.share.ShareSaUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The room id travels in the arguments that newInstance sets, so a fragment recreated by the system
 * keeps it.
 */
class PartyCanInviteListFragment : Fragment() {

    companion object {
        private const val KEY_ROOM_ID = "key_roomId"
        fun newInstance(roomId: Int): PartyCanInviteListFragment {
            val fragment = PartyCanInviteListFragment()
            fragment.arguments = Bundle().apply { putInt(KEY_ROOM_ID, roomId) }
            return fragment
        }
    }

    /**
     * Missing arguments give room 0. The lazy value is read once and kept for the fragment's
     * lifetime.
     */
    private val roomId by lazy { arguments?.getInt(KEY_ROOM_ID) ?: 0 }
    private lateinit var binding: FragmentPartyCanInviteListBinding
    /**
     * The adapter is scoped to the fragment, not the view. Its rows survive view recreation, and a
     * new view reattaches it in initView. It is released in onDestroy, not onDestroyView.
     */
    private val adapter by lazy {
        PartyCanInviteListAdapter(roomId)
    }
    /**
     * Built anew in initView for each view, so refresh and load-more states reach the current one.
     */
    private lateinit var loadMoreUiHelper: LoadMoreUiHelper

    /**
     * Scoped to this fragment, so the view model and its LiveData outlive a recreated view. The
     * observers are bound to viewLifecycleOwner, so they are dropped with each view.
     */
    private val partyViewModel by lazy {
        ViewModelProvider(this).get(PartyModeViewModel::class.java)
    }
    private val debugDialog by lazy {
        PartyDebugDialog.Builder()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPartyCanInviteListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with unregister in onDestroyView, so each view registers once.
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
        // initView must run before observe and request, because both use the lateinit
        // loadMoreUiHelper.
        initView()
        bind()
        observe()
        request()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * A refresh asks for offset 0 and limit 100. For the next page with 120 rows loaded, the
     * overlap is min(50, 120) = 50, so it asks for offset 70 and limit 150. With only 30 rows
     * loaded, the overlap is 30, so it asks for offset 0 and limit 130.
     */
    private fun request(nextPage: Boolean = false) {
        loadMoreUiHelper.onRequest(nextPage)
        // On the next page, re-fetch up to 50 already loaded items together with 100 new ones
        val offset = if (nextPage) {
            50.coerceAtMost(adapter.itemCount)
        } else {
            0
        }
        val limit = if (nextPage) {
            offset + 100
        } else {
            100
        }
        if (nextPage) {
            // Subtracting the overlap from the loaded count steps back over rows already shown, so
            // the reply includes them again.
            partyViewModel.getCanInviteList(roomId, offset = adapter.itemCount - offset, limit = limit)
        } else {
            partyViewModel.getCanInviteList(roomId, offset = 0, limit = limit)
        }
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = LoadMoreAdapterWrapper(adapter, null)
        loadMoreUiHelper = LoadMoreUiHelper(binding.pullRefreshLayout, binding.recyclerView, false)
        // The empty-state text is capped at screen width minus 72dp on each side. At density 3 on
        // a 1080px screen, that is 1080 - 2 × 216 = 648px.
        binding.layoutState.setTextMaxWidth(getScreenWidth() - dp2px(72) * 2)
    }

    private fun bind() {
        binding.pullRefreshLayout.setOnRefreshListener { request() }
        binding.recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                request(true)
            }
        })
        // The row callback sends an invite when isInvite is true and a cancel otherwise. The
        // results come back through inviteMemberLiveData and cancelInviteMemberLiveData below.
        adapter.setCallback { item, isInvite ->
            if (isInvite) {
                partyViewModel.inviteMember(roomId, accountId = item.account.accountId, source = "invite_list")
            } else {
                partyViewModel.cancelInviteMember(roomId, item.account.accountId, source = "invite_list")
            }
        }
        // Sharing needs both the room detail and the streamer card cached in LiveDAO. If either is
        // null, the click does nothing. The tracked tab depends on whether the current user is the
        // streamer.
        binding.layoutState.onButtonClick = {
            val roomDetail = LiveDAO.getInstance().getRoomDetail(roomId)
            val card = LiveDAO.getInstance().getStreamerAccountCard(roomId)
            if (roomDetail != null && card != null) {
                ShareBridge.shareRoom(
                    context = it.context,
                    roomId = roomId,
                    isPartyMode = true,
                    cover = roomDetail.room.cover,
                    streamer = card,
                    source = "聚会模式邀请观众空列表入口",
                )
                ShareSaUtils.trackShareEnterClick(
                    page = "聚会模式邀请观众空列表入口",
                    tab = if (roomDetail.isStreamer()) "房主" else "观众"
                )
            }
        }
        // Debug menu. Clearing the list posts a result into the same LiveData as a server reply,
        // so it goes through the normal list observer.
        binding.btnDebug.setOnClickListener {
            MaterialDialog.Builder(it.context)
                .items("清空列表", "debugDialog")
                .itemsCallback { dialog, view, which, text ->
                    if (text == "清空列表") {
                        partyViewModel.canInviteListLiveData
                            .postValue(LiveRoomPartyCanInviteResult(accounts = emptyList(), hasMore = false))
                    } else if (text == "debugDialog") {
                        debugDialog.show()
                    }
                }
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The adapter lives for the whole fragment, so it is released here rather than when the view
     * is destroyed.
     */
    override fun onDestroy() {
        adapter.onDestory()
        super.onDestroy()
    }

    private fun observe() {
        // Null accounts count as an empty page. A result that reports offset 0 replaces the rows,
        // and any other offset appends them.
        partyViewModel.canInviteListLiveData.observe(viewLifecycleOwner,
            DefaultObserver<LiveRoomPartyCanInviteResult> { result ->
                val accounts = result.accounts ?: emptyList()
                if (result.offset == 0) {
                    adapter.setList(accounts)
                } else {
                    adapter.addList(accounts)
                }
                checkEmptyList()
                loadMoreUiHelper.onFinish(accounts)
            }
        )
        // A failed list load only ends the refresh or load-more state. Rows already shown are
        // kept.
        partyViewModel.canInviteListLiveData.errorLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver<Throwable> {
                loadMoreUiHelper.onLoadError()
            }
        )
        partyViewModel.inviteMemberLiveData.observe(viewLifecycleOwner,
            DefaultObserver<LiveRoomPartySeatInvite> { invite ->
                adapter.update(invite)
                checkEmptyList()
            }
        )
        // Only ServerException failures are passed on for the audit handling. Other invite errors
        // are ignored here.
        partyViewModel.inviteMemberLiveData.errorLiveData.observe(viewLifecycleOwner,
            DefaultObserver<Throwable> { error ->
                if (error is ServerException) {
                    AuditPunishUtil.liveCall(error.code, error.toastOrMessage, AuditPunishLiveCallType.STREAMER_APPLY_USER)
                }
            }
        )

        partyViewModel.cancelInviteMemberLiveData.observe(viewLifecycleOwner,
            DefaultObserver<String> { accountId ->
                adapter.cancelInvite(accountId)
                checkEmptyList()
            }
        )

        // Invite errors carry the account id. For server codes 6066, 6069 and 6073, that account's
        // row is removed. Any other code leaves the row as it was.
        partyViewModel.inviteMemberLiveDataError.observe(viewLifecycleOwner,
            DefaultObserver<InviteMemberError> { inviteError ->
                val error = inviteError.error
                if (error is ServerException) {
                    when (error.code) {
                        6066,
                        6069,
                        6073,
                        -> {
                            adapter.remove(inviteError.accountId)
                            checkEmptyList()
                        }
                    }
                }
            }
        )
    }

    /**
     * Called after each adapter change, so the empty state always reflects the current row count.
     */
    private fun checkEmptyList() {
        if (adapter.itemCount == 0) {
            val title = getString(R.string.live2_party_can_invite_list_empty_title)
            val content = getString(R.string.live2_party_can_invite_list_empty_content)
            val btnText = getString(R.string.live_share)
            binding.layoutState.setState(
                CommonStateLayout.State.NoContentState(
                    title = title,
                    content = content,
                    buttonLabel = btnText,
                )
            )
        } else {
            binding.layoutState.setState(CommonStateLayout.State.ContentState)
        }
    }

    /**
     * The host calls this, onInviteResponse and onQuitRoom directly. They touch the lateinit
     * binding, so they may only be called while the view exists.
     */
    fun inviteTimeout(inviteTimeout: PartyInviteTimeout) {
        adapter.inviteTimeout(inviteTimeout)
        checkEmptyList()
    }

    fun onInviteResponse(response: PartyInviteResponse) {
        adapter.onInviteResponse(response)
        checkEmptyList()
    }

    fun onQuitRoom(quitRoom: QuitRoom) {
        adapter.remove(quitRoom.accountId)
        checkEmptyList()
    }

    /**
     * Events arrive on the main thread and are re-posted to LiveData. An event that comes while
     * the view is stopped is applied when it starts again. If several posts land before dispatch,
     * only the last one is delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteCancel(inviteCancel: PartyInviteCancel) {
        partyViewModel.cancelInviteMemberLiveData.postValue(inviteCancel.accountId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInvite(invite: LiveRoomPartySeatInvite) {
        partyViewModel.inviteMemberLiveData.postValue(invite)
    }

    /**
     * These lifecycle overrides forward visibility and pause/resume changes to the Sensors
     * analytics tracker after the normal handling.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
