/*
 * Stores a new comment count on a weibo and asks the activity's adapter to refresh the list entry
 * showing it.
 */
package com.dorbetia.weibo

import com.dorbetia.weibo.adapter.WeiboDataSource
import com.dorbetia.weibo.bean.WeiboInfo

internal class OnClickCommentCallback(
    private val info: WeiboInfo,
    private val adapterCallback: RelateWeiboAdapterCallback,
    private val activity: RelateWeiboListActivity
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        info.commentCount = it
        // Only the first matching entry is refreshed; with no match, only the count changes.
        for ((index, item) in activity.mAdapter.datas.withIndex()) {
            if (item is WeiboDataSource) {
                if (item.weibo.weiboId == info.weiboId) {
                    activity.mAdapter.notifyDataChanged(index, 3)
                    break
                }
            }
        }
    }
}
