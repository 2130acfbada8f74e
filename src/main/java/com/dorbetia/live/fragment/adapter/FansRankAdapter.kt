/*
 * Backs a fan ranking list in which an optional header row showing a fan count comes before the
 * fan rows, all in one flat list. setTitle creates or updates the header object, but the header
 * only becomes a row when setItems rebuilds the list with it first. addItems appends more fans and
 * can raise the header count to match. The view type depends on whether a row is the Title object,
 * and avatar taps go to the listener with a position that skips the header.
 */
package com.dorbetia.live.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.BZAvatarView
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.fansclub.view.FansClubLevelView

class FansRankAdapter : RecyclerView.Adapter<FansRankAdapter.AbsFansClubVH>() {

    companion object {
        private const val TYPE_TITLE = 1
        private const val TYPE_ITEM = 2
    }

    abstract class AbsFansClubVH(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: AccountItem)
    }

    /**
     * A marker row that subclasses AccountItem, so the header can sit in the same list as the fans
     * and carry its own mutable count.
     */
    class Title(var count: Int) : AccountItem()

    /**
     * Kept across setItems calls. A count set later changes the header already in the list,
     * because both refer to the same object.
     */
    private var title: Title? = null
    private val items = ArrayList<AccountItem>()
    var listener: OnItemClickListener? = null

    fun setTitle(count: Int) {
        // Only the first call creates the header. The list is not touched here, so a header first
        // made after setItems stays out of view until the next setItems.
        if (title == null) {
            title = Title(count)
        } else {
            title?.count = count
        }
        notifyDataSetChanged()
    }

    fun setItems(items: List<AccountItem>) {
        this.items.clear()
        title?.let { this.items.add(it) }
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addItems(items: List<AccountItem>, addTitleCount: Boolean) {
        // The count is raised only when row 0 is the header: with a count of 10, adding 5 fans
        // shows 15. The header is never added here.
        if (addTitleCount && this.items.isNotEmpty()) {
            (this.items[0] as? Title)?.let { it.count += items.size }
        }
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Title -> TYPE_TITLE
            else -> TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsFansClubVH {
        // Any view type other than the header falls through to a fan row.
        return when (viewType) {
            TYPE_TITLE -> TitleVH(parent)
            else -> FansClubVH(parent)
        }
    }

    override fun onBindViewHolder(holder: AbsFansClubVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class FansClubVH(parent: ViewGroup) : AbsFansClubVH(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_fans_rank, parent, false)
    ) {
        init {
            // Set once per holder, because the typeface does not depend on the bound row.
            itemView.findViewById<TextView>(R.id.tv_intimacy_value).typeface =
                TypeFaceHelper.getCurrentNumberTypeface()

            val avatarView = itemView.findViewById<BZAvatarView>(R.id.bziv_avatar)
            val avatarClickListener = View.OnClickListener {
                var position = layoutPosition
                // NO_POSITION, and stale positions past the end of the list, are ignored, so a tap
                // during a layout change reports nothing.
                if (position != RecyclerView.NO_POSITION && position < items.size) {
                    val item = items[position]
                    // The title row occupies the first slot, so report the position among fans only
                    if (title != null) {
                        position--
                    }
                    // With a header present, a tap on layoutPosition 2 reports position 1 together
                    // with items[2].
                    listener?.onAvatarClick(it, position, item)
                }
            }
            avatarView.setOnClickListener(avatarClickListener)
        }

        /**
         * Rows with no fansLevel clear the intimacy text and hide the level view, so nothing is
         * left over from the last item bound to this recycled holder.
         */
        override fun bind(item: AccountItem) {
            itemView.findViewById<BZAvatarView>(R.id.bziv_avatar).load(
                item.icon,
                item.headCardIcon,
                item.headdress
            )
            itemView.findViewById<FontTextView>(R.id.tv_name).text = item.nickname
            val fansLevel = item.fansLevel
            val levelView = itemView.findViewById<FansClubLevelView>(R.id.fansLevelView)
            if (fansLevel != null) {
                itemView.findViewById<TextView>(R.id.tv_intimacy_value).text =
                    fansLevel.totalExp.toString()
                levelView.visibility = View.VISIBLE
                levelView.setFansLevel(fansLevel)
            } else {
                itemView.findViewById<TextView>(R.id.tv_intimacy_value).text = ""
                levelView.visibility = View.GONE
            }
        }
    }

    class TitleVH(parent: ViewGroup) : AbsFansClubVH(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_friend_title, parent, false)
    ) {
        override fun bind(item: AccountItem) {
            // Rows that are not the Title object are left unbound.
            if (item is Title) {
                itemView.findViewById<FontTextView>(R.id.tv_friend_count).text = getString(R.string.live_fan_rank_title, item.count)
            }
        }
    }

    /**
     * position counts fans only when a header exists; view is the avatar that was tapped.
     */
    interface OnItemClickListener {
        fun onAvatarClick(view: View, position: Int, accountItem: AccountItem)
    }
}
