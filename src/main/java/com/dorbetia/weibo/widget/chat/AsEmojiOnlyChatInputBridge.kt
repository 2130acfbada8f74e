/*
 * Chat input bridge that refuses voice and photo and hides the voice control.
 */
package com.dorbetia.weibo.widget.chat

class AsEmojiOnlyChatInputBridge : ChatInputBridge {
    override fun canSendVoice(): Boolean {
        return false
    }

    override fun showVoice(): Boolean {
        return false
    }

    override fun canSendPhoto(): Boolean {
        return false
    }
}
