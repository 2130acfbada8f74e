/*
 * Puts each non-null account info into infoLiveData as the pair's second element and keeps the
 * first, but only when a first element is already present.
 */
package com.lorrelix.social.live

import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听用户信息变化，已有聊天信息时更新其中的用户数据
 */
internal class UserInfoCollector(private val viewModel: LiveChatViewModel) : FlowCollector<ImAccountInfo?> {

    override suspend fun emit(value: ImAccountInfo?) {
        if (value != null && viewModel.infoLiveData.value?.first != null) {
            viewModel.infoLiveData.value = Pair(viewModel.infoLiveData.value?.first!!, value)
        }
    }
}
