/*
 * Scales a length given against a reference width or height to the current screen, e.g. value 100
 * against width 375 on a 1080-pixel screen gives 288; a zero reference or value gives 0.
 */
package com.dorbetia.live.utils

import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.utils.getScreenWidth

object PercentUtils {
    /**
     * 将 x、y 转换成对应屏幕下的宽高
     */
    @JvmStatic
    fun getWidth(width: Int, value: Int): Int {
        if (width == 0 || value == 0) return 0
        return (getScreenWidth() * 1f / width * value).toInt()
    }

    /**
     * 将 x、y 转换成对应屏幕下的宽高
     */
    @JvmStatic
    fun getHeight(height: Int, value: Int): Int {
        if (height == 0 || value == 0) return 0
        return (getScreenHeight() * 1f / height * value).toInt()
    }
}
