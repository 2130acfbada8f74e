/*
 * Shows share items in a RecyclerView as rows with an icon and a name, and reports taps by share
 * id. setData replaces the whole list and refreshes every row. Each holder binds an item's icon,
 * its label and a tap handler, and that handler passes the item's shareId to
 * shareItemClickListener.
 */
package com.dorbetia.live.share

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.databinding.ShareItemLayoutBinding

class ShareIconAdapter : RecyclerView.Adapter<ShareIconAdapter.ShareIconHolder>() {

    /**
     * The listener is read when a row is tapped, not when it is bound, so assigning it later still
     * takes effect; while it is null, taps do nothing.
     */
    var shareItemClickListener: ((String) -> Unit)? = null
    private val shareItemList: ArrayList<ShareItem> = arrayListOf()

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * show up only after setData is called again.
     */
    fun setData(shareItemList: List<ShareItem>) {
        this.shareItemList.clear()
        this.shareItemList.addAll(shareItemList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareIconHolder {
        val shareItemLayoutBinding = ShareItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShareIconHolder(shareItemLayoutBinding)
    }

    override fun onBindViewHolder(holder: ShareIconHolder, position: Int) {
        holder.bind(shareItemList[position])
    }

    override fun getItemCount(): Int {
        return shareItemList.size
    }

    inner class ShareIconHolder(val shareItemLayoutBinding: ShareItemLayoutBinding) : RecyclerView.ViewHolder(shareItemLayoutBinding.root) {

        fun bind(shareItem: ShareItem) {
            shareItemLayoutBinding.shareIcon.setImageResource(shareItem.resId)
            shareItemLayoutBinding.shareName.text = shareItem.shareName
            // The lambda captures the item from this bind, so a recycled row reports the item most
            // recently bound to it.
            itemView.setAntiShakeListener  {
                shareItemClickListener?.let { it(shareItem.shareId) }
            }
        }
    }
}
