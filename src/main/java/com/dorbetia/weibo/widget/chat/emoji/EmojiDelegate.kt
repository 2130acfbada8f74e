/*
 * Binds an EmojiItem into a list row and reports taps on that row through the select callback
 * given to the constructor.
 */
package com.dorbetia.weibo.widget.chat.emoji

import android.widget.TextView
import com.dorbetia.live.base.utils.multitype.ViewBindingDelegate
import com.dorbetia.weibo.databinding.SocialItemEmojiBinding

class EmojiDelegate(private val select: (EmojiItem) -> Unit) : ViewBindingDelegate<EmojiItem, SocialItemEmojiBinding>() {
    override fun onBindViewHolder(
        holder: ViewBindingViewHolder<SocialItemEmojiBinding>,
        item: EmojiItem
    ) {
        // The item's url string is shown as the row's text, held as a spannable buffer.
        holder.binding.emoji.setText(item.url, TextView.BufferType.SPANNABLE)
        holder.binding.emoji.setOnClickListener {
            select(item)
        }
    }

}
