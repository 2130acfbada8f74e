/*
 * Converts server emoji category and package models into the chat widget's EmojiPackage and
 * EmojiItem types. Both package mappers turn the numeric type into an EmojiPackageType in the same
 * way. toEmojiPackage2 simply maps each item through the single-package mapper.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackage
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackageType
import com.lorrelix.social.xjfad.api.GifCategory
import com.lorrelix.social.xjfad.manager.emoji.live.ImEmojiItem
import com.lorrelix.social.xjfad.manager.emoji.live.ImEmojiPackageItem

/**
 * Null name, icon, gifs or gif url become an empty string or an empty list, and each gif becomes
 * an EmojiItem with an empty tag.
 */
fun List<GifCategory>.toEmojiPackage(): List<EmojiPackage> {
    return map {
        EmojiPackage(
            it.packageId,
            it.name ?: "",
            when (it.type) {
                // Types 1 and 2 pick FAVORITE and SHARE, while 3 and any other value, such as 0 or
                // 7, give OFFICIAL.
                1 -> EmojiPackageType.FAVORITE
                2 -> EmojiPackageType.SHARE
                3 -> EmojiPackageType.OFFICIAL
                else -> EmojiPackageType.OFFICIAL
            },
            it.gifs?.map { gif -> EmojiItem(tag = "", url = gif.url ?: "") } ?: emptyList(),
            it.icon ?: ""
        )
    }
}

fun List<ImEmojiPackageItem>.toEmojiPackage2(): List<EmojiPackage> {
    return map {
        it.toEmojiPackage()
    }
}

fun ImEmojiPackageItem.toEmojiPackage(): EmojiPackage {
    // A null emojiList yields a package with no items.
    return EmojiPackage(
        this.packageId,
        this.name,
        when (this.type) {
            1 -> EmojiPackageType.FAVORITE
            2 -> EmojiPackageType.SHARE
            3 -> EmojiPackageType.OFFICIAL
            else -> EmojiPackageType.OFFICIAL
        },
        (this.emojiList ?: emptyList()).map { it.toEmojiItem() },
        this.icon
    )
}

fun ImEmojiItem.toEmojiItem(): EmojiItem {
    return EmojiItem(
        tag = tag,
        url = emojiUrl,
        isHas = isHas
    )
}
