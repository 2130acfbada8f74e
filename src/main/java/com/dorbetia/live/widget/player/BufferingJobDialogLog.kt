/*
 * Builds a log line only when invoked, reading the view's name, the dialog's notShowingDialog flag
 * and isReady at that moment, for a skipped buffering callback.
 */
package com.dorbetia.live.widget.player

import com.dorbetia.live.dialog.LiveDefinitionSwitchDialog

private class BufferingJobDialogLog(private val view: AbstractRoomPlayStreamView): () -> String {
    override fun invoke(): String {
        return "bufferingJob回调: [${view.name}] 不处理, notShowingDialog=${LiveDefinitionSwitchDialog.notShowingDialog()}, isReady=${view.isReady()}"
    }
}
