/*
 * Each invocation asks the controller to close, passing a click-close action with a fixed label.
 */
package com.dorbetia.music.ui

import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.SaPlayAction

internal class FloatViewCloseCallback(private val controller: MusicTopUIController) : () -> Unit {
    override fun invoke() {
        controller.performClose(SaPlayAction(AudioAction.ClickClose, "悬浮窗关闭按钮"))
    }
}
