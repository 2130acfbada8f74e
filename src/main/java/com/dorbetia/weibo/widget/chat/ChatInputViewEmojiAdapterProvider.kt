/*
 * Every call returns a new, empty MultiTypeAdapter for the chat input's emoji list.
 */
package com.dorbetia.weibo.widget.chat

import com.drakeet.multitype.MultiTypeAdapter

/**
 * ChatInputView表情Adapter提供器
 */
internal object ChatInputViewEmojiAdapterProvider: () -> MultiTypeAdapter {
    override fun invoke(): MultiTypeAdapter {
        return MultiTypeAdapter()
    }
}
