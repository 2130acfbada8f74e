/*
 * Shows a network resource either as an animation or as an image in one FrameLayout. It owns a
 * ZpAnimView that is never added to the layout itself; because delegate points here, its animation
 * children go straight into this view, and onlyOneChild makes each new animation clear the layout.
 * URLs ending in .svga or .mp4 go to the animation view, and anything else goes to a single reused
 * ImageView. A stored scale type is applied to both kinds of child.
 */
package com.dorbetia.anim

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.dorbetia.image.ImageListener2
import com.dorbetia.image.load
import com.dorbetia.image.request.Request
import java.io.File

/**
 * 特效View，支持MP4，SVGA和图片
 */
class ZpEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val zpAnimView: ZpAnimView = ZpAnimView(context)
    private var scaleType: ZpScaleType? = null

    init {
        zpAnimView.delegate = this
        zpAnimView.onlyOneChild = true

        // Every video frame image request is answered with a null bitmap.
        zpAnimView.setVideoFetchListener(object : IZpAnimView.IVideoFetchListener {
            override fun fetchImage(tag: String, result: (Bitmap?) -> Unit) {
                result(null)
            }
        })
    }

    /**
     * An existing ImageView is reused; otherwise every child, including any animation view, is
     * removed before a new one is added.
     */
    private fun getImageView(): ImageView {
        findImageView()?.let { return it }
        removeAllViews()
        val imageView = ImageView(getContext())
        scaleType?.let { setImageViewScaleType(imageView, it) }
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(imageView, params)
        return imageView
    }

    private fun findImageView(): ImageView? {
        val childCount = getChildCount()
        for (i in 0 until childCount){
            val child = getChildAt(i)
            if (child is ImageView){
                return child
            }
        }
        return null
    }

    /**
     * 加载网络资源，支持图片和svga、mp4
     */
    fun load(url: String, isLoop: Boolean, request: Request, listener: LoadListener? = null) {
        // The suffix test ignores case, so "a.MP4" plays as an animation and "a.png" loads as an
        // image.
        if (url.endsWith(".svga", ignoreCase = true)
            || url.endsWith(".mp4", ignoreCase = true)
        ) {
            // The given listener, even null, replaces the animation view's current listener.
            zpAnimView.listener = listener
            zpAnimView.start(url, isLoop)
        } else {
            val imageView = getImageView()
            imageView.load(url, request, listener = listener)
        }
    }

    fun setScaleType(scaleType: ZpScaleType) {
        this.scaleType = scaleType
        zpAnimView.setZpScaleType(scaleType)
        // The stored type reaches an ImageView created later through getImageView.
        findImageView()?.let { setImageViewScaleType(it, scaleType) }
    }

    /**
     * ALIGN_TOP and ALIGN_LEFT both map to FIT_START, and ALIGN_BOTTOM and ALIGN_RIGHT both map to
     * FIT_END.
     */
    private fun setImageViewScaleType(imageView: ImageView, scaleType: ZpScaleType) {
        imageView.scaleType = when (scaleType) {
            ZpScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
            ZpScaleType.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
            ZpScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
            ZpScaleType.ALIGN_TOP,
            ZpScaleType.ALIGN_LEFT -> ImageView.ScaleType.FIT_START
            ZpScaleType.ALIGN_BOTTOM,
            ZpScaleType.ALIGN_RIGHT -> ImageView.ScaleType.FIT_END
        }
    }

    /**
     * 取消svga下载
     */
    fun cancel() {
        // stop clears the pending URL, so a download that finishes later is ignored.
        zpAnimView.stop()
    }

    /**
     * Also empties the ImageView, so an image shown earlier disappears too.
     */
    fun clear() {
        zpAnimView.stop()
        findImageView()?.setImageDrawable(null)
    }

    /**
     * 获取动画文件缓存的文件
     */
    fun getAnimCacheFile(url: String): File? {
        return GiftDownloadManager.getFileFromCache(url)
    }

    /**
     * Joins both listener types, so one object can serve either load path.
     */
    interface LoadListener : IZpAnimView.Listener, ImageListener2<Drawable>
}
