/*
 * Binds one comment row: bind first picks the container background, divider and bottom space from
 * cornerDirection, then hands the comment to bindComment with a callback that relays like, reply
 * and delete to the owning adapter's callback.
 */
package com.dorbetia.weibo.adapter

import android.graphics.Color
import androidx.core.view.isVisible

import com.dorbetia.weibo.R
import com.dorbetia.weibo.adapter.vh.BaseCommentVH
import com.dorbetia.weibo.bean.WeiboCommentInfo
import com.dorbetia.weibo.databinding.ItemWeiboCommentStyle3Binding

/**
 * 微博出版评论【圆角】
 * @see com.dorbetia.weibo.adapter.CommentDataSource
 */
class CommentVH(
    val binding: ItemWeiboCommentStyle3Binding,
    val adapter: MultiWeiboInfoAdapter,
) : BaseCommentVH(binding.root) {

    fun bind(dataSource: CommentDataSource) {
        // CORNER_TOP rounds the top and hides both divider and space, CORNER_BOTTOM rounds the
        // bottom and shows both, and CORNER_ALL rounds every corner and shows only the space.
        when (dataSource.cornerDirection) {
            CommentDataSource.CORNER_BOTTOM -> {
                binding.divider.isVisible = true
                binding.space.isVisible = true
                binding.container.setBackgroundResource(R.drawable.shape_f8f8f8_bottom_round_6dp)
            }
            CommentDataSource.CORNER_TOP -> {
                binding.divider.isVisible = false
                binding.space.isVisible = false
                binding.container.setBackgroundResource(R.drawable.shape_f8f8f8_top_round_6dp)
            }
            CommentDataSource.CORNER_ALL -> {
                binding.divider.isVisible = false
                binding.space.isVisible = true
                binding.container.setBackgroundResource(R.drawable.shape_f8f8f8_round_6dp)
            }
            else -> {
                binding.divider.isVisible = true
                binding.space.isVisible = false
                binding.container.setBackgroundColor(Color.parseColor("#f8f8f8"))
            }
        }
        // Each action goes through adapter.callback with ?., so with no callback set it is dropped
        // and the like result callback is never invoked.
        bindComment(binding.comment, dataSource.comment, object : Callback {
            override fun likeComment(comment: WeiboCommentInfo, callback: (Boolean) -> Unit) {
                adapter.callback?.likeComment(comment, callback)
            }

            override fun reply(comment: WeiboCommentInfo) {
                adapter.callback?.reply(comment, groupId = dataSource.groupId)
            }

            override fun deleteComment(comment: WeiboCommentInfo) {
                adapter.callback?.deleteComment(comment)
            }

        })
    }
}
