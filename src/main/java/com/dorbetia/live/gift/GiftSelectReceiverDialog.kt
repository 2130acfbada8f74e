/*
 * Shows a bottom sheet where the user picks who receives a gift, from the streamer and the room's
 * seated accounts. In onViewCreated a coroutine asks RoomStatusDAO to observe the seat kind that
 * matches the room mode, passing the dialog itself. updateSeats rebuilds the receiver list from
 * the room status and the LiveDAO room detail, then hands it to the nested adapter, which diffs it
 * against the previous list. Tapping a row's send area reports the receiver through the
 * constructor callback and closes the dialog; tapping an avatar opens a user card.
 */
package com.dorbetia.live.gift

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.DialogGiftSelectRecieverBinding
import com.dorbetia.live.databinding.ItemGiftDialogRecieverBinding
import com.dorbetia.live.room.RoomStateManager
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.resource.R
import kotlinx.coroutines.launch

/**
 * 礼物接收人选择框
 */
class GiftSelectReceiverDialog(val roomId: Int,
                               val selectCallback: (receiver: ReceiveGiftAccountInfo) -> Unit) : FullScreenDialogFragment() {
    /**
     * The adapter's row callback forwards the chosen receiver and then dismisses, so one pick
     * closes the dialog.
     */
    internal val adapter = GiftReceiverAdapter(roomId){
        selectCallback(it)
        dismissAllowingStateLoss()
    }
    internal val liveDAO = LiveDAO()

    /**
     * Casts the base class's mBinding, so it is only valid after onViewBinding has inflated the
     * layout.
     */
    internal val binding: DialogGiftSelectRecieverBinding get() = mBinding as DialogGiftSelectRecieverBinding
    /**
     * A getter, so RoomStatusAny is looked up on each access instead of being captured once.
     */
    private val roomStatusCompact get() = RoomStatusAny.of(roomId).roomStatusCompact

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val roomStatusDAO = RoomStatusDAO.getInstance(roomId)
        // VIDEO splits on isLiveCall, KTV and CHAT_ROOM have their own observers, and any other
        // mode falls back to observeSeats like a non-call video room; each coroutine runs in
        // lifecycleScope and ends with the dialog's lifecycle.
        when (roomStatusCompact.roomMode) {
            RoomMode.VIDEO -> {
                if (roomStatusCompact.isLiveCall) {
                    lifecycleScope.launch { roomStatusDAO.observeLiveCallSeats(this@GiftSelectReceiverDialog) }
                } else {
                    lifecycleScope.launch { roomStatusDAO.observeSeats(this@GiftSelectReceiverDialog) }
                }
            }
            RoomMode.KTV -> {
                lifecycleScope.launch { roomStatusDAO.observeKtvSeats(this@GiftSelectReceiverDialog) }
            }
            RoomMode.CHAT_ROOM -> {
                lifecycleScope.launch { roomStatusDAO.observeChatRoomSeats(this@GiftSelectReceiverDialog) }
            }
            else -> {
                lifecycleScope.launch { roomStatusDAO.observeSeats(this@GiftSelectReceiverDialog) }
            }
        }
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding = DialogGiftSelectRecieverBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.apply {
            toolbar
                .title(getString(R.string.live2_party_select_gift_receiver))
                .titleColor(Color.WHITE)
                .startIconTint(Color.WHITE)
            setGravity(Gravity.BOTTOM)
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
            // Fixes the list area at 324dp, whatever the number of receivers.
            refreshLayout.layoutParams.height = 324.dp
            refreshLayout.onlyShowLoading = true
            (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        }
    }

    override fun bindListener() {
        binding.toolbar.startIcon {
            dismissAllowingStateLoss()
        }
        binding.refreshLayout.setOnRefreshListener {
            // A refresh only requests room state; the spinner is cleared in updateSeats, on both
            // its success path and its early return.
            RoomStateManager.requestRoomState(roomId)
        }
    }

    /**
     * The tag is only logged, to tell which caller triggered the rebuild.
     */
    fun updateSeats(tag: String) {
        L.d(TAG) { "updateSeats: [$tag]" }
        // Without room detail the streamer cannot be placed first, so the spinner stops and the
        // current list stays as it is.
        val roomDetail = liveDAO.getRoomDetail(roomId) ?: run {
            binding.refreshLayout.isRefreshing = false
            return
        }
        // Sorting by seatNo keeps the list in seat order; mapNotNull then drops seats with no
        // account, and null headCardIcon or headdress become empty strings.
        val seats = roomStatusCompact.seats.sortedBy { it.seatNo }
        val originList = seats.mapNotNull { it.account }.map {
            ReceiveGiftAccountInfo(
                id = it.accountId,
                nickname = it.nickname,
                icon = it.icon,
                headCardIcon = it.headCardIcon ?: "",
                headdress = it.headdress ?: "",
                headdressExpireAt = it.headdressExpireAt
            )
        }
        val streamer = roomDetail.room.streamer
        val sliceStreamer = ReceiveGiftAccountInfo(
            id = streamer.accountId,
            nickname = streamer.nickname,
            icon = streamer.icon,
            headCardIcon = streamer.headCardIcon ?: "",
            headdress = streamer.headdress ?: "",
            headdressExpireAt = streamer.headdressExpireAt.toLong()
        )
        // 主播放到第一位
        val finalList = (mutableListOf(sliceStreamer).apply {
            // 去掉座位中重复的主播
            addAll(originList.filter { it.id != sliceStreamer.id })
        }).filter { it.id != roomDetail.myId }
        // Example: seat 1 holds the streamer S, seat 2 holds A and seat 3 holds the viewer, so the
        // list starts as [S], gains [A, viewer] after the duplicate S is removed, and ends as [S,
        // A] once myId is filtered out; if the viewer is the streamer, S is dropped too.
        adapter.setList(finalList)
        binding.refreshLayout.isRefreshing = false
    }

    class GiftReceiverAdapter(
        val roomId: Int,
        val selectCallback: (receiver: ReceiveGiftAccountInfo) -> Unit
    ) : RecyclerView.Adapter<GiftReceiverAdapter.VH>() {
        /**
         * Replaced as a whole by setList and never changed in place.
         */
        private var mList: List<ReceiveGiftAccountInfo> = emptyList()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val binding = ItemGiftDialogRecieverBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VH(binding)
        }

        override fun getItemCount() = mList.size

        override fun onBindViewHolder(vh: VH, position: Int) {
            vh.onBindView(getItem(position))
        }

        /**
         * The diff is computed between the old and new lists before mList is swapped; mList must
         * be replaced before dispatchUpdatesTo, because the notifications make rows bind against
         * the current list.
         */
        fun setList(list: List<ReceiveGiftAccountInfo>) {
            val result = DiffUtil.calculateDiff(
                ReceiveGiftAccountInfoDiffCallback(
                    mList,
                    list
                )
            )
            mList = list.toMutableList()
            result.dispatchUpdatesTo(this)
        }

        fun getItem(position: Int) = mList[position]

        inner class VH(val binding: ItemGiftDialogRecieverBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Set in onBindView; both click listeners read it with !!, relying on the holder
             * having been bound before any tap.
             */
            private var item: ReceiveGiftAccountInfo? = null

            init {
                binding.avatar.setOnClickListener {
                    // Opens the user card for the bound account in this room, tagged with the
                    // gift-receiver selection source.
                    UserCardDialog(
                        it.context,
                        item!!.id,
                        roomId,
                        from = "礼物面板-选择收礼人"
                    ).show()
                }
                binding.layoutSendGift.setOnClickListener {
                    selectCallback(item!!)
                }
            }
            fun onBindView(account: ReceiveGiftAccountInfo) {
                this.item = account
                binding.tvName.text = account.nickname
                // Asks QiniuUtils for the SQUARE_200 variant of the account icon before loading
                // it.
                val url = QiniuUtils.getVersionUrl(
                    account.icon,
                    QiniuUtils.SQUARE_200
                )
                binding.avatar.load(
                    url,
                    account.headCardIcon,
                    null
                )
                // Starts the headdress display with the account's expiry time.
                binding.headdressView.start(account.headdress, account.headdressExpireAt)
            }
        }
    }
    /**
     * 小礼物接收人Bean
     */
    data class ReceiveGiftAccountInfo(
        val id: String,
        val nickname: String,
        val icon: String,
        val headCardIcon: String,
        val headdress: String,
        val headdressExpireAt: Long,
        val roomId: Int = 0
    )
}
