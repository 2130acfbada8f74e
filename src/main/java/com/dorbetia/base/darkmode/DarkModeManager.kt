/*
 * Forces AppCompat's process-wide default night mode off, so activities always use light
 * resources.
 */
package com.dorbetia.base.darkmode

import androidx.appcompat.app.AppCompatDelegate

/**
 * 黑暗模式配置
 */
object DarkModeManager {

    /**
     * 初始化夜间模式设置，固定为不使用夜间模式。在Activity的OnCreate回调前执行
     */
    fun init() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
