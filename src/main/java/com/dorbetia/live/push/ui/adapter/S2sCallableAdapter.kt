/*
 * Shows a RecyclerView list of call targets and can add one load-more footer row at the end.
 * Binding fills in each row's name, avatar, rank badge and call-button style. When a row is
 * attached to the window, it starts a coroutine countdown. The countdown looks up this room's live
 * call state and shows the invite's remaining seconds while a matching WAITING seat exists. When
 * the row is detached, the countdown is cancelled. Binding the footer fires the load-more
 * callback, and every callback is checked for initialization before it is called.
 */
package com.dorbetia.live.push.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.design.widget.LiveButton
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.bean.call.getReasonDes
import com.dorbetia.live.call.CallStatusEnum
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.pk.view.PkRankLevelView
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.ItemS2sCallableBinding
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 可通话用户列表适配器
 */
class S2sCallableAdapter(
    var list: MutableList<CallTargetItem>?,
    val type: Int,
    val scope: LifecycleCoroutineScope,
    val roomId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type ids; getItemViewType returns TYPE_LOADING only for the footer position.
     */
    val TYPE_LOADING = 1
    val TYPE_NORMAL = 0
    /**
     * When true and the list is non-empty, one footer row is added after the items.
     */
    var loadMoreEnable = false

    /**
     * These callbacks may stay unset; each call site checks isInitialized, so an unset callback
     * makes the click do nothing.
     */
    lateinit var onLoadMoreListener: () -> Unit
    lateinit var onAvatarClickListener: (CallTargetItem) -> Unit
    lateinit var onCallListener: (CallTargetItem) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_load_more, parent, false)
            FootVH(view)
        } else {
            S2sCallableVH(ItemS2sCallableBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Only item rows have a countdown; the footer holder fails the safe cast and is skipped.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? S2sCallableVH)?.onAttach()
    }

    /**
     * Cancels the countdown but keeps its last text; startCountdown sets the text again on
     * re-attach.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? S2sCallableVH)?.onDetach()
    }

    inner class S2sCallableVH(val binding: ItemS2sCallableBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val pkRankLevelView: PkRankLevelView = itemView.findViewById(R.id.pk_rank_level)
        var item: CallTargetItem? = null
        /**
         * Stops startCountdown from launching while the row is off screen.
         */
        private var isAttached = false
        /**
         * The running countdown coroutine; startCountdown cancels any previous one, so each holder
         * runs at most one.
         */
        private var job: Job? = null

        init {
            itemView.debugLongClick(this) { item }
        }

        fun onAttach() {
            isAttached = true
            startCountdown()
        }

        fun onDetach() {
            isAttached = false
            stopCountdown(resetText = false)
        }

        /**
         * Button text is not set here; it comes from startCountdown or stopCountdown.
         */
        fun onBind(item: CallTargetItem) {
            this.item = item
            binding.tvName.text = item.nickname
            binding.bzivAvatar.load(item.icon, item.headCardIcon, item.headdress)
            binding.bzivAvatar.setOnClickListener {
                if (::onAvatarClickListener.isInitialized) {
                    onAvatarClickListener(item)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // 排位段位信息
            val pkRankItem = item.pkRankItem
            // The badge needs both a valid rank item and the property switched on; otherwise GONE
            // hides a badge left over from a recycled row.
            if (pkRankItem?.isValid() == true && SysProperties.showPkRankInfoProperty.get()) {
                pkRankLevelView.visibility = View.VISIBLE
                pkRankLevelView.setPkRankItem(pkRankItem)
            } else {
                pkRankLevelView.visibility = View.GONE
            }
            binding.btnCall.apply {
                processCallButtonState(this, item)
            }
        }

        /**
         * Only the style depends on isS2sCallable; the click listener is set in both cases, so
         * onCallListener decides what a non-callable tap does.
         */
        private fun processCallButtonState(btnCall: LiveButton, item: CallTargetItem) {
            if (item.isS2sCallable()) {
                btnCall.setBackgroundResource(com.dorbetia.resource.R.drawable.shape_4c734eff_stroke_1_corner_12)
                btnCall.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.T_brand_1))
            } else {
                btnCall.setBackgroundResource(com.dorbetia.resource.R.drawable.shape_19000000_stroke_1_corner_12)
                btnCall.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.B_disable))
            }
            btnCall.setAntiShakeListener {
                if (::onCallListener.isInitialized) {
                    onCallListener(item)
                }
            }
        }

        fun startCountdown() {
            if (!isAttached) return
            job?.cancel()
            val seats = RoomStatusDAO
                .getInstance(roomId).liveCallStateFlow
                .value.seats
            // A seat matches when its roomId equals the bound item's and its status is WAITING;
            // with no item bound, nothing matches.
            val seat = seats.firstOrNull {
                item != null && item?.roomId == it.roomId && it.getCallStatusEnum() == CallStatusEnum.WAITING
            }
            if (seat != null) {
                job = scope.launch {
                    // inviteExpireAt is compared in seconds, so the millisecond timestamp is
                    // divided by 1000; e.g. expiry 1000 at time 990500 ms gives 10, shown as 10s
                    // down to 1s.
                    var seconds = seat.inviteExpireAt - TimestampUtils.getTimestamp() / 1000
                    while (isActive && seconds > 0) {
                        // The wording depends on whether this room sent the invite or received it.
                        if (seat.invitorRoomId == roomId) {
                            binding.btnCall.text = getString2(
                                com.dorbetia.resource.R.string.live_link_inviting_countdown,
                                "{seconds}" to "${seconds}s"
                            )
                        } else {
                            binding.btnCall.text = getString2(
                                com.dorbetia.resource.R.string.live_link_inviting_count,
                                "{seconds}" to "${seconds}s"
                            )
                        }
                        // The count goes down locally each second and does not re-read the clock.
                        // Cancelling during delay ends the coroutine before the reset line below
                        // runs.
                        delay(1000)
                        seconds--
                    }
                    // 超时重置状态
                    binding.btnCall.text = item?.let { getReasonDes(it) }
                }
            } else {
                // With no waiting seat, the normal style and reason text are restored.
                stopCountdown(resetText = true)
            }
        }

        /**
         * Pass resetText false to keep the current button text, as on detach.
         */
        fun stopCountdown(resetText: Boolean) {
            job?.cancel()
            job = null
            if (resetText) {
                item?.let {
                    processCallButtonState(binding.btnCall, it)
                    binding.btnCall.text = getReasonDes(it)
                }
            }
        }
    }

    class FootVH(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * The footer exists only for a non-empty list: 5 items give 6 rows, and an empty list gives 0
     * even when load more is on.
     */
    override fun getItemCount(): Int {
        return if (loadMoreEnable) {
            if (list.isNullOrEmpty()) 0 else list!!.size + 1
        } else {
            list?.size ?: 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With load more on, the last position is always the footer.
        return if (loadMoreEnable && position == itemCount - 1) {
            TYPE_LOADING
        } else {
            TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Load more fires each time the footer is bound, that is, whenever the end of the list
        // comes into view.
        if (getItemViewType(position) == TYPE_LOADING) {
            if (holder is FootVH && ::onLoadMoreListener.isInitialized) {
                onLoadMoreListener()
            }
        } else {
            // Item positions map directly to list indexes because the footer comes after every
            // item.
            list?.let { (holder as S2sCallableVH).onBind(it[position]) }
        }
    }
}
