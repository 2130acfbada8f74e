/*
 * Shows a bottom-sheet dialog listing the gift ranking for one party seat's account, with
 * pull-to-refresh and paging that both go through loadData. show() packs the room id, seat number
 * and the account as JSON into arguments, and onCreate unpacks them before initView and observe
 * run. Each load passes the current top value, which starts at 10 and grows by 10 per page.
 * Results arrive through seatRankingLiveData and replace the whole list. Live score pushes reach
 * updateScore, which either patches a listed row or reloads, and a send-gift button appears only
 * when the account is not the current user and the room allows receiving gifts.
 */
package com.dorbetia.live.party.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.databinding.FooterLiveLoadMoreBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.gson
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.base.widget.load.DefaultLoadMore
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreFooter
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.widget.load.LoadMoreState
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.DialogPartyPresentRankBinding
import com.dorbetia.live.databinding.ItemPartyPresentRankBinding
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.live.extension.dp
import com.dorbetia.live.extension.toGone
import com.dorbetia.live.extension.toInvisible
import com.dorbetia.live.extension.toVisible
import com.dorbetia.live.extension.visibleOrGone
import com.dorbetia.network.api.LiveRoomPartySeatRankItem
import com.dorbetia.live.party.bean.socket.PartySeatRankUpdate
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.party.viewmodel.PartyModeViewModel
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus

class PartyPresentRankDialog : BaseBottomDialogFragment() {

    companion object {
        private const val KEY_ROOM_ID = "room_id"
        private const val KEY_SEAT = "seat_no"
        private const val KEY_ACCOUNT = "nickname"
        private const val TAG = "PartyPresentRankDialog"

        /**
         * Builds the dialog, stores its arguments and shows it with state loss allowed, so it can
         * be called after the host has saved its state; the account travels as a JSON string.
         */
        fun show(
            fm: FragmentManager,
            roomId: Int,
            seatNo: Int,
            account: AccountItem,
        ) = PartyPresentRankDialog().apply {
            arguments = Bundle().apply {
                putInt(KEY_ROOM_ID, roomId)
                putInt(KEY_SEAT, seatNo)
                putString(KEY_ACCOUNT, disableHtmlGson.toJson(account))
            }
            showAllowingStateLoss(fm, TAG)
        }
    }

    override fun dialogHeight(): Int {
        return 363.dp
    }

    private var roomID = 0
    private var seatNo = 0
    internal val binding: DialogPartyPresentRankBinding by viewBinding()
    private lateinit var account: AccountItem
    /**
     * Size of the ranking window sent to the view model; refresh resets it to 10 and each
     * load-more adds 10, so after two load-more calls loadData passes 30 and the list is replaced,
     * not appended.
     */
    private var top = 10
    private val model by lazy { PartyModeViewModel() }

    private val accountAdapter = AccountAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            roomID = getInt(KEY_ROOM_ID, 0)
            seatNo = getInt(KEY_SEAT, 0)
            // The dialog must be created through show(); without arguments, account stays
            // uninitialized and the title and button code that read it would throw.
            account = gson.fromJson(getString(KEY_ACCOUNT, "")!!, object : TypeToken<AccountItem>() {}.type)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun initView() {
        val context = context ?: return
        // Fills the {nickname} placeholder of the title resource with the account's nickname.
        binding.tvTitle.text = getString2(R.string.live2_party_present_rank, "{nickname}" to account.nickname)
        // A refresh restarts from the first window of 10 before reloading.
        binding.refreshLayout.setOnRefreshListener {
            top = 10
            loadData()
        }
        val recyclerView = binding.recyclerView
        val footer: LoadMoreFooter = Footer(recyclerView)
        // The wrapper adds the Footer row below the account rows; the cast lets the typed adapter
        // fit the wrapper's generic parameter.
        val adapter = LoadMoreAdapterWrapper(accountAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, footer)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.setListener(
            DefaultLoadMore {
                top += 10
                loadData()
            }
        )
        // Sets the button from the party state held now; the observer in observe() keeps it in
        // step afterwards.
        updateBtnStatus(RoomStatusDAO.getInstance(roomID).liveRoomParty)
        // The empty state stays up until the first non-empty result arrives.
        showEmpty()
        loadData()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This observer is registered with the fragment itself rather than viewLifecycleOwner, so
        // it is removed here when the dialog closes.
        RoomStatusDAO.getInstance(roomID).liveRoomPartyLiveData.removeObservers(this)
    }

    override fun observe() {
        model.seatRankingLiveData.observeState(viewLifecycleOwner) {
            onLoading {
                // The empty state is only shown while loading if nothing is listed yet, so a
                // reload keeps the current rows visible; the refresh spinner stops when loading ends.
                if (!it) binding.refreshLayout.isRefreshing = false
                if (accountAdapter.itemCount == 0) showEmpty()
            }
            onSuccess {
                // A null or empty result switches to the empty state, so a refresh that returns
                // nothing hides the old rows instead of keeping them.
                if (it.isNullOrEmpty()) showEmpty() else showData(it)
            }
        }
        RoomStatusDAO.getInstance(roomID).liveRoomPartyLiveData.observe(this) {
            updateBtnStatus(it)
        }
    }

