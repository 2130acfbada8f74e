/*
 * Shows a paged, keyword-filtered list of streamers that can be called, lets the user call one or
 * withdraw a pending invite, and reflects call outcomes on the rows. onViewCreated registers the
 * observers, attaches the adapter and asks StreamerCallViewModel for the first page. Each page
 * comes back on s2sCallableStreamerListLiveData and is accepted only if its offset and type match
 * the fragment's state; it is then appended and advances offset. Call outcomes arrive on
 * callCountDownLiveData and become toasts plus per-row reason codes. Room call-state updates from
 * RoomStatusDAO are compared with the previous snapshot to start or stop countdowns on visible
 * rows, and onDestroyView stops any that are left.
 */
package com.dorbetia.live.push.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.audit.AuditPunishLiveCallType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.ext.collectIn
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.findAllViewHolders
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.bean.call.CallableQueryResult
import com.dorbetia.live.call.CallStatusEnum
import com.dorbetia.live.call.LiveCallRoomItem
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.push.databinding.FragmentCallableListBinding
import com.dorbetia.live.push.ui.adapter.S2sCallableAdapter
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.resource.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * 搜索条目页
 */
class SearchLinkFragment : BaseFragment() {

    /**
     * 列表类型
     */
    var type = 0
    var title = ""
    /**
     * Receives every list result, even ones the observer drops as stale, but only while keyword is
     * non-empty.
     */
    val resultLiveData by lazy { RxLiveData<CallableQueryResult>() }
    private val callViewModel by lazy { StreamerCallViewModel() }
    private lateinit var binding: FragmentCallableListBinding
    private var mList = mutableListOf<CallTargetItem>()
    /**
     * Lazy, so the adapter is built on first use with the type and roomId values of that moment.
     * Later calls to setRoomId or changes to type do not reach it.
     */
    private val mAdapter by lazy { S2sCallableAdapter(mList, type, lifecycleScope, roomId) }
    /**
     * Start index of the next page, equal to the number of rows accepted since the last reset.
     * search, refresh and pull-to-refresh reset it to 0.
     */
    private var offset: Int = 0
    /**
     * Page size. A page shorter than this turns load-more off.
     */
    private val limit = 20
    private var keyword: String = ""
    /**
     * When true, initView always reloads from offset 0, even if an offset was kept.
     */
    var forceRefresh: Boolean = true //强制刷新
    private var callResultsListener: (() -> Unit)? = null

    /**
     * 是否发起过呼叫
     */
    private var isCall: Boolean = false
    internal var onAvatarClickListener: ((CallTargetItem) -> Unit)? = null

    /**
     * 呼叫的邀请方式
     */
    internal var callModeEnum = LiveCallModeEnum.MODE_TWO

    /**
     * This fragment's own room. It picks the RoomStatusDAO instance to read and is compared with
     * invitorRoomId to decide whether a pending invite may be cancelled.
     */
    internal var roomId = 0
    /**
     * Seat snapshot from the previous state emission, used to find seats that started or stopped
     * waiting.
     */
    private var callRoomItems: List<LiveCallRoomItem> = listOf()

    var getStreamerCalledType: () -> Int = {
        0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCallableListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered before initView sends the first page request.
        observe()
        initView()
        bind()
    }

    fun setOnAvatarClickListener(onAvatarClickListener: (CallTargetItem) -> Unit) {
        this.onAvatarClickListener = onAvatarClickListener
    }

    fun setCallResultListener(listener: (() -> Unit)) {
        this.callResultsListener = listener
    }

    fun setCallModeEnum(callModeEnum: LiveCallModeEnum) {
        this.callModeEnum = callModeEnum
    }

    fun setRoomId(roomId: Int) {
        this.roomId = roomId
    }

    /**
     * 关键词搜索
     *
     * @param keyword 搜索的内容
     */
    fun search(keyword: String) {
        // Any new search restarts paging at 0. If the fragment is not added yet, only keyword and
        // offset are stored, and the first load in initView uses them.
        this.keyword = keyword
        this.offset = 0
        if (this.isAdded) {
            // Emptying the list right away keeps old rows from showing while the new query is
            // pending.
            mAdapter.list?.clear()
            mAdapter.notifyDataSetChanged()
            binding.pullRefreshLayout.setRefreshing(true)
            callViewModel.getS2sCallableStreamers(limit, offset, type, keyword)
        }
    }

    fun hide() {
        this.view?.visibility = View.GONE
    }

