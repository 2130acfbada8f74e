package com.lorrelix.social.xjfad.ui.conversation

import androidx.recyclerview.widget.RecyclerView
import com.lorrelix.social.xjfad.databinding.SocialItemMessageTitleBinding

/**
 * A section title of the conversation list.
 */
internal class HolderTitle(val binding: SocialItemMessageTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setup(item: CvBeanTitle) {
        binding.conversationLabel.text = item.title
    }
}
