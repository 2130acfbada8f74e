/*
 * Mutable data holder for one emoji package, its type, icon and items.
 */
package com.dorbetia.weibo.widget.chat.emoji

data class EmojiPackage(
    var id: Int,
    var name: String,
    var type: EmojiPackageType,
    var items: List<EmojiItem>,
    var icon: String,
)
