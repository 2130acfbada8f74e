/*
 * Shows a bottom sheet of audience members the streamer can call, with a live countdown for each
 * pending call. On open, initView binds the adapter, asks for the server timestamp and starts a
 * one-second timer. When the timestamp arrives, mTimeDiff is set and then the list is refreshed.
 * Each list emission has its ttl values computed from the per-account timeouts in AccountDAO. Call
 * results write a new timeout into that DAO, and the timer reads it back every second. The timer
 * is disposed in onDismiss.
 */
package com.dorbetia.live.push.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.live.lifecycle.DefaultObserver
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.live.base.bean.TsResult
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.widget.BZAvatarView
import com.dorbetia.live.base.widget.FontButton
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.DialogAudienceCallableListBinding
import com.dorbetia.live.push.databinding.ItemAudienceCallableBinding
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel
import com.dorbetia.live.widget.dialog.UserCardDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AudienceCallableListDialog : BaseBottomDialogFragment() {

    private val systemViewModel by lazy {
        ViewModelProvider(this).get(SysViewModel::class.java)
    }

    private val callViewModel by lazy {
        ViewModelProvider(requireActivity()).get(StreamerCallViewModel::class.java)
    }

    /**
     * Still null when the lazy adapter is first built, so the adapter starts empty until the list
     * observer replaces its list.
     */
    private var mAccountList: List<CallTargetItem>? = null

    private val mAdapter by lazy {
        AudienceCallableAdapter(mAccountList)
    }

    private var roomDetail: RoomDetail? = null
    private var isManager: IsManager? = null

    private var accountDAO: AccountDAO? = null

    companion object {
        /**
         * Only roomId goes into the arguments bundle; roomDetail and isManager are set directly on
         * the new instance.
         */
        fun create(roomId: Int, roomDetail: RoomDetail?, isManager: IsManager?): AudienceCallableListDialog {
            val dialog = AudienceCallableListDialog()
            val bundle = Bundle()
            bundle.putInt("roomId", roomId)
            dialog.arguments = bundle
            dialog.roomDetail = roomDetail
            dialog.isManager = isManager
            return dialog
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_audience_callable_list
    }

    override fun initView() {
        // A missing roomId falls back to 0. This DAO holds the per-account call timeouts that the
        // timer, setTtl and the call-result observer all read or write.
        accountDAO = AccountDAO.getInstance(arguments?.getInt("roomId") ?: 0)
        val binding = mBinding as DialogAudienceCallableListBinding
        binding.adapter = mAdapter
        binding.executePendingBindings()
        // The list refresh is triggered from the timestamp observer, so mTimeDiff is set before
        // the first list arrives.
        systemViewModel.ts()
        startTimer()
    }

    override fun bindListener() {
        view!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            dismissAllowingStateLoss()
        }
        view!!.findViewById<PullRefreshLayout>(R.id.layout_refresh).setOnRefreshListener {
            callViewModel.refreshAudienceList()
        }

        // The listed reason codes only show a toast and block the action. Otherwise a positive ttl
        // means a call is pending, so the press cancels it; a ttl of zero or less starts a new
        // call.
        mAdapter.onCallListener = {
            when (it.reason) {
                6019 -> toast(R.string.live_call_toast_6019)
                6023 -> toast(R.string.live_call_toast_6023)
                6028 -> toast(R.string.live_call_toast_6028)
                6029 -> toast(R.string.live_call_toast_6029)
                6030 -> toast(R.string.live_call_toast_6030)
                else -> {
                    if (it.ttl > 0)
                        callViewModel.cancelAudienceCall(it.id)
                    else
                        callViewModel.callAudience(it.id)
                }
            }
        }
        mAdapter.onLoadMoreListener = {
            callViewModel.loadMoreAudienceList()
        }
        mAdapter.onAvatarClickListener = {
            UserCardDialog(requireContext(), it.id, roomDetail = roomDetail!!, isManager = isManager, from = "主播-观众连麦").show()
        }
    }

    override fun observe() {
        // first is the list and second says whether more pages exist. setTtl runs before the
        // assignment so rows show their countdown on the first draw. The refresh spinner is
        // stopped once the data lands.
        callViewModel.callableAudienceListLiveData.observe(this, DefaultObserver {
            it.first.setTtl()
            mAdapter.list = it.first
            mAdapter.loadMoreEnable = it.second
            mAdapter.notifyDataSetChanged()
            val binding = mBinding as DialogAudienceCallableListBinding
            binding.adapter = mAdapter
            view!!.findViewById<PullRefreshLayout>(R.id.layout_refresh).isRefreshing = false
        })
        callViewModel.streamerCallAudienceLiveData.observe(this, DefaultObserver {
            // first is the account id, second the timeout, and third a reason code. The timeout is
            // saved even when the reason is 0. Only a nonzero reason is copied onto the first row
            // with a matching id, and only that row is redrawn.
            val account = accountDAO?.get(it.first)
            account?.timeOut = it.second.toLong()
            val list = mAdapter.list
            if (list != null && it.third.toInt() != 0) {
                for (i in list.indices) {
                    if (list[i].id == it.first) {
                        list[i].reason = it.third.toInt()
                        mAdapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        })
        systemViewModel.tsResultLiveData.observe(this, DefaultObserver<TsResult> {
            // ts is in seconds, so it is scaled to milliseconds. For example, ts=1000 with a local
            // clock of 999500 gives a diff of 500.
            mTimeDiff = it.ts.toLong() * 1000 - System.currentTimeMillis()
            callViewModel.refreshAudienceList()
        })
    }

    override fun dialogHeight(): Int {
        return 382.dp2px()
    }

    // Server time minus local time, in milliseconds
    var mTimeDiff: Long = 0
    private var disposable: Disposable? = null
    fun startTimer() {
        // Disposing any earlier subscription keeps repeated calls from stacking several timers.
        disposable?.dispose()
        disposable =
            Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mAdapter.list?.let { list ->
                        for (i in list.indices) {
                            val item = list[i]
                            // Seconds left until the call times out; without a record it is already expired
                            val ttl =
                                ((accountDAO?.get(item.id)?.timeOut ?: (getCurTsTime() - 1)) - getCurTsTime()) / 1000
                            // notifyItemChanged is only requested when ttl crosses zero, so the
                            // row redraws when a countdown starts or ends. Between those
                            // crossings, only the field changes.
                            if (ttl > 0) {
                                if (item.ttl <= 0) {
                                    item.ttl = ttl.toInt()
                                    mAdapter.notifyItemChanged(i)
                                } else {
                                    item.ttl = ttl.toInt()
                                }
                            } else if (ttl <= 0) {
                                if (item.ttl > 0) {
                                    item.ttl = ttl.toInt()
                                    mAdapter.notifyItemChanged(i)
                                } else {
                                    item.ttl = ttl.toInt()
                                }
                            }
                        }
                    }
                }
    }

    /**
     * Uses the same formula as the timer and changes the items in place. A null receiver does
     * nothing and returns null.
     */
    fun List<CallTargetItem>?.setTtl(): List<CallTargetItem>? {
        this?.forEach {
            it.ttl = (((accountDAO?.get(it.id)?.timeOut ?: (getCurTsTime() - 1)) - getCurTsTime()) / 1000).toInt()
        }
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops the ticking before the dialog goes away, so no further adapter updates are
        // scheduled.
        disposable?.dispose()
        super.onDismiss(dialog)
    }

    /**
     * Shows one row per callable account, plus a trailing loading footer while loadMoreEnable is
     * true.
     */
    inner class AudienceCallableAdapter(var list: List<CallTargetItem>?) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
        var TYPE_NORMAL = 0
            private set
        val TYPE_LOADING = 1
        var loadMoreEnable = false
        /**
         * Each listener is checked with isInitialized before use, so clicks or footer binds that
         * happen before bindListener has run are ignored.
         */
        lateinit var onCallListener: (CallTargetItem) -> Unit
        lateinit var onLoadMoreListener: () -> Unit
        lateinit var onAvatarClickListener: (CallTargetItem) -> Unit

        override fun onCreateViewHolder(p0: ViewGroup, type: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            if (type == TYPE_LOADING) {
                return FootVH(LayoutInflater.from(p0.context).inflate(R.layout.item_load_more, p0, false))
            }
            return CallableVH(DataBindingUtil.inflate(LayoutInflater.from(p0.context), R.layout.item_audience_callable, p0, false))
        }

        /**
         * The footer is counted only when the list is non-empty. For example, 10 items give 11
         * positions, while an empty list gives 0 even when more pages exist.
         */
        override fun getItemCount(): Int {
            return if (loadMoreEnable) {
                if (list.isNullOrEmpty()) {
                    0
                } else {
                    list!!.size + 1
                }
            } else {
                list?.size ?: 0
            }
        }

        override fun getItemViewType(position: Int): Int {
            // When loading more is enabled, the last position is always the footer.
            if (loadMoreEnable && position == itemCount - 1) {
                return TYPE_LOADING
            }
            return TYPE_NORMAL
        }

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == TYPE_LOADING) {
                // Binding the footer is what requests the next page, and it happens again each
                // time the footer is bound.
                if (holder is AudienceCallableAdapter.FootVH && this::onLoadMoreListener.isInitialized) {
                    onLoadMoreListener.invoke()
                }
            } else {
                list?.let { list ->
                    (holder as CallableVH).binding.account = list[position]
                    holder.binding.executePendingBindings()
                    // The avatar is loaded in code with the icon, head card and headdress, in
                    // addition to the bound account.
                    holder.binding.bzivAvatar.load(list[position].icon,list[position].headCardIcon,list[position].headdress)
                    holder.itemView.findViewById<FontButton>(R.id.btn_call).setOnClickListener {
                        if (this::onCallListener.isInitialized) {
                            onCallListener.invoke(list[position])
                        }
                    }
                    holder.itemView.findViewById<BZAvatarView>(R.id.bziv_avatar).setOnClickListener {
                        if (this::onAvatarClickListener.isInitialized) {
                            onAvatarClickListener.invoke(list[position])
                        }
                    }
                }
            }
        }

        inner class FootVH(itemView: View) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
            fun getItemView(): View {
                return itemView
            }
        }

        inner class CallableVH(val binding: ItemAudienceCallableBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Lets callers outside the dialog re-request the audience list without reopening it.
     */
    fun refresh() {
        callViewModel.refreshAudienceList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun useDataBinding(): Boolean {
        return true
    }

}
