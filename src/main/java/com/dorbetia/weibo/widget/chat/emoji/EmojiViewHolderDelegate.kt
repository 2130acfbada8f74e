/*
 * Binds one local emoji package into a grid page of the chat panel. Each bind builds a fresh
 * adapter and registers an EmojiDelegate whose click passes the item and the package's type to
 * select. It then loads the package's items.
 */
package com.dorbetia.weibo.widget.chat.emoji

import androidx.recyclerview.widget.GridLayoutManager
import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.utils.multitype.ViewBindingDelegate
import com.dorbetia.live.base.utils.multitype.updateItems
import com.dorbetia.weibo.databinding.SocialItemEmojiPanelBinding
import com.drakeet.multitype.MultiTypeAdapter

/**
 * Chat 键盘面板表情页面适配器代理类
 */
class EmojiViewHolderDelegate(
    private val select: (EmojiItem, EmojiPackageType) -> Unit
) : ViewBindingDelegate<LocalEmojiPackage, SocialItemEmojiPanelBinding>() {

    override fun onBindViewHolder(
        holder: ViewBindingViewHolder<SocialItemEmojiPanelBinding>,
        item: LocalEmojiPackage
    ) {
        val adapter = MultiTypeAdapter()
        // Columns are screen width divided by 44dp, floored, and never fewer than 4. Where
        // getDp(44) is 132 on a 1080-pixel screen this gives 8 columns, while a narrow screen that
        // computes 3 still gets 4.
        val spanCount = ZpScreenUtils.getScreenWidth() / getDp(44)

        holder.binding.recyclerView.layoutManager = GridLayoutManager(holder.binding.recyclerView.context, spanCount.coerceAtLeast(4))
        holder.binding.recyclerView.adapter = adapter

        adapter.register(EmojiItem::class.java, EmojiDelegate {
            select(it, item.type)
        })
        adapter.updateItems(item.items)
    }
}
