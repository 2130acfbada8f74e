/*
 * Flips a post's like state from the state before the click, updates the count and refreshes the
 * like views: unliking swaps the icon at once, liking plays an SVGA animation whose callback
 * restores the icon.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View
import com.dorbetia.weibo.R
import com.dorbetia.weibo.adapter.vh.BaseCommentVH.Companion.parseCount
import com.dorbetia.weibo.bean.WeiboInfo

/**
 * # LikeToggleHandler
 *
 * @description 切换点赞状态并刷新点赞视图
 */
class LikeToggleHandler(private val info: WeiboInfo, private val vh: WeiboVH) : (Boolean) -> Unit {
    override fun invoke(wasLiked: Boolean) {
        // Example: wasLiked false and likeCount 10 give isLiked true and likeCount 11.
        info.isLiked = !wasLiked
        if (info.isLiked) {
            info.likeCount++
        } else {
            info.likeCount--
        }
        vh.binding.tvLikeCount.text = parseCount(info.likeCount)
        if (wasLiked) {
            // 取消点赞
            vh.binding.ivLike.setImageResource(
                if (info.isLiked) R.drawable.ic_weibo_liked
                else R.drawable.ic_weibo_like
            )
        } else {
            // 点赞
            vh.binding.svgaLike.visibility = View.VISIBLE
            // Stops any running animation before the new one is loaded.
            vh.binding.svgaLike.cancel()
            vh.binding.svgaLike.setSvgaAssetsPath(
                "weibo_like.svga",
                WeiboLikeAnimCallback(vh, info),
                false
            )
        }
    }
}
