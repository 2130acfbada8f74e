package com.lorrelix.social.xjfad.manager.emoji.live

import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.network.bean.ApiList
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.lorrelix.social.xjfad.api.ApiResult
import com.lorrelix.social.xjfad.manager.emoji.EmojiApi
import com.lorrelix.social.xjfad.manager.emoji.toEmojiItem
import com.lorrelix.social.xjfad.manager.emoji.toEmojiPackage

/**
 * Implements EmojiApi over the live emoji endpoints, wrapping their results in ApiResult with the
 * server's result code and message.
 */
class ImEmojiImpl : EmojiApi {

    private val api = ZvodRetrofit().proxy(LiveEmojiApi::class.java)
    override suspend fun add(urls: List<String>): ApiResult<List<EmojiItem>> {
        val result = api.addShareEmoji(urls)
        // The server's code and message are passed on; the list holds one mapped item per returned
        // ImEmojiItem.
        return ApiResult(result.result, result.message, result.data?.emojiList.orEmpty().map { it.toEmojiItem() })
    }

    override suspend fun delete(items: List<EmojiItem>): ApiResult<Any> {

        // Items are identified to the server by tag only, so every item passed in needs its tag
        // set.
        return api.deleteGif( items.map { it.tag }).let { ApiResult(it.result, it.message, it.data) }
    }

    override suspend fun sort(items: List<EmojiItem>): ApiResult<Any> {
        // The tag order of items is the order sent to the server.
        return api.setSort(items.map { it.tag }).let { ApiResult(it.result, it.message, it.data) }
    }

    override suspend fun getOnline(type: Int, offset: Int, limit: Int): ApiResult<ApiList<EmojiItem>> {
        val result =  api.getShareList(type,offset,limit)
        // A missing package item gives an empty list, but hasMore is still passed on from the
        // response.
        val hasMore = result.data?.hasMore ?: false
        val item = result.data?.item ?: return ApiResult(result.result, result.message, ApiList(emptyList(), hasMore))
        return ApiResult(result.result, result.message, ApiList(item.toEmojiPackage().items, hasMore))
    }


}
