/*
 * Shows a list of room accounts in a RecyclerView, with each row showing an avatar, a name, level
 * badges and, in VIP seat mode, a noble or car icon. When loadMoreEnable is on, a footer row is
 * added after the items, and binding that footer calls onLoadMoreListener, so loading more starts
 * whenever the footer is bound. setItems supplies the data. footType picks the footer layout and
 * how the separator and gift icon behave. A tap on an avatar reports that row's accountId through
 * onClickAvatarListener.
 */
package com.dorbetia.live.widget.dialog.room.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.databinding.ItemLiveRoomAccountBinding
import com.dorbetia.sawa.base.extension.debugLongClick

class AccountAdapter(val footType: Int = FOOT_TYPE_AUDIENCE) :
    RecyclerView.Adapter<AccountAdapter.AccountVH>() {

    companion object {
        //观众列表页尾
        const val FOOT_TYPE_AUDIENCE = 0

        //vip上麦列表
        const val FOOT_TYPE_VIP_SEAT = 1

        /**
         * The two view types: a normal account row, or the footer that is only used when
         * loadMoreEnable is true.
         */
        private const val TYPE_ITEM = 0
        private const val TYPE_FOOTER = 1
    }
    private val items = arrayListOf<AccountItem>()
    /**
     * Changing this flag does not notify the RecyclerView, so the change only shows up on the next
     * notify, such as the one in setItems.
     */
    var loadMoreEnable = false
    var tvNameColor: Int = Color.WHITE
    var showNobleIcon: Boolean = true

    fun setItems(items: List<AccountItem>) {
        // Replaces the current list, since each load returns the full list from the start.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    var onClickAvatarListener: ((String) -> Unit)? = null

    /**
     * FooterVH checks isInitialized first, so a footer bound before this is set does nothing.
     */
    lateinit var onLoadMoreListener: () -> Unit

    override fun getItemViewType(position: Int): Int {
        // Example: with 3 items and loadMoreEnable on, itemCount is 4, so position 3 is the
        // footer.
        if (loadMoreEnable && position == itemCount-1) {
            return TYPE_FOOTER
        }

        return TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountVH {
        if (viewType == TYPE_FOOTER) {
            return FooterVH(parent)
        }

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_room_account, parent, false)
        // Passing true creates the row binding; FooterVH passes false, so its binding is null.
        return AccountVH(view, true)

    }

    override fun onBindViewHolder(holder: AccountVH, position: Int) {
        if (holder is FooterVH) {
            // The footer shows no account data, so a blank AccountItem is passed.
            holder.bindFooter(AccountItem())
        } else {
            holder.bind(items[position])
        }
    }

    override fun getItemCount(): Int {
        return when {
            loadMoreEnable -> {
                // An empty list shows no footer at all, so load-more cannot fire before any items
                // arrive.
                if (!items.isNullOrEmpty()) items.size + 1
                else 0
            }
            else -> {
                items.size
            }
        }
    }

    open inner class AccountVH(itemView: View, bind: Boolean): RecyclerView.ViewHolder(itemView) {

        private var item: AccountItem? = null
        /**
         * When this is null (footer holders), bind returns null without touching any view.
         */
        private val binding = if (bind) ItemLiveRoomAccountBinding.bind(itemView) else null

        init {
            // The lambda reads the item field when called, so it gives null until the first bind
            // and the latest item after that.
            itemView.debugLongClick(this) { item }
        }

        open fun bind(item: AccountItem): Unit? = binding?.run {
            this@AccountVH.item = item
            ivAvatar.load(item.icon, item.headCardIcon, item.headdress)
            tvName.setTextColor(tvNameColor)
            tvName.text = item.nickname
            // In the audience list the separator is always hidden; isInvisible keeps its space. In
            // other modes it is hidden only on the first row.
            if (footType == FOOT_TYPE_AUDIENCE) {
                viewLine.isInvisible = true
            } else {
                viewLine.isInvisible = adapterPosition == 0
            }
            ivGift.setOnClickListener { }
            if (footType == FOOT_TYPE_VIP_SEAT) {
                item.noble?.let {
                    ivGift.loadImage(it.icon)
                    ivGift.isVisible = true
                }
                // This runs after the noble check, so when both are present the car image replaces
                // the noble icon.
                item.car?.let {
                    ivGift.loadImage(it.img)
                    ivGift.isVisible = true
                    ivGift.setOnClickListener { }
                }
                if (item.noble == null && item.car == null) {
                    ivGift.isGone = true
                }
            } else {
                ivGift.isGone = true
            }

            // The level view needs both values, so a missing accountLevel or fortuneLevel hides
            // it.
            if (item.accountLevel != null && item.fortuneLevel != null) {
                accountLevelView.isVisible = true
                accountLevelView.setData(item.accountLevel!!, item.fortuneLevel)
            } else {
                accountLevelView.isGone = true
            }
            if (item.fansLevel != null) {
                llFansLayout.isVisible = true
                fansLevelView.setFansLevel(item.fansLevel!!)
            } else {
                llFansLayout.isGone = true
            }

            ivAvatar.setOnClickListener {
                // The listener is reset on each bind, so it reports the account this holder
                // currently shows.
                onClickAvatarListener?.invoke(item.accountId)
            }
        }
    }

    private fun footerView(parent: ViewGroup): View {
        return if (footType == FOOT_TYPE_AUDIENCE)
            LayoutInflater.from(parent.context).inflate(R.layout.item_audience_list_footer, parent, false)
        else
            LayoutInflater.from(parent.context).inflate(R.layout.item_load_more, parent, false)
    }

    private inner class FooterVH(parent: ViewGroup): AccountVH(footerView(parent), false) {
        override fun bind(item: AccountItem): Unit? {
            bindFooter(item)
            return Unit
        }
        fun bindFooter(item: AccountItem) {
            // This fires on every bind of the footer, for example each time it scrolls back into
            // view.
            if (::onLoadMoreListener.isInitialized) {
                onLoadMoreListener()
            }
        }
    }
}
