/*
 * Holds one grid menu cell's binding and fills it from a MenuData, replacing the click listener on
 * every bind.
 */
package com.dorbetia.weibo.widget.chat

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.weibo.databinding.SocialItemGridMenuBinding

class ChatMenuViewHolder(val binding: SocialItemGridMenuBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setup(data: MenuData) {
        binding.icon.setImageResource(data.iconRes)
        binding.title.setText(data.titleRes)
        binding.root.setOnClickListener(data.click)
    }

}
