/*
 * Click handler for the full-text expansion: marks the post expanded, asks the adapter to rebind
 * only this row, then reports the click with source, author id and post id.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.stat.WeiboSaUtil

/**
 * # ExpandContentClick
 * @description 展开全文点击
 */
class ExpandContentClick(private val thisApply: WeiboInfo, private val vh: WeiboVH, private val info: WeiboInfo) : (View) -> Unit {
    override fun invoke(view: View) {
        thisApply.expandContent = true
        // A non-null payload reaches onBindViewHolder's payload list, allowing a partial rebind.
        vh.bindingAdapter?.notifyItemChanged(
            vh.bindingAdapterPosition,
            4
        )
        WeiboSaUtil.reportClickPostsFullText(
            vh.source,
            info.accountInfo?.accountId ?: "",
            info.weiboId
        )
    }
}
