/*
 * Declares one no-argument callback that implementers run to refresh what they display.
 */
package com.dorbetia.live.base.zpbaseui.interfaces

interface IRefreshUI {
    /**
     * 刷新界面显示
     */
    fun refreshUI()
}
