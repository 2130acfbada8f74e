/*
 * Keeps a post's like icon hidden while its SVGA like animation plays. On finish, cancel or error,
 * the animation view is hidden and the icon is restored with the liked or unliked drawable from
 * the post's current flag.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View
import com.dorbetia.weibo.R
import com.dorbetia.weibo.bean.WeiboInfo
import com.opensource.svgaplayer.SimpleSVGACallback

class WeiboLikeAnimCallback(private val holder: WeiboVH, private val info: WeiboInfo) :
    SimpleSVGACallback() {

    override fun onStart() {
        super.onStart()
        // INVISIBLE keeps the icon's space reserved.
        holder.binding.ivLike.visibility = View.INVISIBLE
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

    fun animEnd() {
        holder.binding.svgaLike.visibility = View.GONE
        holder.binding.ivLike.visibility = View.VISIBLE
        holder.binding.ivLike.setImageResource(
            if (info.isLiked)
                R.drawable.ic_weibo_liked
            else
                R.drawable.ic_weibo_like)
    }
}
