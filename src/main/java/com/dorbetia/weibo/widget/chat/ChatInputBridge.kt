/*
 * Hooks for a chat input: only canSendVoice must be implemented, and the rest default to no-ops, a
 * null voice file, false for showVoice, and chat and photo sending allowed.
 */
package com.dorbetia.weibo.widget.chat

import android.view.View
import java.io.File

interface ChatInputBridge {

    fun canSendVoice(): Boolean

    fun createVoiceFile(): File? = null

    fun canChat(): Boolean = true

    fun canSendPhoto(): Boolean = true

    fun showAtLocation(view: View) {

    }

    fun windowDismiss() {

    }

    fun showVoice(): Boolean {
        return false
    }

    fun cancelSendVoice(
        isCancel: Boolean,
        dur: Int,
        recordFile: File?
    ) {

    }

    fun scrollMessageToLast() {

    }

    fun stopPlay() {

    }
}
