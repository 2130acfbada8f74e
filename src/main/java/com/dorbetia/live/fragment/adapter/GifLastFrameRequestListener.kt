/*
 * Glide listener that makes a loaded GIF play just once, then hands off to the holder to replace
 * it with its last frame. The holder, url and emotion are captured at request time, so the later
 * frame load can check it still belongs to the same row.
 */
package com.dorbetia.live.fragment.adapter

import android.graphics.drawable.Drawable

import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import com.dorbetia.live.bean.socket.Emotion
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class GifLastFrameRequestListener(
    private val holder: SocketMessageAdapterKt.EmotionVH,
    private val gifUrl: String,
    private val sourceEmotion: Emotion
) : RequestListener<GifDrawable> {
    override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        resource?.setLoopCount(1)    // 只播放一次
        resource?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                // 注销回调
                resource?.unregisterAnimationCallback(this)
                holder.loadGifLastFrameIntoImage(gifUrl, sourceEmotion)
            }
        })
        // Returning false lets Glide go on to put the GIF into its target, so the single playback
        // is shown.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
        // False leaves failure handling to Glide's normal path; no last frame is loaded.
        return false
    }
}