    private fun updateBtnStatus(data: LiveRoomParty) {
        // Compares the account's buid string with the signed-in user's buid turned into text; a
        // match hides the button.
        val self = account.buid == DataJavaModule.getUserInfo().buid.toString()
        binding.layoutSendGift.visibleOrGone(!self && data.isAllowReceiveGift)
    }

    override fun bindListener() {
        binding.layoutSendGift.setOnClickListener {
            // Posts an event for the gift panel with this account as the recipient, then closes
            // the dialog.
            EventBus.getDefault().post(OpenGiftEvent(sendTo = account))
            dismissAllowingStateLoss()
        }
    }

    fun loadData() {
        model.partyRankingList(roomID, seatNo, top, true)
    }

    fun showEmpty() {
        binding.recyclerView.toInvisible()
        binding.layoutState.showState()
    }

    fun showData(items: List<LiveRoomPartySeatRankItem>) {
        binding.recyclerView.toVisible()
        binding.layoutState.hideState()
        accountAdapter.setItems(items)
    }

    fun updateScore(data: PartySeatRankUpdate) {
        // Updates for other seats of the same room are ignored.
        if (data.seatNo != seatNo) {
            return
        }
        // reload the list when the account is not shown yet
        if (!accountAdapter.updateScore(data)) {
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class AccountAdapter : RecyclerView.Adapter<AccountVH>() {

        private val items: ArrayList<LiveRoomPartySeatRankItem> = ArrayList()

        /**
         * Sorts a copy by score, highest first, and writes 1-based ranks into the items
         * themselves; scores 50, 80, 80 give ranks 1 and 2 to the two 80s in their old order,
         * since the sort is stable, and rank 3 to 50.
         */
        fun setItems(items: List<LiveRoomPartySeatRankItem>) {
            val list = items.sortedByDescending { it.score }
            list.forEachIndexed { index, item ->
                item.ranking = index + 1
            }
            this.items.clear()
            this.items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountVH {
            return AccountVH(ItemPartyPresentRankBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: AccountVH, position: Int) {
            holder.bind(items[position], roomID)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Returns false when accountId is not listed, so the caller reloads. Otherwise it stores
         * the new score and returns true, re-sorting only when rank_update is set.
         */
        fun updateScore(data: PartySeatRankUpdate): Boolean {
            var index = -1
            // If the same id appears more than once, the last match wins.
            items.forEachIndexed{ i, account ->
                if (account.id == data.accountId) index = i
            }
            if (index == -1) {
                return false
            }
            items[index].score = data.score
            if (!data.rank_update) {
                return true
            }
            // Passing the adapter's own list works because setItems builds the sorted copy before
            // it clears this.items.
            setItems(items)
            return true
        }
    }

    private class AccountVH(
        val binding: ItemPartyPresentRankBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Item and room id are stored on each bind, so the single click listener set in init opens
         * the user card of whichever row is bound now.
         */
        private var item: LiveRoomPartySeatRankItem? = null
        private var roomID: Int = 0

        init {
            binding.ivIcon.setOnClickListener {
                item?.let { item ->
                    UserCardDialog(it.context, item.id, roomID, from = TAG).show()
                }
            }
        }

        fun bind(item: LiveRoomPartySeatRankItem, roomId: Int) {
            this.item = item
            this.roomID = roomId
            binding.tvRankNum.text = item.ranking.toString()
            binding.ivIcon.loadImageCircle(item.icon, R.drawable.ic_live_avatar)
            binding.bzivAvatar.load(item.icon, item.headCardIcon, item.headdress)
            binding.tvName.text = item.nickname

            // Scores of 10000 and above are shown in units of ten thousand with a "w" suffix;
            // 123456 becomes 12.3456 before MathUtils.getScaleRoundDown(2, …) formats it.
            val value= if (item.score < 10000) {
                "${item.score}"
            } else {
                "${MathUtils.getScaleRoundDown(2, item.score.toDouble() / 10000.0)}w"
            }
            binding.tvValue.text = value
            binding.tvStreamer.visibleOrGone(item.isStreamer)
            binding.streamerBg.visibleOrGone(item.isStreamer)
        }
    }

    private class Footer(parent: ViewGroup) : LoadMoreFooter {

        val itemBind = FooterLiveLoadMoreBinding.inflate(parent.layoutInflater)
        override fun onStateChanged(
            recyclerView: LoadMoreRecyclerView,
            oldState: LoadMoreState,
            newState: LoadMoreState
        ) {
            // None and Finish hide the whole footer, and Visible shows the loading text; any other
            // state leaves the footer as it is.
            when (newState) {
                LoadMoreState.None, LoadMoreState.Finish -> {
                    itemBind.root.toGone()
                }
                LoadMoreState.Visible -> {
                    itemBind.tvText.text = getString(R.string.live_buy_loading)
                    itemBind.tvText.toVisible()
                }
                else -> {
                }
            }
        }

        /**
         * Only the text changes here, between the end-of-list and loading strings; visibility is
         * left to onStateChanged.
         */
        override fun setNoMoreData(noMoreData: Boolean) {
            if (noMoreData) {
                itemBind.tvText.text = getString(R.string.live_item_is_tail)
            } else {
                itemBind.tvText.text = getString(R.string.live_buy_loading)
            }
        }

        override val view: View get() = itemBind.root
    }
}
