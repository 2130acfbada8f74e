/*
 * Binds the add cell of the GIF grid: a tap calls the bridge's launchAdd and is then reported to
 * click analytics.
 */
package com.dorbetia.weibo.widget.chat.emoji

import com.dorbetia.live.base.utils.multitype.ViewBindingDelegate
import com.dorbetia.weibo.databinding.SocialItemGifAddMoreBinding
import com.dorbetia.weibo.widget.chat.EmojiBridge
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Chat 键盘面板 GIF区 添加按钮 页面适配器代理类
 */
class ItemAddViewHolderDelegate(
    private val bridge: EmojiBridge
) : ViewBindingDelegate<EmojiItemAdd, SocialItemGifAddMoreBinding>() {


    override fun onBindViewHolder(
        holder: ViewBindingViewHolder<SocialItemGifAddMoreBinding>,
        item: EmojiItemAdd
    ) {
        // The item carries no data, so binding only installs this listener, which replaces any
        // earlier one on each bind.
        holder.binding.root.setOnClickListener {
            bridge.launchAdd()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

}
