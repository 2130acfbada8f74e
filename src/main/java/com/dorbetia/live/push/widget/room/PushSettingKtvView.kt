package com.dorbetia.live.push.widget.room

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * K歌开播的设置区域（开播前页面上，K歌模式时代替视频开播的设置按钮显示）
 */
class PushSettingKtvView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
