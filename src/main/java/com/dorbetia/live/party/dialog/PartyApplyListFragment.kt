/*
 * Shows a room's pending seat applications in a pull-to-refresh list and lets the host accept or
 * reject each one. onViewCreated sets up the list, wires listeners, subscribes to the view model
 * and then fires the first request, in that order. The adapter holds the rows, and they change
 * from two sources: view model results (full list, answer responses) and the public notification
 * methods called from outside. After each row change, checkEmptyList switches between the empty
 * and content states.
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
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.databinding.FragmentPartyApplyListBinding
import com.dorbetia.live.party.bean.LiveRoomPartySeatApply
import com.dorbetia.live.party.bean.socket.PartyApply
import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.dorbetia.live.party.viewmodel.PartyModeViewModel

/**
 * 申请列表
 */

class PartyApplyListFragment : Fragment() {
    companion object {
        const val TAG = "PartyApplyListFragment"
        private const val KEY_ROOM_ID = "key_roomId"
        /**
         * roomId travels in the arguments, so a fragment recreated by the system keeps it; toInvite
         * is a plain field and comes back as a no-op.
         */
        fun newInstance(
            roomId: Int,
            toInvite: () -> Unit,
        ): PartyApplyListFragment {
            val fragment = PartyApplyListFragment()
            fragment.arguments = Bundle().apply { putInt(KEY_ROOM_ID, roomId) }
            fragment.toInvite = toInvite
            return fragment
        }
    }

    private lateinit var binding: FragmentPartyApplyListBinding
    /**
     * Falls back to 0 when there are no arguments. Being lazy, it is read on first use rather than
     * at construction.
     */
    private val roomId by lazy { arguments?.getInt(KEY_ROOM_ID) ?: 0 }
    private val adapter: PartyApplyListAdapter by lazy { PartyApplyListAdapter(roomId) }

    /**
     * Passing this scopes the view model to this fragment, so each fragment instance gets its own
     * copy and does not share it with the host.
     */
    private val partyViewModel by lazy {
        ViewModelProvider(this)[PartyModeViewModel::class.java]
    }
    private val debugDialog by lazy {
        PartyDebugDialog.Builder()
    }
    /**
     * Runs from the empty state's button. The default does nothing, which is also what a recreated
     * fragment gets.
     */
    var toInvite: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit binding is assigned here, so anything that touches binding must run after
        // onCreateView.
        return FragmentPartyApplyListBinding.inflate(layoutInflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bind()
        observe()
        request()
    }

    private fun request() {
        // The spinner is turned on before the call, and either the list observer or the error
        // observer turns it off.
        binding.pullRefreshLayout.isRefreshing = true
        partyViewModel.getApplyList(roomId)
    }

    private fun initView() {
        // The !! assumes the fragment is attached, which holds while onViewCreated runs.
        binding.recyclerView.layoutManager = LinearLayoutManager(context!!)
        binding.recyclerView.adapter = adapter
    }

    private fun bind() {
        binding.pullRefreshLayout.setOnRefreshListener {
            request()
        }


        // A row's accept or reject goes to the view model tagged with the literal apply_list, and
        // the result comes back through applyResponseLiveData.
        adapter.callback = { item: LiveRoomPartySeatApply, agree: Boolean ->
            partyViewModel.joinPartyApplyResponse(
                roomId,
                item.account.accountId,
                agree,
                "apply_list"
            )
        }
        // Debug menu. Clearing posts an empty list to the same LiveData the list observer watches,
        // so the usual empty-state path runs. The debug dialog builder is created once and reused.
        binding.btnDebug.setOnClickListener {
            MaterialDialog.Builder(it.context)
                .items("清空列表", "debugDialog")
                .itemsCallback { _, _, _, text ->
                    if (text == "清空列表") {
                        partyViewModel.getApplyListLiveData.postValue(emptyList())
                    } else if (text == "debugDialog") {
                        debugDialog.show()
                    }
                }
                .show()
        }

        binding.layoutState.onButtonClick = {
            toInvite.invoke()
        }
    }

    private fun observe() {
        // A fresh list replaces all rows and stops the spinner.
        partyViewModel.getApplyListLiveData.observe(viewLifecycleOwner, DefaultObserver {
            adapter.setList(it)
            checkEmptyList()
            binding.pullRefreshLayout.isRefreshing = false
        })

        // On failure only the spinner stops, and the current rows stay.
        partyViewModel.getApplyListLiveData.errorLiveData.observe(viewLifecycleOwner) {
            binding.pullRefreshLayout.isRefreshing = false
        }

        // An answer response updates the matching row through the adapter, then the empty state is
        // rechecked.
        partyViewModel.applyResponseLiveData.observe(viewLifecycleOwner, DefaultObserver {
            adapter.update(it)
            checkEmptyList()
        })

        partyViewModel.applyResponseLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // Only a ServerException whose code AuditPunishUtil recognises triggers its punishment
            // call; all other errors are ignored here.
            if (it is ServerException) {
                if (AuditPunishUtil.isAudit(it.code)) {
                    AuditPunishUtil.liveCall(it.code, it.toastOrMessage, AuditPunishLiveCallType.STREAMER_ANSWER_USER)
                }
            }
        })
    }

    private fun checkEmptyList() {
        // With zero rows, the no-content state is shown, and its button calls toInvite; otherwise
        // the list is shown.
        if (adapter.itemCount == 0) {
            binding.layoutState.setState(CommonStateLayout.State.NoContentState(
                content = getString(R.string.live2_party_apply_list_empty_content),
                btn = getString(R.string.live2_party_apply_list_empty_confirm),
                showRetry = false,
                title = getString(R.string.live2_party_apply_list_empty_title)
            ))
        } else {
            binding.layoutState.setState(CommonStateLayout.State.ContentState)
        }
    }

    //--------------------- 来自接口，监听的通知 ---------------------

    fun applyResponse(applyResponse: PartyApplyResponse) {
        // The notification methods below use binding through checkEmptyList, so they need the view
        // to exist when they are called.
        adapter.update(applyResponse)
        checkEmptyList()
    }

    fun onAudienceApplyCancel(partyApplyCancel: PartyApplyCancel) {
        // Cancelled applications are removed by account id.
        adapter.remove(partyApplyCancel.accountId)
        checkEmptyList()
    }

    fun onAudienceApply(apply: PartyApply) {
        // A new application is turned into a row from the notification's account, seat number and
        // apply and expiry times.
        adapter.add(
            LiveRoomPartySeatApply(
                account = apply.account,
                seatNo = apply.seatNo,
                applyAt = apply.applyAt,
                expireAt = apply.expireAt
            )
        )
        checkEmptyList()
    }

    fun onApplyOvertime(timeout: PartyApplyTimeout) {
        // Timed-out applications are removed by account id, the same way as cancellations.
        adapter.remove(timeout.accountId)
        checkEmptyList()
    }
}
