/*
 * Keeps one shared layout-direction value that callers set and read; isLTR compares it with
 * View.LAYOUT_DIRECTION_LTR.
 */
package com.lorrelix.social

import android.view.View

/**
 * 全局的RTL国际化支持工具
 */
@Suppress("DEPRECATION")
@Deprecated("尽量使用GlobalDirectionUtil")
object GlobalRtlSupportUtil {

    private var layoutDiretion: Int = 0

    var layoutDirection: Int
        get() = layoutDiretion
        set(rtl) {
            layoutDiretion = rtl
        }

    fun getLayoutDirection(isAuto: Boolean): Int {
        // Non-auto callers get 0 whatever value is stored.
        return if (isAuto) layoutDiretion else 0
    }

    fun isLTR(): Boolean = layoutDiretion == View.LAYOUT_DIRECTION_LTR
}
