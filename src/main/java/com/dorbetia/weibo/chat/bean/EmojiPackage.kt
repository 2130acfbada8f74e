/*
 * Groups a mutable list of EmojiItem under an id, name, EmojiPackageType and icon string.
 */
package com.dorbetia.weibo.chat.bean

import com.dorbetia.weibo.widget.chat.emoji.EmojiPackageType

data class EmojiPackage(
    var id: Int,
    var name: String,
    var type: EmojiPackageType,
    var items: MutableList<EmojiItem>,
    var icon: String,
)
