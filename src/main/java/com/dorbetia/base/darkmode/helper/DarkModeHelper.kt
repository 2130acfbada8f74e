/*
 * Sealed base for view dark-mode helpers, so only this module can define subclasses.
 */
package com.dorbetia.base.darkmode.helper

/**
 * 黑暗模式视图相关管理
 */
sealed class DarkModeHelper {
    abstract fun applyDarkMode()
}
