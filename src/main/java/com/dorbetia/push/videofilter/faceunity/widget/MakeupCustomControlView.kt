package com.dorbetia.push.videofilter.faceunity.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorbetia.live.push.databinding.LayoutMakeUpCustomBinding

/**
 * The custom makeup panel: layout_make_up_custom inflated into this view by
 * [MakeupBindingProvider], its views reached through [binding].
 */
class MakeupCustomControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutMakeUpCustomBinding = MakeupBindingProvider(context, this).invoke()
}
