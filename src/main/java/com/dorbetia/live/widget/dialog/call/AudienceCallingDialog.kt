package com.dorbetia.live.widget.dialog.call

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.databinding.DialogAudienceCallingBinding
import com.dorbetia.live.databinding.ItemAudienceCallingBinding
import com.dorbetia.live.utils.LiveHook
import com.dorbetia.live.viewmodel.AudienceCallViewModel
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AudienceCallingDialog : BaseBottomDialogFragment() {

    private val binding: DialogAudienceCallingBinding get() = mBinding as DialogAudienceCallingBinding
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(AudienceCallViewModel::class.java) }
    private val adapter: AudienceCallingAdapter by lazy { AudienceCallingAdapter(callingList, false) }
    private var callingList: List<CallTargetItem>? = null
    private var callingAccount1: AccountItem? = null
    private var callingAccount2: AccountItem? = null

    lateinit var accountDAO: AccountDAO

    private var roomId = 0
    private var isAnchor = false
    /**
     * 0: 未连麦，1：申请中，2：连麦中
     */
    private var callingType = TYPE_NO_CALL
    private var callingIds: Array<String> = arrayOf("", "")
    private var myId: String = ""
    private var roomDetail: RoomDetail? = null
    private var isManager: IsManager? = null

    lateinit var onBtnCallListener: ((roomId: Int) -> Unit)
    lateinit var onBtnCancelCallListener: ((roomId: Int) -> Unit)
    lateinit var onBtnQuitCallListener: ((roomId: Int) -> Unit)
    lateinit var onBtnKickCaller1Listener: ((accountId: String?) -> Unit)
    lateinit var onBtnKickCaller2Listener: ((accountId: String?) -> Unit)

    override fun dialogHeight(): Int = dp2px(382)

    override fun initView() {
        // Every argument has a fallback, so a missing bundle gives room 0, the audience role, no
        // call and two free seats.
        roomId = arguments?.getInt("roomId") ?: 0
        isAnchor = arguments?.getBoolean("isAnchor") ?: false
        callingType = arguments?.getInt("callingType") ?: TYPE_NO_CALL
        callingIds = arguments?.getStringArray("callingIds") ?: arrayOf("", "")
        myId = arguments?.getString("myId") ?: ""
        // accountDAO must be assigned before refreshCalledAudience below, which reads it; a later
        // assignment would leave the lateinit unset.
        accountDAO = AccountDAO.getInstance(roomId)

        // The adapter is created lazily from callingList, which is still null here; rows appear
        // only after getCallingAudience delivers a list.
        adapter.isAnchor = isAnchor

        binding.adapter = adapter
        binding.callingType = callingType
        binding.isAnchor = isAnchor

        refreshCalledAudience(callingIds)
        viewModel.getCallingAudience(isAnchor, roomId)
    }

    override fun bindListener() {
        binding.btInvite.setOnClickListener { view ->
            fragmentManager?.let {
                LiveHook.showAudienceCallableListDialog.invoke(it, roomId, roomDetail, isManager)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.btCall.setOnClickListener {
            // 发 申请连麦
            if (::onBtnCallListener.isInitialized) {
                onBtnCallListener.invoke(roomId)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.btCancelCall.setOnClickListener {
            if (::onBtnCancelCallListener.isInitialized) {
                onBtnCancelCallListener.invoke(roomId)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.btQuit.setOnClickListener {
            if (::onBtnQuitCallListener.isInitialized) {
                onBtnQuitCallListener.invoke(roomId)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.btnCancel1.setOnClickListener {
            // 断开正在连麦 1
            if (::onBtnKickCaller1Listener.isInitialized) {
                onBtnKickCaller1Listener.invoke(callingAccount1?.accountId)
            }
            callingAccount1?.let {
                viewModel.kickAudience(it.accountId)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.btnCancel2.setOnClickListener {
            // 断开正在连麦 2
            if (::onBtnKickCaller2Listener.isInitialized) {
                onBtnKickCaller2Listener.invoke(callingAccount2?.accountId)
            }
            callingAccount2?.let {
                viewModel.kickAudience(it.accountId)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.ivCalling1.setOnClickListener {
            callingAccount1?.accountId?.let {
                onShowUserCardDialogListener.invoke(it)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.ivCalling2.setOnClickListener {
            callingAccount2?.accountId?.let {
                onShowUserCardDialogListener.invoke(it)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.pullRefreshLayout?.setOnRefreshListener {
            refreshCallingAudience()
        }
    }

    /**
     * roomDetail is set only through create(); a dialog built any other way throws
     * NullPointerException here when an avatar is tapped.
     */
    private val onShowUserCardDialogListener: (accountId: String) -> Unit = {
        UserCardDialog(requireContext(), it, 0, roomDetail!!, isManager, "主播-观众连麦", false).show()
    }

    override fun observe() {
        viewModel.callingAudienceLiveData.observe(this, DefaultObserver<List<CallTargetItem>> { list ->
            if (isAnchor.not()) {
                // For an audience member, marking the row whose id equals myId lets the item
                // layout tell the user's own application apart; the anchor's view has no such row.
                for (callTargetItem in list) {
                    if (callTargetItem.id == myId) {
                        callTargetItem.setIsSelf(true)
                        break
                    }
                }
            }

            // The whole list is replaced and redrawn, and the spinner is stopped, so a
            // pull-to-refresh always ends when a result arrives.
            adapter.list = list
            adapter.notifyDataSetChanged()

            binding.adapter = adapter
            binding.pullRefreshLayout?.isRefreshing = false

            if (list.isEmpty()) {
                binding.layoutState?.setState(CommonStateLayout.State.NoContentState())
            } else {
                binding.layoutState?.setState(CommonStateLayout.State.ContentState)
            }
        })

        viewModel.kickAudienceLiveData.observe(this, DefaultObserver<String> {
            // Only a kicked id that is currently in a seat clears that slot; an unknown id leaves
            // both seats unchanged.
            val index = callingIds.indexOf(it)
            if (index != -1) {
                callingIds[index] = ""
                refreshCalledAudience(callingIds)
            }
        })

        viewModel.audienceCallStreamerLiveData.observe(this, DefaultObserver<Any> {
            // A call-streamer event switches the buttons to the calling state, and a cancel event
            // switches them back to no call.
            callingType = TYPE_CALLING
            binding.callingType = callingType
        })

        viewModel.audienceCancelCallStreamerLiveData.observe(this, DefaultObserver<Any> {
            callingType = TYPE_NO_CALL
            binding.callingType = callingType
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun refreshCallingAudience() {
        viewModel.getCallingAudience(isAnchor, roomId)
    }

    /**
     * callingIds must hold at least two entries: index 0 fills seat 1 and index 1 fills seat 2. An
     * empty string stands for a free seat.
     */
    fun refreshCalledAudience(callingIds: Array<String>) {
        this.callingIds = callingIds
        binding.run {
            // The DAO is queried with each seat id, and a null result leaves that seat's binding
            // and avatar empty.
            callingAccount1 = accountDAO.get(callingIds[0])
            callingAccount2 = accountDAO.get(callingIds[1])
            account1 = callingAccount1
            account2 = callingAccount2

            ivCalling1.load(callingAccount1?.icon ?: "", callingAccount1?.headCardIcon, callingAccount1?.headdress)
            ivCalling2.load(callingAccount2?.icon ?: "", callingAccount2?.headCardIcon, callingAccount2?.headdress)
        }
    }

    /**
     * 0: 未连麦，1：申请中，2：连麦中
     */
    fun refreshCallType(type: Int) {
        callingType = type
        binding.callingType = callingType
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogAudienceCallingBinding.inflate(inflater, container, false)
    }

    override fun useDataBinding(): Boolean = true

    inner class AudienceCallingAdapter(
            var list: List<CallTargetItem>?,
            var isAnchor: Boolean = false
    ): RecyclerView.Adapter<AudienceCallingAdapter.AudienceCallingVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudienceCallingVH {
            return AudienceCallingVH(
                    ItemAudienceCallingBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false))
        }

        override fun getItemCount(): Int {
            return list?.size ?: 0
        }

        override fun onBindViewHolder(holder: AudienceCallingVH, position: Int) {
            list?.let {
                val account = it[holder.adapterPosition]
                holder.binding.tvName.text = account.getNickName()
                holder.binding.ivSex.setImageResource(if (account.isMale()) com.dorbetia.live.push.R.drawable.ic_live_male else com.dorbetia.live.push.R.drawable.ic_live_female)
                holder.binding.bzivAvatar.load(it[holder.adapterPosition].icon, it[holder.adapterPosition].headCardIcon, it[holder.adapterPosition].headdress)

                // Only the streamer can accept or refuse a calling audience.
                holder.binding.btnCall.isVisible = isAnchor
                holder.binding.btnCancel.isVisible = isAnchor

                holder.binding.btnCall.setOnClickListener { view ->
                    if (callingAccount1 == null || callingAccount2 == null) {
                        // 接受申请
                        viewModel.acceptAudienceCall(it[holder.adapterPosition].id, false, roomId)
                    } else {
                        // 提醒
                        toast(R.string.live_call_toast_6029)
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }

                holder.binding.btnCancel.setOnClickListener { view ->
                    // 拒绝连麦
                    viewModel.acceptAudienceCall(it[holder.adapterPosition].id, true, roomId)
                    (it as ArrayList<CallTargetItem>).removeAt(holder.adapterPosition)

                    // When the last applicant is refused, the emptied list is posted back through
                    // the LiveData so the observer switches the state layout to the no-content
                    // view.
                    if (it.isEmpty()) {
                        binding.adapter = this@AudienceCallingAdapter
                        viewModel.callingAudienceLiveData.postValue(it)
                    }
                    // holder.adapterPosition is read after removeAt, so it still names the removed
                    // row; notifying before or after the removal gives the same index.
                    notifyItemRemoved(holder.adapterPosition)

                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }

                holder.binding.bzivAvatar.setOnClickListener { view ->
                    onShowUserCardDialogListener.invoke(it[holder.adapterPosition].id)

                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }

        inner class AudienceCallingVH(val binding: ItemAudienceCallingBinding): RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        /**
         * 0: 未连麦，1：申请中，2：连麦中
         */
        const val TYPE_NO_CALL = 0
        /**
         * Despite its name, this value is the applying state in the table above, and TYPE_CALLED
         * is the in-call state.
         */
        const val TYPE_CALLING = 1
        const val TYPE_CALLED = 2

        /**
         * callingType takes one of TYPE_NO_CALL, TYPE_CALLING or TYPE_CALLED; callingIds defaults
         * to two free seats.
         */
        fun create(roomId: Int, isAnchor: Boolean = false, callingType: Int = TYPE_NO_CALL, callingIds: Array<String> = arrayOf("", ""), myId: String = "", roomDetail: RoomDetail?, isManager: IsManager?): AudienceCallingDialog = AudienceCallingDialog().apply {
            arguments = bundleOf(
                    "roomId" to roomId,
                    "isAnchor" to isAnchor,
                    "callingType" to callingType,
                    "callingIds" to callingIds,
                    "myId" to myId
            )
            // roomDetail and isManager are plain fields, not arguments, so they are lost if the
            // fragment is recreated from its saved state.
            this.roomDetail = roomDetail
            this.isManager = isManager
        }
    }
}
