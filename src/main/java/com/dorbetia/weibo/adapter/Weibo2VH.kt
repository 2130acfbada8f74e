/*
 * Binds a post row, passing the first payload to the base bind as an Int, or 0 when payloads are
 * absent, empty or not an Int.
 */
package com.dorbetia.weibo.adapter

import com.dorbetia.weibo.adapter.vh.WeiboVH
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.databinding.ItemWeiboStyle2Binding

class Weibo2VH(itemBinding: ItemWeiboStyle2Binding) : WeiboVH(itemBinding.root, itemBinding.weibo) {
    fun bind(weibo: WeiboInfo, position: Int, payloads: MutableList<Any>? = null) {
        bind(
            position, weibo,
            if (payloads.isNullOrEmpty()) 0 else (payloads[0] as? Int ?: 0)
        )
    }
}
