/*
 * Wraps one inflated share row and copies a ShareItem's icon and name into it; the adapter reads
 * binding directly to attach the click handler.
 */
package com.dorbetia.music.share

import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.music.impl.databinding.ItemMusicShareBinding

class ShareItemHolder(val binding: ItemMusicShareBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(shareItem: ShareItem) {
        binding.shareIcon.setImageResource(shareItem.shareIcon)
        binding.shareName.text = shareItem.shareName
    }
}
