/*
 * Each call inflates a new chat input content binding from the given context, with inputView as
 * its parent for layout purposes.
 */
package com.dorbetia.weibo.widget.chat

import android.content.Context
import android.view.LayoutInflater
import com.dorbetia.weibo.databinding.WidgetChatInputContentBinding

/**
 * ChatInputViewBinding提供器
 */
internal class ChatInputViewBindingProvider(private val context: Context, private val inputView: ChatInputView):
    () -> WidgetChatInputContentBinding {
    override fun invoke(): WidgetChatInputContentBinding {
        // Passing false means the inflated root takes layout params from inputView but is not
        // added to it, so the caller must attach it.
        return WidgetChatInputContentBinding.inflate(LayoutInflater.from(context), inputView, false)
    }
}
