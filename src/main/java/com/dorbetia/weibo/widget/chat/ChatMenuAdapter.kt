/*
 * Recycler adapter that shows a fixed list of MenuData as grid menu cells, one per item in list
 * order; each bind hands the item at that position to ChatMenuViewHolder.setup.
 */
package com.dorbetia.weibo.widget.chat

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.weibo.databinding.SocialItemGridMenuBinding

class ChatMenuAdapter(val inflater: LayoutInflater, val data: List<MenuData>) : RecyclerView.Adapter<ChatMenuViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatMenuViewHolder {
        // The parent is passed only for layout params; RecyclerView attaches the view itself, so
        // attachToRoot stays false.
        val binding = SocialItemGridMenuBinding.inflate(inflater, parent, false)
        return ChatMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChatMenuViewHolder, position: Int) {
        holder.setup(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
