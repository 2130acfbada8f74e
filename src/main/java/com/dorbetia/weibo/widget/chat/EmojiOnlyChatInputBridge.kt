/*
 * Turns off photo sending, voice sending and the voice control, and leaves any other
 * ChatInputBridge members at their interface defaults.
 */
package com.dorbetia.weibo.widget.chat

/**
 * 可以发送Emoji，但是不能发送其他类型消息
 */
internal class EmojiOnlyChatInputBridge: ChatInputBridge {
    override fun canSendPhoto(): Boolean = false
    override fun canSendVoice(): Boolean = false
    override fun showVoice(): Boolean = false
}
