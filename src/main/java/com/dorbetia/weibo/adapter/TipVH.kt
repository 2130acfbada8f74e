/*
 * Binds a tip row, showing its text and hiding the divider only at position 0, so no divider is
 * drawn above the list's first row.
 */
package com.dorbetia.weibo.adapter

import android.view.View
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.weibo.databinding.ItemWeiboRelateMsgTipBinding

class TipVH(val binding : ItemWeiboRelateMsgTipBinding) : RCommonViewHolder(binding.root) {
    fun bind(info: TipDataSource, position: Int) {
        binding.tvNotify.text = info.tip
        if (position == 0) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }
    }
}
