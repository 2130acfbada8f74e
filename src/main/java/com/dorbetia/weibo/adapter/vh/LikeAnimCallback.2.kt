/*
 * Keeps the like icon and its SVGA animation from showing together: the static icon hides when the
 * animation starts, and whether it finishes, is cancelled or fails, the animation view is removed
 * and the icon returns.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View
import com.dorbetia.weibo.R
import com.dorbetia.weibo.bean.WeiboInfo
import com.opensource.svgaplayer.SimpleSVGACallback

/**
 * # LikeAnimCallback
 *
 * @description 点赞动画回调
 */
class LikeAnimCallback(
    private val vh: WeiboVH,
    private val info: WeiboInfo
) : SimpleSVGACallback() {
    override fun onStart() {
        super.onStart()
        vh.binding.ivLike.visibility = View.INVISIBLE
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
        vh.binding.svgaLike.visibility = View.GONE
        vh.binding.ivLike.visibility = View.VISIBLE
        // isLiked is read at the end, so the icon shows the state at that moment.
        vh.binding.ivLike.setImageResource(if (info.isLiked)
            R.drawable.ic_weibo_liked else R.drawable.ic_weibo_like)
    }
}
