/*
 * Declares suspending emoji operations, each returning an ApiResult: fetch online items by type,
 * add from URLs, delete items, and sort items.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.live.base.network.bean.ApiList
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.lorrelix.social.xjfad.api.ApiResult

interface EmojiApi {
    /**
     * The offset and limit values page through the results for one type.
     */
    suspend fun getOnline(type: Int, offset: Int, limit: Int): ApiResult<ApiList<EmojiItem>>
    suspend fun add(urls: List<String>): ApiResult<List<EmojiItem>>
    suspend fun delete(items: List<EmojiItem>): ApiResult<Any>
    suspend fun sort(items: List<EmojiItem>): ApiResult<Any>
}
