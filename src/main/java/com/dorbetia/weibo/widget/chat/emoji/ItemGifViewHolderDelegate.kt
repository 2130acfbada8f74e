/*
 * Binds one GIF emoji cell. Glide loads the GIF's url into the icon as a static bitmap. A tap
 * sends the GIF through the bridge, and a long press asks the bridge for a preview anchored at the
 * cell's root view.
 */
package com.dorbetia.weibo.widget.chat.emoji

import androidx.appcompat.app.AppCompatActivity
import com.dorbetia.live.base.utils.ext.isSafe
import com.dorbetia.live.base.utils.multitype.ViewBindingDelegate
import com.dorbetia.weibo.databinding.SocialItemGifBinding
import com.dorbetia.weibo.widget.chat.EmojiBridge
import com.bumptech.glide.Glide

class ItemGifViewHolderDelegate(private val activity: AppCompatActivity, val bridge: EmojiBridge) : ViewBindingDelegate<EmojiItemGif, SocialItemGifBinding>() {

    override fun onBindViewHolder(holder: ViewBindingViewHolder<SocialItemGifBinding>, item: EmojiItemGif) {
        holder.binding.apply {
            val gif = item.gif
            // Glide is only started when activity.isSafe holds; the two listeners below are
            // attached either way.
            if (activity.isSafe) {
                Glide.with(activity)
                    .asBitmap()
                    .load(gif.url)
                    .into(holder.binding.icon)
            }
            icon.setOnClickListener {
                bridge.sendGifEmoji(gif)
            }
            // Returning true consumes the long press, so the tap listener does not also send the
            // GIF.
            icon.setOnLongClickListener {
                bridge.showPreview(root, item)
                true
            }
        }
    }
}
