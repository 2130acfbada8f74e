/*
 * Backs a RecyclerView of ManageAccountItem rows whose behaviour differs only by the Type passed
 * in. setItems replaces the whole list and redraws everything, while remove deletes a single row
 * by accountId with a per-item notification. Each holder keeps the item it last bound. Its
 * left-button click goes to the external listener along with the current adapter position, and its
 * avatar click opens the user's profile through LiveBridge, with a source label chosen from the
 * Type.
 */
package com.dorbetia.live.home.profile.room.manage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.app.databinding.ItemLiveRoomManageBinding

class ManageItemAdapter(val type: Type) :
    RecyclerView.Adapter<ManageItemAdapter.ManageVH>() {
    private val items = ArrayList<ManageAccountItem>()
    /**
     * When this is null, left-button clicks do nothing.
     */
    var listener: Listener? = null

    fun setItems(items: List<ManageAccountItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Removes only the first row with a matching accountId and returns it, or null if there is
     * none; for [a, b, c], remove of b removes index 1 and notifies index 1.
     */
    fun remove(accountId: String): ManageAccountItem? {
        val index = items.indexOfFirst { item -> item.accountId == accountId }
        if (index != -1) {
            val item = items.removeAt(index)
            notifyItemRemoved(index)
            return item
        }
        return null
    }

    /**
     * Lets callers check for an empty state, for example after remove.
     */
    fun isEmpty() = items.isEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageVH {
        val binding = ItemLiveRoomManageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ManageVH(binding)
    }

    override fun onBindViewHolder(holder: ManageVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    enum class Type {
        BANNED, MY_ROOM_MANAGER, MY_MANAGE_ROOMS
    }

    inner class ManageVH(val binding: ItemLiveRoomManageBinding) : RecyclerView.ViewHolder(binding.root) {
        private var item: ManageAccountItem? = null
        /**
         * Listeners are set once per holder and read the item field at click time, so a recycled
         * holder only needs bind.
         */
        init {
            binding.tvLeft.setOnClickListener {
                val item = item ?: return@setOnClickListener
                // The position is NO_POSITION while the row is being removed or an update is
                // pending; the click is ignored then.
                val position = adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
                listener?.onLeftButtonClick(it, item, position)
            }
            binding.bzivAvatar.setOnClickListener {
                val item = this.item ?: return@setOnClickListener
                val source = when(type) {
                    Type.BANNED -> "禁言列表"
                    Type.MY_ROOM_MANAGER -> "我的管理员列表"
                    Type.MY_MANAGE_ROOMS -> "我管理的直播间"
                }
                LiveBridge.toUserInfo(item.accountId, source, invisibilityType = item.invisibilityType)
            }
        }
        fun bind(item: ManageAccountItem) {
            this.item = item
            binding.bzivAvatar.load(item.icon, item.headCardIcon, item.headdress)
            binding.tvName.text = item.nickname
            // Puts the showId before the ":ID" suffix, for example "123 :ID".
            binding.tvId.text = String.format("%s :ID", item.showId)
            // stringRes is a string resource id used as the button's label.
            binding.tvLeft.setText(item.stringRes)
        }
    }

    interface Listener {
        fun onLeftButtonClick(view: View, item: ManageAccountItem, position: Int)
    }
}
