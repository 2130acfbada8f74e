package com.dorbetia.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorbetia.live.databinding.LevelViewBinding

/**
 * The level card: inflates level_view into itself and hands out its views through [binding].
 */
class LevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: LevelViewBinding = LevelViewBinding.inflate(LayoutInflater.from(context), this, true)
}
