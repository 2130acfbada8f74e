/*
 * Inflates the custom makeup layout attached to the given view; because attachToParent is true,
 * each invocation adds another copy of the layout as its child.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import android.content.Context
import android.view.LayoutInflater
import com.dorbetia.live.push.databinding.LayoutMakeUpCustomBinding

/**
 * 创建美妆控件绑定view
 */
internal class MakeupBindingProvider(
    private val context: Context,
    private val view: MakeupCustomControlView
) : () -> LayoutMakeUpCustomBinding {
    override fun invoke(): LayoutMakeUpCustomBinding {
        return LayoutMakeUpCustomBinding
            .inflate(LayoutInflater.from(context), view, true)
    }
}
