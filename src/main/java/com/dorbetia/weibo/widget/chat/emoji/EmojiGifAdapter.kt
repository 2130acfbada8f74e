/*
 * Builds the small tab icon for one entry of a MultiTypeAdapter's items, picking the image by the
 * entry's runtime type and, for local packages, by the package type.
 */
package com.dorbetia.weibo.widget.chat.emoji

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.social.api.R
import com.dorbetia.weibo.databinding.WidgeEmojiTabViewBinding
import com.drakeet.multitype.MultiTypeAdapter

fun MultiTypeAdapter.createEmojiGifTabView(position: Int, inflater: LayoutInflater): View {
    val binding: WidgeEmojiTabViewBinding = WidgeEmojiTabViewBinding.inflate(inflater)
    // Each tab is a fixed 36 dp square.
    val size = 36.dp
    binding.root.layoutParams = ViewGroup.LayoutParams(size, size)
    // An out-of-range position gives null from getOrNull, which falls to the else branch and
    // throws.
    when (val item = items.getOrNull(position)) {
        is LocalEmojiPackage -> {
            // Only the EMOJI type gets the emoji icon; every other package type shows the recent
            // icon.
            when(item.type) {
                EmojiPackageType.EMOJI -> {
                    binding.icon.setImageResource(R.drawable.social_svg_input_emoji)
                }
                else -> {
                    binding.icon.setImageResource(R.drawable.social_svg_input_emoji_recent)
                }
            }
        }
        is EmojiPackage -> {
            // Icons starting with "http" are loaded remotely; any other value shows the add icon.
            if (item.icon.startsWith("http")) {
                binding.icon.loadImage(item.icon)
            } else {
                binding.icon.setImageResource(R.drawable.social_svg_input_add)
            }
        }
        else -> throw IllegalStateException("can't support createEmojiGifTabView, $item")
    }
    return binding.root
}
