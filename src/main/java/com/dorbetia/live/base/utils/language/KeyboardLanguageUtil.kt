/*
 * Tells which keyboard flavour the app runs as, either by its package name or when the matching
 * dev flag is set.
 */
package com.dorbetia.live.base.utils.language

import com.dorbetia.base.dev.DevConstants
import com.blankj.utilcode.util.Utils

object KeyboardLanguageUtil {
    fun isWy(): Boolean {
        return Utils.getApp()
            .packageName == "com.lorrelix.softkeyboard" || DevConstants.containsDevFlag("softKeyboard_wy")
    }

    fun isHy(): Boolean {
        return Utils.getApp()
            .packageName == "com.lorrelix.softkeyboard.kazakh" || DevConstants.containsDevFlag("softKeyboard_hy")
    }

    /**
     * Both checks can hold at once, for example when one is matched by package and the other by
     * flag.
     */
    fun isSoftkeyboard(): Boolean {
        return isWy() || isHy()
    }
}
