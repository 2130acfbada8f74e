/*
 * Extends the weibo info list adapter with two extra row kinds, WeiboFollowHeaderItem and
 * WeiboGuessYouLikeItem, and hands every other item to the base class. getItemViewType maps those
 * item classes to private negative view types, and onCreateViewHolder inflates the matching
 * binding for each. convert binds an item only when both the item and the holder are of the
 * expected kind. Clicks on a guess row go to the inherited callback.
 */
package com.dorbetia.weibo.home

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.weibo.adapter.WeiboInfoListAdapter
import com.dorbetia.weibo.bean.WeiboGuessYouLikeItem
import com.dorbetia.weibo.databinding.ItemWeiboFollowGuessYouLikeBinding
import com.dorbetia.weibo.databinding.ItemWeiboFollowHeaderBinding

class WeiboFollowAdapter(
    context: Context,
    lifecycleOwner: LifecycleOwner
) : WeiboInfoListAdapter(context, lifecycleOwner) {

    companion object {
        /**
         * These custom types must stay distinct from every view type the base adapter returns, or
         * rows would be built with the wrong holder.
         */
        private const val TYPE_HOLDER_TIPS = -649
        private const val TYPE_HOLDER_GUESS = -650
    }

    /**
     * Counts every row, header rows included.
     */
    fun isEmpty() = itemCount == 0

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is WeiboFollowHeaderItem -> {
                TYPE_HOLDER_TIPS
            }
            is WeiboGuessYouLikeItem -> {
                TYPE_HOLDER_GUESS
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RCommonViewHolder {
        return when (viewType) {
            TYPE_HOLDER_GUESS -> {
                HolderWeiboFollow(
                    ItemWeiboFollowGuessYouLikeBinding.inflate(parent.layoutInflater, parent, false)
                )
            }
            TYPE_HOLDER_TIPS -> {
                HolderWeiboFollowHeader(
                    ItemWeiboFollowHeaderBinding.inflate(parent.layoutInflater, parent, false)
                )
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun convert(vh: RCommonViewHolder, position: Int) {
        val item = getItem(position)
        when {
            // The holder type is checked as well as the item, so a mismatched pair goes to the
            // base convert instead of being bound here.
            item is WeiboGuessYouLikeItem && vh is HolderWeiboFollow -> {
                vh.setup(item) {
                    // When callback is null, the click does nothing.
                    callback?.onClickFollow(item)
                }
            }
            item is WeiboFollowHeaderItem && vh is HolderWeiboFollowHeader -> {
                vh.setup(item)
            }
            else -> super.convert(vh, position)
        }

    }

    override fun convert(vh: RCommonViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored, so any partial update rebinds the whole row.
        convert(vh, position)
    }
}
