package com.dorbetia.live.dialog.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * 开直播-直播间底部item
 * @param nameRes 文案资源id
 * @param iconRes 图标资源id
 */
data class LiveBottomItem(
    val type: BottomIconEnum,
    @StringRes val nameRes: Int,
    @DrawableRes val iconRes: Int,
    val showRedPoint: Boolean = false
)
