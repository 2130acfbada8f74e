/*
 * A RecyclerView adapter that lists followed accounts as user rows with a status button. Callers
 * fill it with setItems or addItems, and later look up, refresh or remove single rows by account
 * object. Each view holder keeps the account it last bound, so clicks on the avatar or the status
 * button report that account and its current position to the Listener.
 */
package com.dorbetia.weibo.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.zpbaseui.widget.CommonUserInfoItemView
import com.dorbetia.weibo.bean.WeiboFollowAccount

class WeiboContactsAdapter(
        private val listener: Listener
) : RecyclerView.Adapter<WeiboContactsAdapter.ContactsVH>() {
    /**
     * This is the adapter's own copy, so later changes to a caller's list do not affect it.
     */
    private val items = ArrayList<WeiboFollowAccount>()

    fun setItems(items: List<WeiboFollowAccount>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Appends without a ranged notify, so every visible row is rebound.
     */
    fun addItems(items: List<WeiboFollowAccount>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun findItem(accountId: String): WeiboFollowAccount? {
        return items.find { it.accountId == accountId }
    }

    /**
     * Finds the row with indexOf, which uses WeiboFollowAccount's equals; if no row matches,
     * nothing is refreshed.
     */
    fun notifyItemChanged(info: WeiboFollowAccount) {
        val index = items.indexOf(info)
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    /**
     * Returns false and changes nothing when the account is not in the list.
     */
    fun removeItem(info: WeiboFollowAccount): Boolean {
        val index = items.indexOf(info)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
            return true
        }
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsVH {
        val context = parent.context
        val view = CommonUserInfoItemView(context)
        return ContactsVH(view)
    }

    override fun onBindViewHolder(holder: ContactsVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    inner class ContactsVH(private val view: CommonUserInfoItemView) :
            RecyclerView.ViewHolder(view) {
        /**
         * Null until the first bind, so clicks on a row that was never bound are ignored.
         */
        private var info: WeiboFollowAccount? = null

        init {
            view.statusButton().setAntiShakeListener { v ->
                val info = info ?: return@setAntiShakeListener
                val position = absoluteAdapterPosition
                // NO_ID converts to -1, the value absoluteAdapterPosition returns while the holder
                // has no position, for example during removal.
                if (position == RecyclerView.NO_ID.toInt()) return@setAntiShakeListener
                listener.onFollowViewClick(v, position, info)
            }
            view.avatar().setAntiShakeListener { v ->
                val info = info ?: return@setAntiShakeListener
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_ID.toInt()) return@setAntiShakeListener
                listener.onAvatarClick(v, position, info)
            }
        }

        fun bind(info: WeiboFollowAccount) {
            this.info = info
            view.avatar().load(info.avatarUrl, info.headCardIcon, info.headdress)
            // The fan count and status button are always shown, and the notice line is shown only
            // when the notice is non-empty.
            view.name(info.name)
                    .fansCount(info.fansCount.toString())
                    .fansCountShowGone(true)
                    .statusButtonShowGone(true)
                    .description(info.notice)
                    .descriptionShowGone(info.notice?.isNotEmpty() == true)

            view.statusButton().setStatus(info.status)
        }
    }

    interface Listener {
        fun onFollowViewClick(view: View, position: Int, info: WeiboFollowAccount)
        fun onAvatarClick(view: View, position: Int, info: WeiboFollowAccount)
    }
}
