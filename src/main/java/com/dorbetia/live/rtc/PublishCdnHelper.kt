/*
 * Caches a publish stream ID and CDN URL in a key-value store as one streamID@cdnUrl string under
 * the current live account ID. The cache is cleared per account, and lookups try a stream ID key
 * first and fall back to the account entry.
 */
package com.dorbetia.live.rtc

import com.dorbetia.kvcache.KVCache
import com.dorbetia.library.log.L
import com.dorbetia.sawa.account.AccountServiceWrapper

/**
 * 按登录账号缓存推流的 streamID 和 cdnUrl
 */
class PublishCdnHelper {

    fun savePublishCdnUrl(streamID: String, cdnUrl: String) {
        log { "savePublishCdnUrl, streamID=$streamID, cdnUrl=$cdnUrl" }
        // Nothing is stored when either part is empty, so a half-empty entry is never written.
        if (streamID.isEmpty() || cdnUrl.isEmpty()) return
        val liveAccountID = AccountServiceWrapper.get().getLiveAccountID()
        kvCache.put(liveAccountID, streamID + "@" + cdnUrl)
    }

    fun removePublishCdnUrlCache() {
        log { "removePublishCdnUrlCache" }
        val liveAccountID = AccountServiceWrapper.get().getLiveAccountID()
        kvCache.removeValueForKey(liveAccountID)
    }

    fun getCachePublishCdnUrl(streamID: String?): Pair<String, String>? {
        val streamUrl = streamID?.let { kvCache.getString(it, "") }
        // In this branch the stored value is returned whole as the URL, without splitting at @.
        if (streamID != null && !streamUrl.isNullOrEmpty()) {
            // 读取之后就删除
            kvCache.removeValueForKey(streamID)
            return streamID to streamUrl
        }
        // 登陆ID缓存的值，格式为 streamID@cdnUrl
        val liveAccountID = AccountServiceWrapper.get().getLiveAccountID()
        // Unlike the stream ID entry, the account entry is not removed on read. A value with no @,
        // such as abc, splits into one part and yields null.
        val pair = kvCache.getString(liveAccountID)?.split("@", limit = 2)
        // The split must give exactly two parts. It splits only at the first "@", so a cdnUrl
        // that itself contains "@" stays whole.
        if (pair?.size == 2) {
            return pair[0] to pair[1]
        }
        return null
    }

    companion object {
        private const val TAG = "PublishCdnHelper"

        /**
         * Kept in the companion, so every instance shares one store, which is opened on first use.
         */
        private val kvCache: KVCache by lazy { KVCache.withID("ZegoLiveRoomHelper") }
    }

    private fun log(message: () -> String) {
        L.d(TAG, message)
    }
}
