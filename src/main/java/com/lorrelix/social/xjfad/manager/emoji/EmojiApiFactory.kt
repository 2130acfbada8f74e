/*
 * Hands out one reused EmojiApi. The getter returns the held instance when it is an ImEmojiImpl,
 * and otherwise replaces it with a new one.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.lorrelix.social.xjfad.manager.emoji.live.ImEmojiImpl

object EmojiApiFactory {
    private var instance: EmojiApi = ImEmojiImpl()
    val api: EmojiApi
        get() {
            if (instance is ImEmojiImpl) {
                return instance
            } else {
                instance = ImEmojiImpl()
                return instance
            }
        }
}
