/*
 * Keeps the recently used emojis and creates the emoji view model that matches a user type. Recent
 * emojis sit in an LRU cache keyed by url. Each addition rewrites the whole cache as JSON to a
 * key-value store. The init block rebuilds the cache once from stored JSON, preferring the IM
 * store's copy over the KvStore one. Logging out clears the cached emoji package lists of every
 * user type.
 */
package com.lorrelix.social.xjfad.manager.emoji

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dorbetia.kvcache.KVCache
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.sawa.base.json.KtJson
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.google.gson.reflect.TypeToken
import com.lorrelix.social.base.kv.KvStore
import com.lorrelix.social.live.viewModel.LiveEmojiViewModel
import com.lorrelix.social.weibo.WeiboEmojiViewModel
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.manager.Manager
import org.json.JSONObject

object EmojiGifManager : Manager() {
    val emojiUpdateLiveData by lazy {
        BaseLiveData<Int>()
    }

    private const val KEY_RECENT_USED_EMOJI2 = "key_recent_used_emoji2"

    /**
     * Each entry counts as one toward an Int.MAX_VALUE limit, so the cache serves for its recency
     * order rather than for trimming.
     */
    private val recentUsedEmoji = android.util.LruCache<String, EmojiItem>(Int.MAX_VALUE)

    object UpdateAction {
        /** 删除数据*/
        const val DELETE = 1

        /** 添加礼物*/
        const val ADD_GIFT = 2
        /** 排序*/
        const val SORT = 3
    }

    fun getRecentUsedEmoji(): List<EmojiItem> {
        val res = mutableListOf<EmojiItem>()
        val snapshot = recentUsedEmoji.snapshot()
        // A snapshot runs from least to most recently used, so reversing it puts the latest emoji
        // first.
        val keys = snapshot.keys.reversed()
        keys.forEach {
            res.add(snapshot.getValue(it))
        }
        return res
    }

    fun addRecentUsedEmoji(item: EmojiItem) {
        // Putting a url that is already present moves it to most recent rather than adding a
        // duplicate.
        recentUsedEmoji.put(item.url, item)
        kvCache.put(KEY_RECENT_USED_EMOJI2, KtJson.encodeToString(recentUsedEmoji.snapshot())?:"")
    }

    fun createEmojiViewModel(owner: ViewModelStoreOwner, userType: UserType): BaseEmojiViewModel {
        return when (userType) {
            UserType.LIVE -> {
                ViewModelProvider(owner).get(LiveEmojiViewModel::class.java)
            }
            else -> {
                ViewModelProvider(owner).get(WeiboEmojiViewModel::class.java)
            }
        }
    }

    private val kvCache by lazy {
        KVCache.withID("KvStore")
    }

    init {
        try {
            val oldJsons = IM.kvCache.getString(KEY_RECENT_USED_EMOJI2, "").orEmpty()
            val json = if (oldJsons.isNotEmpty()) {
                oldJsons
            } else {
                // Used only when the IM store has nothing saved; the "{}" default leaves the cache
                // empty.
                KvStore.getString(KEY_RECENT_USED_EMOJI2, LinkedHashMap::class.java.simpleName, "{}")
            }
            val jsonObject = JSONObject(json)
            jsonObject.keys().forEach {
                jsonObject.getJSONObject(it.toString())?.toString()?.let { value->
                    // Collection and Map types need a TypeToken to keep their generic type
                    val item: EmojiItem = if (Collection::class.java.isAssignableFrom(EmojiItem::class.java)
                        || Map::class.java.isAssignableFrom(EmojiItem::class.java)){
                        com.google.gson.Gson().fromJson(value, object : TypeToken<EmojiItem>() {}.type)
                    }else{
                        com.google.gson.Gson().fromJson(value,EmojiItem::class.java)
                    }
                    // Keys are the stored urls, the same keys addRecentUsedEmoji uses.
                    recentUsedEmoji.put(it.toString(), item)
                }
            }
        } catch (t: Throwable) {
            // Any parse failure stops loading, and the entries read before it stay in the cache.
            t.printStackTrace()
        }
    }

    override fun onLogout() {
        UserType.allTypes().forEach {
            // A fresh EmojiDAO per type still reaches the shared map, so this empties every type's
            // cached list.
            EmojiDAO(it).clear()
        }

    }

}
