package com.lorrelix.social.xjfad.ui.conversation

import androidx.recyclerview.widget.RecyclerView
import com.lorrelix.social.xjfad.databinding.SocialItemLiveEmptyBinding

/**
 * The placeholder row shown when there is no private conversation; its picture and text come
 * from the layout.
 */
internal class HolderEmpty(val binding: SocialItemLiveEmptyBinding) : RecyclerView.ViewHolder(binding.root)
