/*
 * Suspending loader that fetches chat info for the view model's uid through WeiboModel.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.xjfad.ui.adapter.MsgCheckRespResult
import kotlinx.coroutines.CoroutineScope

internal class WeiboChatInfoLoader(private val viewModel: WeiboChatViewModel) : suspend (CoroutineScope) -> MsgCheckRespResult {
    override suspend fun invoke(scope: CoroutineScope): MsgCheckRespResult {
        // The uid is read when the loader runs, so it uses the view model's value at that moment.
        return WeiboModel.getChatInfo(viewModel.uid, "", "")
    }
}