    fun show() {
        this.view?.visibility = View.VISIBLE
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 根据关键词刷新搜索
     */
    fun refresh() {
        // Nothing is cleared here. The observer replaces the whole list when the offset-0 result
        // arrives.
        offset = 0
        callViewModel.getS2sCallableStreamers(limit, offset, type, keyword)
    }

    private fun bind() {
        binding.pullRefreshLayout.setOnRefreshListener {
            offset = 0
            callViewModel.getS2sCallableStreamers(limit, offset, type, keyword)
        }
        // The tap acts as a toggle. If the target room already has a WAITING seat, the tap cancels
        // the invite, but only when this room sent it. Otherwise a new call is placed in
        // callModeEnum.
        mAdapter.onCallListener = {
            val status = RoomStatusDAO.getInstance(roomId).liveCallStateFlow.value
            val item = status.seats.firstOrNull { item ->
                item.roomId == it.roomId && item.getCallStatusEnum() == CallStatusEnum.WAITING
            }
            if (item == null) {
                callViewModel.call(it.id, callModeEnum)
                // Setting this flag lets the call-result observer start handling responses.
                isCall = true
            } else {
                if (item.invitorRoomId == roomId) {
                    callViewModel.cancelLinkInvite(it.roomId)
                }
            }
        }
        // The observer has already advanced offset, so this requests the page after the rows
        // already shown.
        mAdapter.onLoadMoreListener = {
            callViewModel.getS2sCallableStreamers(limit, offset, type, keyword)
        }
        mAdapter.onAvatarClickListener = {
            onAvatarClickListener?.invoke(it)
        }
    }

    private fun initView() {
        this@SearchLinkFragment.context?.let {
            binding.rvCallableList.adapter = mAdapter
            binding.rvCallableList.layoutManager = LinearLayoutManager(it)
            mAdapter.notifyDataSetChanged()
        }
        // The first page is requested only on a fresh fragment (offset 0) or when forceRefresh is
        // set.
        if (offset <= 0 || forceRefresh) {
            offset = 0
            callViewModel.getS2sCallableStreamers(limit, offset, type, keyword)
        }
        // A type 0 list starts hidden until show() is called.
        if (type == 0) {
            view?.visibility = View.GONE
        }
        // The state layout is preset to "no content", but it stays invisible until showEmpty runs.
        binding.layoutState.setState(CommonStateLayout.State.NoContentState())
    }

    /**
     * 处理返回结果
     *
     * @param id 用户id
     * @param reason 6007 单个主播不在线 6012 主播正忙 6016 仅好友可呼叫 6017 对方关闭了互动模式 6018 对方直播版本过低，请联系对方升级
     * @param toast  显示文案
     */
    private fun dealCallResult(id: String, reason: Int, toast: String) {
        // Stores the server reason on the row whose id matches and redraws only that row. When no
        // row matches and type is 1, a request at the current offset is sent instead.
        Toasty.showShort(toast)
        val position = mAdapter.list?.indexOfFirst { t -> t.id == id } ?: -1
        if (position != -1) {
            mAdapter.list?.get(position)?.reason = reason
        }
        if (position != -1) {
            mAdapter.notifyItemChanged(position)
        } else if (type == 1) {
            callViewModel.getS2sCallableStreamers(limit, offset, type, keyword)
        }
    }

    private fun showEmpty() {
        binding.layoutState.visibility = View.VISIBLE
        binding.rvCallableList.visibility = View.GONE
        binding.pullRefreshLayout.setBackgroundResource(0)
    }

    private fun showNormal() {
        binding.layoutState.visibility = View.GONE
        binding.rvCallableList.visibility = View.VISIBLE
    }

    private fun observe() {
        // 主播列表
        callViewModel.s2sCallableStreamerListLiveData.observe(viewLifecycleOwner, DefaultObserver {
            Log.d("SearchLinkTag", "it.type:" + it.type + " it.offset:" + it.offset + " size:" + it.list?.size)
            // 只处理与当前分页位置和类型一致的结果
            if (this.offset == it.offset && this.type == it.type) {
                // An offset-0 result always replaces the whole list instead of appending to it.
                if (this.offset == 0) {
                    mAdapter.list = null
                    mAdapter.notifyDataSetChanged()
                }
                if (mAdapter.list == null) {
                    mAdapter.list = it.list?.toMutableList()
                } else {
                    it.list?.let { list ->
                        mAdapter.list?.addAll(list)
                    }
                }
                // Example: an empty list plus a full page of 20 gives offset 20 with load-more on.
                // A next page of 7 gives offset 27 with load-more off.
                offset += it.list?.size ?: 0
                mAdapter.loadMoreEnable = (it.list?.size ?: 0) >= limit
                mAdapter.notifyDataSetChanged()
                binding.pullRefreshLayout.setRefreshing(false)
                // Which view shows, the list or the empty state, depends on the total row count,
                // not on the size of this page.
                if (mAdapter.list?.isNotEmpty() == true) {
                    showNormal()
                } else {
                    showEmpty()
                }
            }

            // This is posted outside the offset/type check, so listeners also see results that the
            // list ignored.
            if (keyword.isNotNullOrEmpty()) {
                resultLiveData.postValue(it)
            }
        })
        // 呼叫返回数据
        callViewModel.callCountDownLiveData.observe(viewLifecycleOwner, DefaultObserver {
            if (!isCall) return@DefaultObserver
            when (it.first) {

                // Code 0 is treated as success and only notifies the external listener.
                0 -> {
                    callResultsListener?.invoke()
                }
                // 单个主播不在线
                6007 -> {
                    dealCallResult(
                        it.second, it.first,
                        getString(R.string.live_push_callable_toast_offline)
                    )
                }
                // 仅好友可呼叫
                6016 -> {
                    dealCallResult(
                        it.second, it.first,
                        getString(R.string.live_push_callable_toast_friend)
                    )
                }
                // 对方关闭了互动模式
                6017 -> {
                    dealCallResult(
                        it.second,
                        it.first,
                        getString(R.string.live_push_callable_toast_all_no)
                    )
                }
                // 对方直播版本过低。请联系对方升级
                6018 -> {
                    dealCallResult(
                        it.second, it.first,
                        getString(R.string.live_push_callable_toast_version)
                    )
                }
                // 主播正忙
                6012 -> {
                    dealCallResult(
                        it.second, it.first,
                        getString(R.string.live_push_callable_toast_calling)
                    )
                }
                // 用户在聊天室
                6152 -> {
                    dealCallResult(
                        it.second, it.first,
                        getString(R.string.live_is_chat_room_toast)
                    )
                }
                // 用户在组队直播中
                6078 -> {
                    dealCallResult(
                        it.second, it.first,
                        getString(R.string.live_push_callable_toast_on_party)
                    )
                }
                // 用户在ktv中
                6127 -> {
                    dealCallResult(
                        it.second, it.first,
                        getString(R.string.live_is_ktv_living_toast)
                    )
                }
                // 用户在放映电影中
                6096 -> {
                    dealCallResult(
                        it.second, it.first,
                        getString(R.string.live2_film_living_refuse_tips)
                    )
                }
                else -> {
                    // For codes not listed above, AuditPunishUtil decides first. The server text
                    // in it.third is toasted only if AuditPunishUtil did not handle the code.
                    val punished = AuditPunishUtil.liveCall(it.first, it.third, AuditPunishLiveCallType.STREAMER_APPLY_STREAMER)
                    if (!punished) {
                        Toasty.showShort(it.third)
                    }
                }
            }
            // 取消呼叫
            callViewModel.cancelCallLiveData.observe(viewLifecycleOwner) {

            }
        })

        // Compares WAITING seats by roomId between the previous snapshot and the new state.
        // Example: previous WAITING rooms {5, 9} and new ones {9, 12} start the countdown for room
        // 12 and stop it for room 5.
        RoomStatusDAO.getInstance(roomId).liveCallStateFlow.collectIn(viewLifecycleOwner.lifecycleScope, FlowCollector {
            val currentItems = callRoomItems.filter { item -> item.getCallStatusEnum() == CallStatusEnum.WAITING }
            val newItems = it.seats.filter { item -> item.getCallStatusEnum() == CallStatusEnum.WAITING }
            val openItems = newItems.filter { item -> currentItems.none { it.roomId == item.roomId } }
            val closeItems = currentItems.filter { item -> newItems.none { it.roomId == item.roomId } }
            for (openItem in openItems) {
                mAdapter.list?.forEachIndexed { index, item ->
                    if (item.roomId == openItem.roomId) {
                        // This returns null for rows that are not laid out, so only visible rows
                        // change. The when check skips null and any other holder types.
                        val holder = binding.rvCallableList.findViewHolderForAdapterPosition(index)
                        when (holder) {
                            is S2sCallableAdapter.S2sCallableVH -> {
                                holder.startCountdown()
                            }
                        }
                    }
                }
            }
            for (closeItem in closeItems) {
                mAdapter.list?.forEachIndexed { index, item ->
                    if (item.roomId == closeItem.roomId) {
                        val holder = binding.rvCallableList.findViewHolderForAdapterPosition(index)
                        when (holder) {
                            is S2sCallableAdapter.S2sCallableVH -> {
                                val status = it.seats.find { seat -> seat.roomId == closeItem.roomId }
                                // A seat that left WAITING by moving to CONNECTING marks the row
                                // busy (6012) before its countdown stops.
                                if (status?.getCallStatusEnum() == CallStatusEnum.CONNECTING) {
                                    item.reason = 6012
                                }
                                holder.stopCountdown(true)
                            }
                        }
                    }
                }
            }
            // The snapshot must be updated after the comparison so the next emission is compared
            // against this one.
            callRoomItems = it.seats
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Countdowns still running on rows are stopped when the view goes away. resetText = false
        // leaves their text as it is.
        binding.rvCallableList.findAllViewHolders().forEach {
            when (it) {
                is S2sCallableAdapter.S2sCallableVH -> {
                    it.stopCountdown(resetText = false)
                }
            }
        }
    }
}
