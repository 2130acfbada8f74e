/*
 * Fetches one page of share emoji packages of the given type from api.getShareList, passing offset
 * and limit through unchanged, and wraps the paged ApiItem as a ZpResult.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.network.bean.ApiItem
import com.lorrelix.social.xjfad.manager.emoji.live.ImEmojiPackageItem

internal suspend fun BaseEmojiViewModel.getOnlineResult(
    type: Int,
    offset: Int,
    limit: Int
): ZpResult<ApiItem<ImEmojiPackageItem>> {
    return api.getShareList(
        type,
        offset,
        limit
    ).toZpResult()
}
