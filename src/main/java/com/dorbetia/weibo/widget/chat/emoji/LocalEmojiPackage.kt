/*
 * Pairs an emoji package type with its list of emoji items; both fields can be reassigned.
 */
package com.dorbetia.weibo.widget.chat.emoji

data class LocalEmojiPackage(
        var type: EmojiPackageType,
        var items: List<EmojiItem>,
)
