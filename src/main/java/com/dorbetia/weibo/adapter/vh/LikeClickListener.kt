/*
 * Turns a tap on the like button into a likeComment request, whose result goes to a new
 * LikeResultHandler.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView
import com.dorbetia.weibo.bean.WeiboCommentInfo

internal class LikeClickListener(
    private val svgaLike: BZSvgaImageView,
    private val callback: BaseCommentVH.Callback?,
    private val comment: WeiboCommentInfo,
    private val tvLikeCount: TextView,
    private val ivLike: ImageView
) :(View) -> Unit {
    override fun invoke(it: View) {
        // 点赞过程中不重复触发点赞
        if (svgaLike.visibility == View.VISIBLE) return
        // A null callback makes the tap a no-op; the handler gets the row's views so it can update
        // the count and icon.
        callback?.likeComment(
            comment,
            LikeResultHandler(comment, tvLikeCount, ivLike, svgaLike)
        )
    }

}
