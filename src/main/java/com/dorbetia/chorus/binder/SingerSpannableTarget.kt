/*
 * Glide calls back here when the image is ready, and the target hands the image to the holder
 * drawable.
 */
package com.dorbetia.chorus.binder

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.widget.TextView

import com.dorbetia.chorus.widget.HolderDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 加载完成后将图片放入占位 drawable，并刷新 TextView 的文本
 */
class SingerSpannableTarget constructor(
    private val size: Int,
    private val drawable: HolderDrawable,
    private val view: TextView,
    private val spannable: SpannableString
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // This gives a square of size pixels per side; for example, 48 gives bounds 0,0 to 48,48.
        resource.setBounds(0, 0, size, size)
        drawable.setHolder(resource)
        // Setting the same spannable again makes the TextView redraw with the filled holder.
        view.text = spannable
    }

    /**
     * On clear, the holder and the text are left as they are.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

}
