/*
 * Keeps a list of accounts that can be invited to party seats and shows each one as a row with an
 * avatar, a name and an invite/cancel button. Callers fill the list with setList or addList.
 * Socket events then arrive through update, inviteTimeout, onInviteResponse, cancelInvite and
 * remove, and each of these rewrites mList by account id and notifies the matching row. A single
 * coroutine started by countDown ticks once a second in the given scope: it rebinds rows that
 * still have time left, using a payload so only the button changes, and clears invites whose time
 * has run out. onDestroyView stops that coroutine; otherwise it runs until every invite is cleared
 * or the scope ends.
 */
package com.dorbetia.live.party.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.comm.toColorOrBlack
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.withOpacity
import com.dorbetia.live.databinding.ItemPartyCanInvideListBinding
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.network.api.LiveRoomPartyCanInviteAccount
import com.dorbetia.network.api.LiveRoomPartySeatInvite
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.colorGlobal
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.reflect.Method

class PartyCanInviteListAdapter(
    val roomId: Int,
    val scope: CoroutineScope,
) : RecyclerView.Adapter<PartyCanInviteListAdapter.VH>() {
    companion object {
        const val TAG = "PartyCanInviteListAdapter"
    }

    /**
     * Backing list. setList replaces it wholesale, and the event methods edit it in place by
     * locating rows through account id.
     */
    private var mList: ArrayList<LiveRoomPartyCanInviteAccount> = ArrayList()
    /**
     * Receives the tapped account and a flag that is true when the row's remaining seconds are
     * below zero, so the listener can choose between sending and cancelling an invite.
     */
    var callback: ((LiveRoomPartyCanInviteAccount, isInvite: Boolean) -> Unit)? = null
    /**
     * The running countdown coroutine. At most one exists, because countDown cancels the previous
     * one before launching a new one.
     */
    private var job: Job? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Looks up the binding's static inflate(LayoutInflater, ViewGroup, Boolean) by reflection
        // and invokes it with a null receiver. attachToParent is false because RecyclerView
        // attaches rows itself.
        val inflate: Method =
            ItemPartyCanInvideListBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
        val binding: ItemPartyCanInvideListBinding =
            inflate(null, LayoutInflater.from(parent.context), parent, false) as ItemPartyCanInvideListBinding

        return VH(binding)
    }

    override fun onBindViewHolder(vh: VH, position: Int) {

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * All binding goes through this overload. The payload is the value passed to
     * notifyItemChanged, so countdown ticks arrive with true and full refreshes arrive with null.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        holder.onBindView(item = getItem(position), payload = payloads.firstOrNull())
    }

    fun setList(list: List<LiveRoomPartyCanInviteAccount>) {
        // Copies the input so later in-place edits don't write into the caller's list.
        mList = ArrayList(list)
        notifyDataSetChanged()
        // Restarting the countdown picks up any invites present in the new data.
        countDown()
    }

    /**
     * Merges a fresh batch: known ids keep their position but take the new data, and unknown ids
     * go to the end. For example, current [A,B] and incoming [B',C] give [A,B',C].
     */
    fun addList(list: List<LiveRoomPartyCanInviteAccount>) {
        // 添加新用户
        val newList = list.associateBy { it.account?.id ?: "" }
        val currentList = mList.map { it.account?.id ?: "" }
        // Elvis binds tighter than !in, so a missing id is compared as "".
        val addList = list.filter { it.account?.id ?: "" !in currentList }
        // 用最新的用户信息更新一遍
        val currentSeats = ArrayList(mList)
        currentSeats.forEachIndexed { index, it ->
            val id = it.account?.id ?: ""
            newList[id]?.let {
                currentSeats[index] = it
            }
        }
        currentSeats.addAll(addList)
        // Goes through setList so the merged list is copied, fully redrawn and the countdown
        // restarted.
        setList(currentSeats)
    }

    fun getItem(position: Int): LiveRoomPartyCanInviteAccount {
        return mList[position]
    }

    fun LiveRoomPartySeatInvite?.seconds(): Int {
        // Remaining seconds until expireAt, measured against the current millisecond timestamp
        // divided by 1000. For example, expireAt 1000 at timestamp 990500 gives 10. A missing
        // invite yields -1.
        return this?.let { it.expireAt - (TimestampUtils.getTimestamp()/1000) }?.toInt() ?: -1
    }

    fun LiveRoomPartyCanInviteAccount.isApplying(): Boolean {
        // Only checks whether an invite is present; expiry is judged separately through seconds().
        return invite != null
    }

    private fun countDown() {
        job?.cancel()
        job = scope.launch {
            // This snapshot is used only to find the longest remaining time, which sets how many
            // one-second ticks run.
            val list = mList.map { it.copy() }
            L.d(TAG, "countDown: ${KtJson.encodeToString(list)}")
            val maxSeconds = list.maxOfOrNull { it.invite.seconds() } ?: 0
            L.d(TAG, "countDown: maxSeconds=$maxSeconds")
            // A zero or negative maxSeconds means no tick runs at all.
            repeat(maxSeconds) {
                delay(1000)
                // Iterates a copied list so that writing mList[index] inside the loop doesn't
                // alter the list being walked.
                mList.map { it.copy() }.forEachIndexed { index, it ->
                    // 倒计时中，只更新按钮
                    if (it.invite.seconds() > 0) {
                        // Payload true makes onBindView skip reloading the avatar and name.
                        notifyItemChanged(index, true)
                    } else if (it.invite != null) {
                        // 倒计时结束后，清除邀请信息
                        val item = it.copy(invite = null)
                        mList[index] = item
                        // 只更新按钮
                        notifyItemChanged(index, true)
                        L.d(TAG) {
                            "倒计时，清空邀请信息，index=${index}, name=${it.account?.nickname}"
                        }
                    }
                }
                // 如果全部用户的邀请列表都为空，结束任务
                if (mList.all { it.invite == null }) {
                    // Cancelling the coroutine from inside itself ends it at the next delay, so no
                    // further tick runs.
                    L.d(TAG, "countDown: job.cancel()")
                    job?.cancel()
                    job = null
                }
            }
        }
    }

    /**
     * Applies an invite pushed for one account. The row is matched by account id, its invite is
     * replaced, the row is fully rebound, and the countdown restarts so the new expiry is covered.
     * Accounts not in the list are ignored.
     */
    fun update(inviteAccount: LiveRoomPartySeatInvite?) {
        if (inviteAccount == null) {
            return
        }
        val item =
            mList.firstOrNull { it.account?.id == inviteAccount.account?.id } ?: return
        val index = mList.indexOf(item)
        if (index < 0) {
            return
        }
        mList[index] = item.copy(
            invite = inviteAccount,
        )
        L.d(TAG) {
            "update: index=${index}, name=${item.account?.nickname}"
        }
        notifyItemChanged(index)
        // 重新倒计时
        countDown()
    }

    /**
     * Clears one account's invite but keeps its row; unknown ids are ignored. The running
     * countdown is left alone and passes over rows that have no invite.
     */
    fun cancelInvite(accountId: String) {
        val index = mList.indexOfFirst { it.account?.id == accountId }
        if (index >= 0) {
            mList[index] = mList[index].copy(
                invite = null,
            )
            notifyItemChanged(index)
        }
    }

    /**
     * Drops the row for an account; unknown ids change nothing.
     */
    fun remove(accountId: String) {
        val index = mList.indexOfFirst { it.account?.id == accountId }
        if (index >= 0) {
            mList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Clears the invite of each row whose account id matches the timeout event, walking a copy so
     * the in-place writes don't affect the iteration.
     */
    fun inviteTimeout(inviteTimeout: PartyInviteTimeout) {
        val list = mList.map { it.copy() }
        list.forEachIndexed { index, it ->
            if (inviteTimeout.accountId == it.account?.id) {
                L.d(TAG) {
                    "inviteTimeout: index=${index}, name=${it.account?.nickname}"
                }
                mList[index] = it.copy(
                    invite = null,
                )
                notifyItemChanged(index)
            }
        }
    }

    fun onDestroyView() {
        job?.cancel()
        job = null
    }

    /**
     * On an accepted response the row is removed; otherwise the row stays and only its invite is
     * cleared.
     */
    fun onInviteResponse(response: PartyInviteResponse) {
        if (response.isAccept) {
            remove(response.account.accountId)
        } else {
            cancelInvite(response.account.accountId)
        }
    }

    inner class VH(val binding: ItemPartyCanInvideListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var item: LiveRoomPartyCanInviteAccount? = null

        init {
            binding.flApplyAction.setOnClickListener {
                // Reads the item held by this holder at click time, so the single listener set in
                // init always acts on the latest bound row.
                val item = this.item ?: return@setOnClickListener
                /**
                 * 判断时间，正确点击相应的逻辑
                 */
                val second = item.invite.seconds()
                // A remaining count of exactly 0 is not below zero, so it reports false, matching
                // the row that still shows the cancel label.
                callback?.invoke(item, second < 0)
            }
            binding.ivAvatar.setOnClickListener {
                val item = this.item ?: return@setOnClickListener
                // A tap on the avatar opens the user card for this account; the account is
                // asserted non-null here.
                UserCardDialog(
                    it.context, item.account!!.id, roomId,
                    from = "聚会-可邀请列表"
                ).show()
            }
            binding.root.debugLongClick(this) { this.item }
        }

        fun onBindView(
            item: LiveRoomPartyCanInviteAccount,
            payload: Any?,
        ): ItemPartyCanInvideListBinding {
            this.item = item
            // Rows with an invite and a non-negative countdown show the cancel label with the
            // seconds filled in; every other row shows the invite label.
            val seconds = item.invite.seconds()
            if (item.isApplying() && seconds >= 0) {
                binding.flApplyAction.setStroke(Color.BLACK.withOpacity(0.1f))
                binding.actionText.setTextColor(com.dorbetia.base.library.R.color.T_200.colorGlobal)
                binding.actionText.text =
                    R.string.live2_party_apply_list_item_cancel_invite.getString2("{seconds}" to seconds)
                // The countdown label is fixed to left-to-right, while the invite label in the
                // else branch follows its first strong character.
                binding.actionText.textDirection = View.TEXT_DIRECTION_LTR
            } else {
                binding.actionText.textDirection = View.TEXT_DIRECTION_FIRST_STRONG
                binding.flApplyAction.setStroke("#4D734EFF".toColorOrBlack())
                binding.actionText.setTextColor(com.dorbetia.base.library.R.color.T_brand_1.colorGlobal)
                binding.actionText.text =
                    R.string.live2_party_apply_list_item_invite.getStringGlobal()
            }
            val account = item.account
            // The avatar and name are set only on full binds; countdown ticks, which carry a
            // non-null payload, leave them untouched.
            if (payload == null && account != null) {
                binding.ivAvatar.load(
                    avatarUrl = QiniuUtils.getVersionUrl(
                        account.icon,
                        QiniuUtils.SQUARE_150
                    ),
                    pendantUrl = account.headCardIcon,
                    frameUrl = account.headdress,
                )
                binding.tvName.text = account.nickname
            }
            return binding
        }

    }
}
