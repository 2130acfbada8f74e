/*
 * Swaps the like icon for an SVGA animation while the animation plays, and restores the icon
 * afterwards.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View
import android.widget.ImageView

import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView
import com.dorbetia.weibo.R
import com.dorbetia.weibo.bean.WeiboCommentInfo
import com.opensource.svgaplayer.SimpleSVGACallback

internal class LikeAnimCallback(
    private val svgaLike: BZSvgaImageView,
    private val ivLike: ImageView,
    private val comment: WeiboCommentInfo
) : SimpleSVGACallback() {
    /**
     * Finish, cancel and error all end here, so hiding svgaLike again also re-enables
     * LikeClickListener, which ignores taps while svgaLike is visible.
     */
    fun animEnd() {
        svgaLike.visibility = View.GONE
        ivLike.visibility = View.VISIBLE
        ivLike.setImageResource(
            if (comment.isLiked) R.drawable.ic_weibo_liked
            else R.drawable.ic_weibo_like
        )
    }

    override fun onStart() {
        super.onStart()
        // INVISIBLE rather than GONE keeps the icon's layout space while the animation covers it.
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
}
