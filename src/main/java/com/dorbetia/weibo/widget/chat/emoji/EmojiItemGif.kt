/*
 * Pairs an EmojiItem with its package type; both fields can be reassigned.
 */
package com.dorbetia.weibo.widget.chat.emoji

data class EmojiItemGif(var gif: EmojiItem, var type: EmojiPackageType)
