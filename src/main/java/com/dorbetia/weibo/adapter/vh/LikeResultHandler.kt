/*
 * Applies a like-toggle result to the comment and its row, and plays an animation only when the
 * comment becomes liked.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView
import com.dorbetia.weibo.R
import com.dorbetia.weibo.bean.WeiboCommentInfo

internal class LikeResultHandler(
    private val comment: WeiboCommentInfo,
    private val tvLikeCount: TextView,
    private val ivLike: ImageView,
    private val svgaLike: BZSvgaImageView
) : (Boolean) -> Unit {
    override fun invoke(like: Boolean) {
        // 更新点赞状态和数量
        comment.isLiked = !like
        if (comment.isLiked) {
            comment.likeCount++
        } else {
            comment.likeCount--
        }
        tvLikeCount.text = BaseCommentVH.parseCount(comment.likeCount)
        if (like) {
            ivLike.setImageResource(
                if (comment.isLiked) R.drawable.ic_weibo_liked
                else R.drawable.ic_weibo_like
            )
        } else {
            // 播放点赞动画
            svgaLike.visibility = View.VISIBLE
            // Stops any current playback before loading the asset; the view stays visible until
            // LikeAnimCallback hides it.
            svgaLike.cancel()
            svgaLike.setSvgaAssetsPath("weibo_like.svga", LikeAnimCallback(
                svgaLike, ivLike, comment
            ), false);
        }
    }

}
