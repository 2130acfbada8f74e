/*
 * Caches emoji package lists per UserType in a map shared by all instances, and edits the FAVORITE
 * package inside them. Favourite edits replace that package's items in place, so the change shows
 * through the cached list without another save. They do nothing while no list is cached for the
 * type.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.live.base.bean.UserType
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackage
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackageType
import java.util.concurrent.ConcurrentHashMap

class EmojiDAO(val userType: UserType) {
    companion object {
        val gifCacheListMap = ConcurrentHashMap<UserType, List<EmojiPackage>>()
    }

    fun getCacheList(): List<EmojiPackage>? {
        return gifCacheListMap[userType]
    }

    fun save(list: List<EmojiPackage>) {
        gifCacheListMap[userType] = list
    }

    fun favories(): EmojiPackage? {
        return gifCacheListMap[userType]?.find { it.type == EmojiPackageType.FAVORITE }
    }

    fun updateFavories(emojiPackage: EmojiPackage) {
        // Drops any FAVORITE packages and appends the new one at the end; skipped if no list is
        // cached yet.
        gifCacheListMap[userType]?.let { list ->
            val res = list.toMutableList()
            res.removeAll { it.type == EmojiPackageType.FAVORITE }
            res.add(emojiPackage)
            gifCacheListMap[userType] = res
        }
    }

    /** 删除收藏*/
    fun deleteFavors(emojis: List<EmojiItem>) {
        val media = favories() ?: return
        val list = media.items.toMutableList()
        for (emoji in emojis) {
            // Items with a non-empty tag are matched by tag, the others by url.
            if (emoji.tag.length > 0) {
                list.removeAll { it.tag == emoji.tag }
            } else {
                list.removeAll { it.url == emoji.url }
            }
        }
        media.items = list
    }
    /**  用于排序*/
    fun sortToFont(emojis: List<EmojiItem>){
        // Removing first keeps the moved items from appearing twice once they are put at the
        // front.
        deleteFavors(emojis)
        addFavorGif(0,emojis)
        println()
    }
    /**添加收藏(在队列中指定插入位置)*/
    fun addFavorGif(index : Int = -1,emojis: List<EmojiItem>) {
        val media = favories() ?: return
        val list = media.items.toMutableList()
        // Out-of-range indexes append instead, including the default -1 and index 0 on an empty
        // list.
        if (index >= 0 && index < list.size){
            list.addAll(index,emojis)
        }else{
            list.addAll(emojis)
        }
        media.items = list
    }

    fun isExist(url: String): Boolean {
        val media = favories() ?: return false
        return media.items?.any { it.url == url } ?: false
    }

    fun clear() {
        gifCacheListMap.remove(userType)
    }
}
