/*
 * Swaps the static like icon and the SVGA like animation so only one shows. The icon is hidden
 * when playback starts. Finish, cancel and error all end the same way: the animation view goes
 * away and the icon returns.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View
import android.widget.ImageView
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView
import com.dorbetia.weibo.R
import com.dorbetia.weibo.bean.WeiboCommentInfo
import com.opensource.svgaplayer.SimpleSVGACallback

/**
 * 评论点赞动画播放回调
 */
class BaseCommentLikeAnimCallback(
    private val svgaLike: BZSvgaImageView,
    private val ivLike: ImageView,
    private val comment: WeiboCommentInfo
) : SimpleSVGACallback() {

    override fun onStart() {
        super.onStart()
        // INVISIBLE rather than GONE keeps the icon's layout space, so the row does not shift
        // during playback.
        ivLike.visibility = View.INVISIBLE
    }

    override fun onFinished() {
        super.onFinished()
        animEnd()
    }

    override fun onCancel() {
        super.onCancel()
        animEnd()
    }

    override fun onError() {
        super.onError()
        animEnd()
    }

    /**
     * The drawable is read from the comment's liked flag at the end, so it matches the state at
     * that moment.
     */
    fun animEnd() {
        svgaLike.visibility = View.GONE
        ivLike.visibility = View.VISIBLE
        ivLike.setImageResource(
            if (comment.isLiked)
                R.drawable.ic_weibo_liked
            else
                R.drawable.ic_weibo_like)
    }
}
