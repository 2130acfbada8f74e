package com.dorbetia.push.videofilter.faceunity.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorbetia.live.push.databinding.LayoutStyleControlBinding

/**
 * The style panel: layout_style_control inflated into this view, its views reached through
 * [binding].
 */
class StyleControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutStyleControlBinding =
        LayoutStyleControlBinding.inflate(LayoutInflater.from(context), this, true)
}
