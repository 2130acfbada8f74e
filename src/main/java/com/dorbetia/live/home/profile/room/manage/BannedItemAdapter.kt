/*
 * Lists account rows in a RecyclerView and sends taps on them either to an outside listener or to
 * LiveBridge. setItems replaces the whole list, and remove drops one row by accountId. Each view
 * holder sets its click listeners once, in init. It stores the last item it bound, so those
 * listeners always act on the row currently shown. Taps on the tvUnmute button go to the listener
 * along with the row's current adapter position. Avatar taps open a user profile through
 * LiveBridge.
 */
package com.dorbetia.live.home.profile.room.manage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.app.databinding.ItemBannedViewBinding

class BannedItemAdapter : RecyclerView.Adapter<BannedItemAdapter.BannedVH>() {
    /**
     * The adapter owns this list. setItems copies entries into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private val items = mutableListOf<BannedAccountItem>()
    var listener: Listener? = null

    interface Listener {
        fun onLeftButtonClick(view: View, item: BannedAccountItem, position: Int)
    }

    fun setItems(items: List<BannedAccountItem>) {
        this.items.clear()
        this.items.addAll(items)
        // Without a diff, every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Only the first row with a matching accountId is removed. If no row matches, it returns null
     * and sends no notification.
     */
    fun remove(accountId: String): BannedAccountItem? {
        val index = items.indexOfFirst { it.accountId == accountId }
        return if (index != -1) {
            val item = items.removeAt(index)
            // Uses the index found before removal, so the right row animates out. Removing index 2
            // of 5 leaves 4 rows, and the rows after it each move up one position.
            notifyItemRemoved(index)
            item
        } else {
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannedVH {
        return BannedVH(ItemBannedViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BannedVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class BannedVH(val binding: ItemBannedViewBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Stays null until the first bind, so a click before then does nothing.
         */
        private var item:BannedAccountItem? = null

        init {
            binding.tvUnmute.setOnClickListener { view ->
                val item = item ?: return@setOnClickListener
                // The position is NO_POSITION while a row is being removed or layout is pending,
                // and the click is then ignored.
                val adapterPosition = adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener?.onLeftButtonClick(view, item, adapterPosition)
                }
            }
            binding.bzivAvatar.setOnClickListener { view ->
                val item = item ?: return@setOnClickListener
                LiveBridge.toUserInfo(item.accountId,"禁言列表", null, item.invisibilityType)
            }
            binding.bzivStreamerAvatar.setOnClickListener { view ->
                item?.streamer?.let {
                    LiveBridge.toUserInfo(it.accountId,"禁言列表", null, it.invisibilityType)
                }
            }
        }

        fun bind(item: BannedAccountItem) {
            this.item = item
            // The headdress may be null.
            binding.bzivAvatar.load(item.icon, item.headCardIcon, item.headdress)
            binding.tvName.text = item.nickname
            // For example, showId "1234" is shown as "1234 :ID".
            binding.tvId.text = String.format("%s :ID", item.showId)
            item.streamer?.let {
                binding.bzivStreamerAvatar.load(it.icon, it.headCardIcon, it.headdress)
                binding.tvStreamerName.text = it.nickname
                binding.tvStreamerId.text = String.format("%s :ID", it.showId)
            }
        }

    }
}
