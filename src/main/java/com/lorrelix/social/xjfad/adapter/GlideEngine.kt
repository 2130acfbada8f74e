package com.lorrelix.social.xjfad.adapter

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * Loads the picture selector's images with Glide.
 */
object GlideEngine : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Preview of one image: a long image goes into the subsampling view as a bitmap, so it can be
     * zoomed; the callback shows the loading state until the bitmap is there or has failed.
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        if (longImageView == null) {
            Glide.with(context).load(url).into(imageView)
            return
        }
        Glide.with(context).asBitmap().load(url)
            .into(object : CustomViewTarget<ImageView, Bitmap>(imageView) {
                override fun onResourceLoading(placeholder: android.graphics.drawable.Drawable?) {
                    callback?.onShowLoading()
                }

                override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                    callback?.onHideLoading()
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback?.onHideLoading()
                    longImageView.setImage(ImageSource.bitmap(resource))
                }

                override fun onResourceCleared(placeholder: android.graphics.drawable.Drawable?) {
                    callback?.onHideLoading()
                }
            })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).asBitmap().load(url).centerCrop().sizeMultiplier(0.5f).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }
}
