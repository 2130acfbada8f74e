/*
 * Feeds ShareItem rows to a RecyclerView. setData replaces the adapter's own list and redraws
 * every row. Each row is inflated from ItemMusicShareBinding and filled by ShareItemHolder.bind.
 * Taps are forwarded to itemClickListener with that row's item.
 */
package com.dorbetia.music.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.music.impl.databinding.ItemMusicShareBinding

class ShareItemAdapter : RecyclerView.Adapter<ShareItemHolder>() {
    var itemClickListener: ((item: ShareItem) -> Unit)? = null

    /**
     * Holds its own copy of the items, so later changes to the list passed to setData do not reach
     * the adapter until setData is called again.
     */
    private val shareItemList = ArrayList<ShareItem>()

    fun setData(shareItemList: List<ShareItem>) {
        this.shareItemList.clear()
        this.shareItemList.addAll(shareItemList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShareItemHolder {
        return ShareItemHolder(
            ItemMusicShareBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ShareItemHolder, position: Int) {
        val shareItem = shareItemList[position]
        // The click handler is set again on every bind, so a recycled row reports the item now at
        // its position. If itemClickListener is null, a tap does nothing.
        holder.binding.root.setAntiShakeListener {
            itemClickListener?.invoke(shareItem)
        }
        holder.bind(shareItem)
    }

    override fun getItemCount(): Int {
        return shareItemList.size
    }
}
