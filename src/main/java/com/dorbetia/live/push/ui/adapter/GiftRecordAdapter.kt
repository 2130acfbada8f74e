/*
 * Lists gift records for one room, and can add a load-more footer row at the end. With
 * loadMoreEnable on and records present, getItemCount adds one extra position and getItemViewType
 * marks it as the footer. Binding that footer calls onLoadMoreListener, so the next page is
 * requested whenever the footer is bound. Normal rows look up the gift's icon and name through
 * GiftDAO by gift id and roomId, and show the other party's avatar, nickname, count and value from
 * the record.
 */
package com.dorbetia.live.push.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.bean.buy.GiftRecordItem
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.databinding.ItemLoadMoreBinding
import com.dorbetia.live.push.databinding.ItemGiftRecordBinding

class GiftRecordAdapter(
    var list: List<GiftRecordItem> = emptyList(),
    val roomId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_LOADING = 1
        const val TYPE_NORMAL = 0
        /**
         * This width is held in the companion, so every adapter instance shares it. A value of 0
         * lets rows match the parent's width.
         */
        var parentWidth = 0
    }

    var loadMoreEnable = false
    /**
     * The lazy delegate creates the DAO on first use in onBindViewHolder.
     */
    private val giftDAO by lazy { GiftDAO() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) {
            FootVH(ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            GiftRecycleVH(ItemGiftRecordBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false).apply {
                this.root.layoutParams.width = if (parentWidth == 0) ViewGroup.LayoutParams.MATCH_PARENT else parentWidth
            })
        }
    }

    override fun getItemCount(): Int {
        // For example, 5 records with loadMoreEnable on give 6 items, and position 5 is the
        // footer. An empty list gives 0, so the footer never shows on its own.
        return if (loadMoreEnable) {
            if (list.isNotEmpty()) {
                list.size + 1
            } else {
                0
            }
        } else {
            list.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This relies on getItemCount having added the footer as the last position.
        return if (loadMoreEnable && position == itemCount - 1) {
            TYPE_LOADING
        } else {
            TYPE_NORMAL
        }
    }

    /**
     * The property is lateinit, so binding the footer checks isInitialized first and does nothing
     * if no listener was assigned.
     */
    lateinit var onLoadMoreListener: () -> Unit

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_LOADING) {
            if (holder is FootVH && ::onLoadMoreListener.isInitialized) {
                onLoadMoreListener.invoke()
            }
            return
        } else {
            // Every position that is not the footer uses a GiftRecycleVH holder.
            holder as GiftRecycleVH
        }

        // The gift is looked up by id within this room. When none is found, icon and name are
        // cleared.
        val gift = giftDAO.get(list[position].giftId, roomId)
        if (gift != null) {
            holder.binding.ivGiftIcon.loadImage(QiniuUtils.getVersionUrl(gift.icon, 300))
            holder.binding.ivGiftName.text = gift.name
        } else {
            holder.binding.ivGiftIcon.clear()
            holder.binding.ivGiftName.text = ""
        }
        val item = list[position]
        // `another` may be null. In that case the nickname falls back to an empty string.
        holder.binding.ivRecordIcon.loadImageCircle(QiniuUtils.getVersionUrl(item.another?.icon, 300))
        holder.binding.tvRecordName.text = item.another?.nickname ?: ""
        holder.binding.tvRecordCount.text = item.count.toString()
        holder.binding.tvRecordValue.text = item.value.toString()
    }

    private inner class GiftRecycleVH(val binding: ItemGiftRecordBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class FootVH(binding: ItemLoadMoreBinding) : RecyclerView.ViewHolder(binding.root)
}
