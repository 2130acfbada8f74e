/*
 * Suspending closure that calls LiveModel.getAllUnread, ignoring the scope it receives.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.live.LiveModel
import kotlinx.coroutines.CoroutineScope

internal class WeiboMessageFragmentFetchUnreadClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LiveModel.getAllUnread()
    }
}
