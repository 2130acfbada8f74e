/*
 * Hands a fans page to the fragment for display, then marks any pending refresh or load as
 * successfully finished.
 */
package com.dorbetia.weibo.fragment

import com.dorbetia.weibo.bean.WeiboFollowListResult

internal class FansResultObserver(
    private val fragment: WeiboContactsListFragment
) : Function1<WeiboFollowListResult, Unit> {
    override fun invoke(it: WeiboFollowListResult) {
        fragment.handleFollowListResult(it)
        fragment.refreshAndLoadHelper?.finishRequest(true)
    }
}
