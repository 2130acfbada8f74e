/*
 * Derives text direction from the app language that MultiLanguage reports. Only ZH, RKZ and RU
 * count as left-to-right, and every other language counts as right-to-left. isLTR,
 * queryLayoutDirection and the GRAVITY_START/GRAVITY_END getters all go through isRtl, so each
 * call reads the language again and nothing is cached. The remaining members turn a direction
 * constant into a name or build a horizontal list manager.
 */
package com.dorbetia.base.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 文字方向（当方向属性为 [View.LAYOUT_DIRECTION_INHERIT] 时，方向从父元素继承）
 */
object GlobalDirectionUtil {
    /**
     * 从左到右
     *
     * 默认方向是[View.LAYOUT_DIRECTION_LTR]
     */
    const val DIRECTION_DEFAULT = View.LAYOUT_DIRECTION_LTR

    /**
     * [Gravity.START]的实际方向
     */
    val GRAVITY_START: Int
        get() = if (isRtl()) Gravity.RIGHT else Gravity.LEFT

    /**
     * [Gravity.END]的实际方向
     */
    val GRAVITY_END: Int
        get() = if (isRtl()) Gravity.LEFT else Gravity.RIGHT

    /**
     * 是否是从右到左文字方向
     *
     * @return true：从右到左，false：从左到右
     * @see [View.LAYOUT_DIRECTION_RTL]：从右到左
     * @see [View.LAYOUT_DIRECTION_LTR]：从左到右
     */
    fun isRtl(): Boolean {
        val language = MultiLanguage.getLanguage()
        // Any language not listed here falls to else and is treated as right-to-left.
        return when (language) {
            Language.ZH -> false
            Language.RKZ -> false //特殊语言
            Language.RU -> false //特殊语言
            else -> true
        }
    }

    /**
     * 是否是从左到右文字方向
     *
     * @return true：从左到右，false：从右到左
     * @see [View.LAYOUT_DIRECTION_RTL]：从右到左
     * @see [View.LAYOUT_DIRECTION_LTR]：从左到右
     */
    fun isLTR(): Boolean {
        return !isRtl()
    }

    /**
     * 获取当前方向
     *
     * @return 文字方向
     */
    fun queryLayoutDirection(): Int {
        return if (isRtl()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    /**
     * 获取当前方向
     *
     * @param isAuto 是否根据当前语言判断，否则返回从左到右
     * @return 文字方向
     */
    fun queryLayoutDirection(isAuto: Boolean): Int {
        return if (isAuto) {
            queryLayoutDirection()
        } else {
            // With isAuto false the language is ignored, so queryLayoutDirection(false) gives LTR
            // even while isRtl() is true.
            View.LAYOUT_DIRECTION_LTR
        }
    }

    /**
     * 获取方向名字
     */
    fun getDirectionName(direction: Int): String {
        // Values outside the four layout-direction constants give an empty string rather than
        // throwing.
        return when (direction) {
            View.LAYOUT_DIRECTION_LTR -> {
                "LTR"
            }
            View.LAYOUT_DIRECTION_RTL -> {
                "RTL"
            }
            View.LAYOUT_DIRECTION_INHERIT -> "INHERIT"
            View.LAYOUT_DIRECTION_LOCALE -> "LOCALE"
            else -> ""
        }
    }

    /**
     * 是否是RU或RKZ语言
     */
    @Deprecated("`MultiLanguage.getLanguage()`判断")
    fun isRuOrRkz(): Boolean {
        // Reads the language twice and is true for RU or RKZ, both of which isRtl treats as
        // left-to-right.
        return MultiLanguage.getLanguage() == Language.RU || MultiLanguage.getLanguage() == Language.RKZ
    }

    /**
     * Horizontal list manager; the RecyclerView's own layout direction decides which side comes
     * first.
     */
    fun getHorizontalLayoutManager(context: Context?): LinearLayoutManager {
        // Passing false for reverseLayout means this manager does not flip item order itself.
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
}
