/*
 * Collects the shared count flow that matches the fragment's follow status and pushes each count
 * into the fragment. FOLLOW reads the follow counts, and any other status reads the fan counts.
 */
package com.dorbetia.weibo.fragment

import com.dorbetia.live.base.bean.follow.FollowStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ContactsCountCollector(
    private val fragment: WeiboContactsListFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * This call suspends until the chosen flow completes or the calling coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.followStatus == FollowStatus.FOLLOW) {
            WeiboContactsFragment.followCountFlow
                .collectLatest { fragment.updateCount(it) }
        } else {
            WeiboContactsFragment.fansCountFlow
                .collectLatest { fragment.updateCount(it) }
        }
    }
}
