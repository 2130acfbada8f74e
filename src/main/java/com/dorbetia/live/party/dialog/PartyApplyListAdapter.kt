/*
 * Shows pending party seat applications in a RecyclerView and passes accept or cancel taps to the
 * callback set by the owner. The rows are replaced by setList, grown at the top by add and shrunk
 * by remove or update. Each of these posts the new size to AbsPartyManager.applySizeLiveData
 * before notifying the adapter, so observers of the count follow the rows.
 */
package com.dorbetia.live.party.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.databinding.ItemPartyApplyListBinding
import com.dorbetia.live.party.AbsPartyManager
import com.dorbetia.live.party.bean.LiveRoomPartySeatApply
import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.dorbetia.live.widget.dialog.UserCardDialog

/**
 * Holds pending seat applications; every size change is pushed to
 * AbsPartyManager.applySizeLiveData.
 */
class PartyApplyListAdapter(val roomId: Int) : RecyclerView.Adapter<PartyApplyListAdapter.VH>() {
    /**
     * Gets the row's application, with true for accept and false for cancel; if it is unset, these
     * taps do nothing.
     */
    var callback: ((accept: LiveRoomPartySeatApply, status: Boolean) -> Unit)? = null
    private var mList = ArrayList<LiveRoomPartySeatApply>()

    inner class VH(val binding: ItemPartyApplyListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Set in onBindView, so it follows view recycling; the accept and cancel listeners assume
        // a bind has already happened.
        var apply: LiveRoomPartySeatApply? = null

        init {
            binding.ivAccept.setOnClickListener {
                callback?.invoke(apply!!, true)
            }
            binding.ivCancel.setOnClickListener {
                callback?.invoke(apply!!, false)
            }
            binding.ivAvatar.setOnClickListener {
                // Avatar taps before any bind are ignored instead of opening a user card.
                apply ?: return@setOnClickListener

                UserCardDialog(
                    it.context,
                    apply!!.account.accountId,
                    roomId,
                    from = "\u805a\u4f1a-\u53ef\u9080\u8bf7\u5217\u8868"
                ).show()
            }
        }

        fun onBindView(apply: LiveRoomPartySeatApply) {
            this.apply = apply

            val account = apply.account
            binding.ivAvatar.load(
                QiniuUtils.getVersionUrl(account.icon, QiniuUtils.SQUARE_150),
                account.headCardIcon,
                account.headdress
            )
            binding.tvName.text = account.nickname
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(ItemPartyApplyListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(vh: VH, position: Int) {
        vh.onBindView(getItem(position))
    }

    fun setList(list: List<LiveRoomPartySeatApply>) {
        // Copies the input, so later changes to the caller's list do not alter the rows.
        mList = ArrayList(list)
        // postValue delivers the count asynchronously on the main thread, so observers may see it
        // after the notify below.
        AbsPartyManager.applySizeLiveData.postValue(mList.size)
        notifyDataSetChanged()
    }

    fun getItem(position: Int) = mList[position]

    fun update(response: PartyApplyResponse) {
        remove(response.account.id)
    }

    fun add(apply: LiveRoomPartySeatApply) {
        // Newest applications go to index 0, and every existing row shifts down by one.
        mList.add(0, apply)
        AbsPartyManager.applySizeLiveData.postValue(mList.size)
        notifyItemInserted(0)
    }

    fun remove(accountId: String) {
        // Compares account.accountId and takes only the first match, so duplicate entries for one
        // account need repeated calls.
        val position = mList.indexOfFirst {
            it.account.accountId == accountId
        }
        // An id with no match changes nothing: no size is posted and no notification is sent.
        if (position >= 0) {
            mList.removeAt(position)
            AbsPartyManager.applySizeLiveData.postValue(mList.size)
            notifyItemRemoved(position)
        }
    }
}
