/*
 * Fills the follow-list header: chooses the empty-state tip by whether the user follows anyone,
 * and shows or hides the title from the item's flag.
 */
package com.dorbetia.weibo.home

import androidx.core.view.isVisible
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.weibo.databinding.ItemWeiboFollowHeaderBinding

class HolderWeiboFollowHeader(val binding: ItemWeiboFollowHeaderBinding) :
    RCommonViewHolder(binding.root) {

    fun setup(item: WeiboFollowHeaderItem) {
        // True shows the no-follow message; false shows the empty-recommendation message.
        binding.tvNoFollowTips.text = if (item.followIsEmpty){ getStringGlobal(R.string.live2_weibo_follow_no_follow) }
            else { getStringGlobal(R.string.live2_weibo_recommend_empty) }
        binding.tvTitle.isVisible = item.showTitle
    }
}
