/*
 * Shows a list of comments in three kinds of row: top-level comments, sub-comments, and a footer
 * that either offers more comments or says there are none. getItemType maps each item to a layout
 * resource id. onCreateViewHolder uses that id as the view type to inflate the matching binding
 * and holder, and convert then binds the item according to the holder's class. Actions from
 * comment rows go through each holder's own callback to the adapter's callback, and the footer
 * reaches it through its adapter reference, so the host sets only one callback.
 */
package com.dorbetia.weibo.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.recycler.common.MultiCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.weibo.R
import com.dorbetia.weibo.adapter.vh.BaseCommentVH
import com.dorbetia.weibo.bean.LoadMoreWeiboCommentInfo
import com.dorbetia.weibo.bean.WeiboCommentInfo
import com.dorbetia.weibo.databinding.ItemWeiboCommentStyle1Binding
import com.dorbetia.weibo.databinding.ItemWeiboCommentStyle2Binding
import com.dorbetia.weibo.databinding.ItemWeiboNoMoreCommentBinding

class WeiboCommentAdapter(context: Context) : MultiCommonAdapter<WeiboCommentInfo>(context) {

    /**
     * The layout id is the view type, so each id returned here needs a matching branch in
     * onCreateViewHolder. The footer check comes first, so a LoadMoreWeiboCommentInfo uses the
     * footer layout whatever its level. Any level other than 1 (for example 2) gets the style2
     * sub-comment row.
     */
    override fun getItemType(position: Int): Int {
        val info = getItem(position)!!
        return if (info is LoadMoreWeiboCommentInfo) {
            R.layout.item_weibo_no_more_comment
        } else if (info.level == 1) {
            R.layout.item_weibo_comment_style1
        } else {
            R.layout.item_weibo_comment_style2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RCommonViewHolder {
        return when (viewType) {
            R.layout.item_weibo_comment_style1 -> {
                val binding = ItemWeiboCommentStyle1Binding.inflate(parent.layoutInflater, parent, false)
                CommentVH(binding).apply {
                    // The adapter's callback is looked up at call time, not when the holder is
                    // created. A callback set after rows exist still receives clicks, and while it
                    // is null the action is dropped.
                    callback = object : BaseCommentVH.Callback {
                        override fun likeComment(
                            comment: WeiboCommentInfo,
                            callback: (success: Boolean) -> Unit
                        ) {
                            this@WeiboCommentAdapter.callback?.likeComment(comment, callback)
                        }

                        override fun reply(comment: WeiboCommentInfo) {
                            this@WeiboCommentAdapter.callback?.reply(comment)
                        }

                        override fun deleteComment(comment: WeiboCommentInfo) {
                            this@WeiboCommentAdapter.callback?.deleteComment(comment)
                        }
                    }
                }
            }
            R.layout.item_weibo_comment_style2 -> {
                val binding = ItemWeiboCommentStyle2Binding.inflate(parent.layoutInflater, parent, false)
                SubVH(binding).apply {
                    callback = object : BaseCommentVH.Callback {
                        override fun likeComment(
                            comment: WeiboCommentInfo,
                            callback: (success: Boolean) -> Unit
                        ) {
                            this@WeiboCommentAdapter.callback?.likeComment(comment, callback)
                        }

                        override fun reply(comment: WeiboCommentInfo) {
                            this@WeiboCommentAdapter.callback?.reply(comment)
                        }

                        override fun deleteComment(comment: WeiboCommentInfo) {
                            this@WeiboCommentAdapter.callback?.deleteComment(comment)
                        }
                    }
                }
            }
            R.layout.item_weibo_no_more_comment -> {
                // The footer gets the adapter itself rather than a forwarding callback, and reads
                // adapter.callback when clicked.
                LoadMoreVH(
                    ItemWeiboNoMoreCommentBinding.inflate(
                        parent.layoutInflater,
                        parent,
                        false
                    ), this
                )
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun convert(vh: RCommonViewHolder, position: Int) {
        val item = getItem(position)

        if (item != null) {
            // Holder classes pair one-to-one with the view types from getItemType. The cast for
            // LoadMoreVH relies on only LoadMoreWeiboCommentInfo items getting the footer layout.
            when (vh) {
                is CommentVH -> {
                    vh.bind(item, position)
                }
                is SubVH -> {
                    vh.bind(item)
                }
                is LoadMoreVH -> {
                    vh.bind(item as LoadMoreWeiboCommentInfo)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RCommonViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Only comment holders get these lifecycle events. LoadMoreVH extends RCommonViewHolder
        // directly, so it is not a BaseCommentVH and is skipped.
        if (holder is BaseCommentVH) {
            holder.onViewDetachedFromWindow()
        }
    }

    override fun onViewAttachedToWindow(holder: RCommonViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BaseCommentVH) {
            holder.onViewAttachedToWindow()
        }
    }

    class CommentVH(val binding: ItemWeiboCommentStyle1Binding) : BaseCommentVH(binding.root) {
        var callback: BaseCommentVH.Callback? = null

        fun bind(comment: WeiboCommentInfo, position: Int) {
            binding.apply {
                // The first comment hides its top divider
                if (position == 0) {
                    // INVISIBLE keeps the divider's space, so the first row keeps the same height
                    // as the others. The else branch matters because a recycled holder may have
                    // been position 0 before.
                    divider.visibility = View.INVISIBLE
                } else {
                    divider.visibility = View.VISIBLE
                }
            }
            bindComment(binding.layoutComment, comment, callback)
        }
    }

    class SubVH(val binding: ItemWeiboCommentStyle2Binding) : BaseCommentVH(binding.root) {
        var callback: BaseCommentVH.Callback? = null

        fun bind(comment: WeiboCommentInfo) {
            bindSubComment(binding.subComment, comment, callback)
        }
    }

    class LoadMoreVH(
        val binding: ItemWeiboNoMoreCommentBinding,
        val adapter: WeiboCommentAdapter
    ) : RCommonViewHolder(binding.root) {
        fun bind(comment: LoadMoreWeiboCommentInfo) {
            binding.apply {
                // With hasMore true the row shows the "expand more" text, otherwise the "no more"
                // text.
                tvTip.text = getStringGlobal(
                    if (comment.hasMore) {
                        com.dorbetia.resource.R.string.live2_weibo_expand_more
                    } else {
                        com.dorbetia.resource.R.string.live2_weibo_no_more
                    }
                )
                // The listener is set again on every bind so that it captures this item, not the
                // one from an earlier use of the recycled holder. It calls loadMore whatever
                // hasMore is.
                root.setAntiShakeListener {
                    adapter.callback?.loadMore(comment)
                }
            }
        }
    }

    /**
     * This is the single outlet for row actions from all three holder kinds. It is set by the
     * host.
     */
    var callback: Callback? = null

    interface Callback {
        /**
         * The host reports the outcome through the callback's success flag, so the row can update
         * itself.
         */
        fun likeComment(
            comment: WeiboCommentInfo,
            callback: (success: Boolean) -> Unit
        )

        fun reply(comment: WeiboCommentInfo)
        fun deleteComment(comment: WeiboCommentInfo)
        fun loadMore(info: LoadMoreWeiboCommentInfo)
    }
}
