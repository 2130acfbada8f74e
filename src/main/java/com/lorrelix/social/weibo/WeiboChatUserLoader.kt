/*
 * Suspending loader that looks up the service account for the view model's uid through
 * WeiboUserManager; the result can be null.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.live.ImAccountInfo
import kotlinx.coroutines.CoroutineScope

internal class WeiboChatUserLoader(private val viewModel: WeiboChatViewModel) : suspend (CoroutineScope) -> ImAccountInfo? {
    override suspend fun invoke(scope: CoroutineScope): ImAccountInfo? {
        return WeiboUserManager.getServiceUser(viewModel.uid)
    }
}
